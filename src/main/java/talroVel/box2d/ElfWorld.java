/*
 * Runs a fixed-step Box2D world and tracks whether every registered body has come to rest. Each
 * calc advances physics by the last frame's duration times the time scale, then runs the frame's
 * own calc, then updates a stillness counter from the bodies' velocities. ElfBody adds itself to
 * the list and removes itself from it. The static shape builders convert pixel sizes to meters
 * with P_T_M_RATIO.
 */
package talroVel.box2d;

import android.graphics.RectF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import talroVel.BasicGame;
import talroVel.Frame;
import talroVel.IOrdinal;

import java.util.LinkedList;

import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

// Box2D长度单位为：m，meter。
// 与GUI坐标系的比例为 P_T_M_RATIO

public class ElfWorld extends Frame {
	/**
	 * Pixels per meter: 64 pixels is 2 m.
	 */
	public final static float P_T_M_RATIO = 32;
	/**
	 * isStill turns true only after more than this many consecutive frames in which all bodies are
	 * at rest.
	 */
	private final static int STILL_FRAME_LAST = 5;

	private PhysicsWorld mWorld;
	
	private float mTimeScale = 0.5f;

	/**
	 * RectF takes left, top, right, bottom, so the default region spans -1000 to 2000 on both
	 * axes.
	 */
	private RectF bounds = new RectF(-1000, -1000, 2000, 2000);
	
	protected LinkedList<ElfBody> mBodyList = new LinkedList<ElfBody>();
	
	private boolean mIsStill = false;
	private int mStillFrameCount = 0;

	public ElfWorld(BasicGame game, IOrdinal type, int x, int y, int w, int h) {
		super(game, type, x, y, w, h);
		// Gravity is +9.8 on y, so bodies fall toward larger y, which is down on the canvas.
		mWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 9.8f), false, 3, 2);
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void calc() {
		// Seconds of simulated time: a 40 ms frame at scale 0.5 advances 0.02 s.
		mWorld.onUpdate(mGame.getFrameLastMs() * mTimeScale / 1000.0f);
		
		super.calc();

		if (isAllBodyVelocityZero())
		{
			// Any moving frame resets the count to zero. The sixth still frame in a row makes the
			// count 6, which is above 5, and sets mIsStill.
			if (!mIsStill)
			{
				++mStillFrameCount;
				if (mStillFrameCount > STILL_FRAME_LAST)
				{
					mIsStill = true;
				}
			}
			else
				mStillFrameCount = 0;
		}
		else
		{
			mStillFrameCount = 0;
			mIsStill = false;
		}
	}

	public void setTimeScale(float timeScale)
	{
		mTimeScale = timeScale;
	}

	public float getTimeScale()
	{
		return mTimeScale;
	}

	public PhysicsWorld getWorld() {
		return mWorld;
	}

	public boolean isInWorld(float x, float y) {
		return bounds.contains(x, y);
	}

	/**
	 * Takes a width and height and stores them as the right and bottom edges.
	 */
	public void setBounds(float left, float top, float width, float height) {
		bounds.left = left;
		bounds.top = top;
		bounds.right = left + width;
		bounds.bottom = top + height;
	}

	public boolean isAllBodyVelocityZero() {
		for (ElfBody body : mBodyList) {
			if (!body.isVelocityZero())
				return false;
		}
		return true;
	}

	public boolean isStill() {
		return mIsStill;
	}

	public void addBody(ElfBody body) {
		mBodyList.add(body);
	}

	public void removeBody(ElfBody body) {
		mBodyList.remove(body);
	}

	public LinkedList<ElfBody> getBodyList() {
		return mBodyList;
	}

	public static Shape box(float hw, float hh) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(hw / ElfWorld.P_T_M_RATIO, hh / ElfWorld.P_T_M_RATIO);
		return box;
	}

	public static Shape box(float hw, float hh, float x, float y, float rotate) {
		PolygonShape box = new PolygonShape();
		box.setAsBox(hw / ElfWorld.P_T_M_RATIO, hh / ElfWorld.P_T_M_RATIO, new Vector2(x / ElfWorld.P_T_M_RATIO, y
				/ ElfWorld.P_T_M_RATIO), rotate);
		return box;
	}

	public static Shape circle(float cr, float x, float y) {
		CircleShape circle = new CircleShape();
		circle.setRadius(cr / ElfWorld.P_T_M_RATIO);
		circle.setPosition(new Vector2(x / ElfWorld.P_T_M_RATIO, y / ElfWorld.P_T_M_RATIO));
		return circle;
	}

	public static Shape polygon(Vector2[] vertices) {
		PolygonShape box = new PolygonShape();
		for (Vector2 v : vertices) {
			// Scales the caller's vectors in place, so the passed array holds meters afterward.
			v.x /= ElfWorld.P_T_M_RATIO;
			v.y /= ElfWorld.P_T_M_RATIO;
		}
		box.set(vertices);
		return box;
	}

	public PhysicsWorld getPhysicsWorld() {
		return mWorld;
	}
}
