/*
 * Wraps one Box2D body created in an ElfWorld and mirrors its pose in pixel units for drawing. The
 * constructor creates the body and registers it in the world's list. calc copies the physics pose
 * each frame, converting meters to pixels and radians to degrees, and setTransform pushes a pixel
 * pose back the other way. The add methods build meter shapes through ElfWorld and attach them as
 * fixtures. destroy removes the body from both the physics world and the list.
 */
package talroVel.box2d;

import android.graphics.Canvas;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import talroVel.ASprite;
import talroVel.BasicGame;
import talroVel.IOrdinal;

public class ElfBody extends ASprite {
	/**
	 * Per-axis speed below which a body counts as still; angular speed is checked against this
	 * divided by 180.
	 */
	protected static float StillThreshold = 0.008f;

	protected Body mBody;

	protected ElfWorld mWorld;

	protected float mX;
	protected float mY;
	protected float mRotate;

	public ElfBody(BasicGame game, ElfWorld world, IOrdinal enumType) {
		super(game, world, enumType);
		mWorld = world;
		// Without a BodyDef the body is dynamic.
		BodyDef bd = new BodyDef();
		bd.type = BodyType.DynamicBody;
		mBody = mWorld.getWorld().createBody(bd);
		mWorld.addBody(this);
	}

	public ElfBody(BasicGame game, ElfWorld world, IOrdinal enumType, BodyDef bodyDef) {
		super(game, world, enumType);
		mWorld = world;
		mBody = mWorld.getWorld().createBody(bodyDef);
		mWorld.addBody(this);
	}

	@Override
	public boolean isValid() {
		// The sprite stays valid while its last pixel position lies inside the world bounds.
		return mWorld.isInWorld(mX, mY);
	}

	@Override
	public void destroy() {
		mWorld.getPhysicsWorld().destroyBody(mBody);
		mWorld.removeBody(this);
	}

	@Override
	public void calc() {
		mX = mBody.getPosition().x * ElfWorld.P_T_M_RATIO;
		mY = mBody.getPosition().y * ElfWorld.P_T_M_RATIO;
		mRotate = mBody.getAngle() * 180 / (float) Math.PI;
	}

	@Override
	public void draw(Canvas canvas) {
	}

	public void setTransform(float x, float y, float rotate) {
		mX = x;
		mY = y;
		mRotate = rotate;

		// Converts pixels to meters and degrees to radians, so x 64 becomes 2 m and 90 degrees
		// about 1.5708 rad.
		mBody.setTransform(new Vector2(x / ElfWorld.P_T_M_RATIO, y / ElfWorld.P_T_M_RATIO), 3.14159f * rotate / 180);
	}

	public void addFixtureDef(FixtureDef fixtureDef) {
		// 先保存原始参数
		mX = mBody.getPosition().x * ElfWorld.P_T_M_RATIO;
		mY = mBody.getPosition().y * ElfWorld.P_T_M_RATIO;
		mRotate = mBody.getAngle() * 180 / (float) Math.PI;
		// 清除位置
		mBody.setTransform(new Vector2(0, 0), 0);

		mBody.createFixture(fixtureDef);
		// The shape is disposed once the fixture exists, so a FixtureDef's shape can't be attached
		// again; each add method builds a new one.
		fixtureDef.shape.dispose();

		// 恢复
		setTransform(mX, mY, mRotate);
	}

	public void addBox(FixtureDef fixtureDef, float hw, float hh) {
		fixtureDef.shape = ElfWorld.box(hw, hh);
		addFixtureDef(fixtureDef);
	}

	public void addBox(FixtureDef fixtureDef, float hw, float hh, float x, float y, float rotate) {
		fixtureDef.shape = ElfWorld.box(hw, hh, x, y, rotate);
		addFixtureDef(fixtureDef);
	}

	public void addPolygon(FixtureDef fixtureDef, Vector2[] vertices) {
		fixtureDef.shape = ElfWorld.polygon(vertices);
		addFixtureDef(fixtureDef);
	}


	public void addCircle(FixtureDef fixtureDef, float cr) {
		fixtureDef.shape = ElfWorld.circle(cr, 0, 0);
		addFixtureDef(fixtureDef);
	}

	public void addCircle(FixtureDef fixtureDef, float cr, float x, float y) {
		fixtureDef.shape = ElfWorld.circle(cr, x, y);
		addFixtureDef(fixtureDef);
	}

	public Body getBody() {
		return mBody;
	}

	protected boolean isVelocityZero() {
		// Static bodies always count as still. Other bodies need both linear velocity components
		// strictly within ±0.008 and angular velocity within ±0.008/180.
		return mBody.getType() == BodyType.StaticBody ? true : (mBody.getLinearVelocity().x < StillThreshold &&
		                                                        mBody.getLinearVelocity().x > -StillThreshold &&
		                                                        mBody.getLinearVelocity().y < StillThreshold &&
		                                                        mBody.getLinearVelocity().y > -StillThreshold &&
		                                                        mBody.getAngularVelocity() < StillThreshold / 180 &&
		                                                        mBody.getAngularVelocity() > -StillThreshold / 180);
	}

	public float getWorldX() {
		return mX / ElfWorld.P_T_M_RATIO;
	}

	public float getWorldY() {
		return mY / ElfWorld.P_T_M_RATIO;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getRotate() {
		return mRotate;
	}

	public void applyForce(Vector2 f) {
		// Applies the force at the pose from the last calc or setTransform, converted to meters,
		// and wakes the body.
		mBody.applyForce(f, new Vector2(mX / ElfWorld.P_T_M_RATIO, mY / ElfWorld.P_T_M_RATIO), true);
	}
}
