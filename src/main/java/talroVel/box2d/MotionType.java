/*
 * Maps lower-case motion names to Box2D body types. fromString matches the name exactly and
 * case-sensitively, and returns null for an unknown or null string.
 */
package talroVel.box2d;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

/**
 * @category 物体运动类型
 */
public enum MotionType
{
	/**
	 * These strings are what toString returns and what fromString accepts.
	 */
	Static("static", BodyType.StaticBody),
	Dynamic("dynamic", BodyType.DynamicBody),
	Kinematic("kinematic", BodyType.KinematicBody),

	;

	private final String mString;
	private final BodyType mBodyType;
	
	private MotionType(String string, BodyType type)
	{
		mString = string;
		mBodyType = type;
	}

	@Override
	public String toString()
	{
		return mString;
	}
	
	public BodyType toBodyType()
	{
		return mBodyType;
	}

	public static MotionType fromString(String string)
	{
		for (MotionType type : MotionType.values())
		{
			if (type.mString.equals(string))
				return type;
		}
		return null;
	}
}
