/*
 * Brick colors keyed by the lowercase names used to build bricks; fromString returns null when no
 * name matches.
 */
package com.norrodor.glassDestroyer.physics;

import talroVel.ElfRandom;

public enum ColorType
{
	BLACK("black"),BLUE("blue"),GREEN("green"),RED("red");
	private String mString;
	private ColorType(String string)
	{
		mString = string;
	}
	public String toString()
	{
		return mString;
	}
	public static ColorType fromString(String string)
	{
		for(ColorType colorType:values())
			if(colorType.toString().equals(string))return colorType;
		return null;
	}
	public static ColorType getColorRandom()
	{
		// Skips BLACK at index 0: nextInt(3) + 1 picks BLUE, GREEN or RED equally.
		int i = ElfRandom.getRandom().nextInt(values().length-1)+1;
		return ColorType.values()[i];
	}
	/**
	 * @return BLUE 50% RED 50%
	 */
	public static ColorType getRedBlueRandom()
	{
		return ElfRandom.getBoolean(0.5f)?BLUE:RED;
	}
}
