/*
 * Brick shapes named by GameConstants strings, each with a hit test in the brick's unrotated local
 * frame centered on the body origin; fromString returns null for an unknown name.
 */
package com.norrodor.glassDestroyer.physics;

import com.norrodor.glassDestroyer.GameConstants;

public enum ShapeType implements GameConstants {
	BUMP(SHAPE_TYPE_BUMP), RECTANGLE2(SHAPE_TYPE_RECTANGLE2), RECTANGLE3(SHAPE_TYPE_RECTANGLE3), RECTANGLE4(
			SHAPE_TYPE_RECTANGLE4), RECTANGLE5(SHAPE_TYPE_RECTANGLE5), RECTANGLE6(SHAPE_TYPE_RECTANGLE6), SQUARE(
			SHAPE_TYPE_SQUARE), TRIANGLE(SHAPE_TYPE_TRIANGLE), TWIST(SHAPE_TYPE_TWIST);
	private String mString;

	private ShapeType(String string) {
		mString = string;
	}

	public String toString() {
		return mString;
	}

	public static ShapeType fromString(String string) {
		for (ShapeType shapeType : values())
			if (shapeType.toString().equals(string))
				return shapeType;
		return null;
	}

	/**
	 * Bounds are strict, so points exactly on an edge miss, except BUMP, whose two boxes both
	 * include y = 0 so its halves meet.
	 */
	public boolean isIn(float x, float y) {
		boolean result = false;
		switch (this) {
		case BUMP:
			if ((y <= 0 && y > -40 && x > -20 && x < 20)
					|| (y >= 0 && y < 40 && x > -60 && x < 60))
				result = true;
			break;
		case RECTANGLE2:
			if (y > -20 && y < 20 && x > -40 && x < 40)
				result = true;
			break;
		case RECTANGLE3:
			if (y > -20 && y < 20 && x > -60 && x < 60)
				result = true;
			break;
		case RECTANGLE4:
			if (y > -20 && y < 20 && x > -80 && x < 80)
				result = true;
			break;
		case RECTANGLE5:
			if (y > -20 && y < 20 && x > -100 && x < 100)
				result = true;
			break;
		case RECTANGLE6:
			if (y > -20 && y < 20 && x > -120 && x < 120)
				result = true;
			break;
		case SQUARE:
			if (y > -20 && y < 20 && x > -20 && x < 20)
				result = true;
			break;
		case TRIANGLE:
			// The apex is at (0, -43) and the base runs along y = 0 from -43 to 43; e.g. (0, -10)
			// passes all three tests.
			if (y < 0 && -x - 43 < y && x - 43 < y)
				result = true;
			break;
		case TWIST:
			// An 80-by-80 square with the quarter where x < 0 and y < 0 cut out.
			if (y > -40 && y < 40 && x > -40 && x < 40)
				if (!(y < 0 && x < 0))
					result = true;
			break;
		}
		return result;
	}
}
