/*
 * Lists the power-ups, each with its box, background and raised-image resources, plus a per-type
 * count of how many more times it may be drawn at random.
 */
package com.norrodor.glassDestroyer.effect;

import com.norrodor.glassDestroyer.R;

import talroVel.ElfRandom;

public enum EffectType {

	LIFE_1(R.drawable.live1, R.drawable.live_bg, R.drawable.live1), 
	LIFE_2(R.drawable.live2, R.drawable.live_bg, R.drawable.live2),
	SCORE_2(R.drawable.x2_1, R.drawable.x_bg, R.drawable.x2_3),
	SCORE_3(R.drawable.x3_1, R.drawable.x_bg, R.drawable.x3_3), 
	FROZEN(R.drawable.frozen_1, R.drawable.frozen_bg,	R.drawable.frozen_2),
	CHANGE(R.drawable.change_1, R.drawable.change_bg, R.drawable.change_2),
	MAGNET(R.drawable.magnet_1, R.drawable.magnet_bg, R.drawable.magnet_2);

	private int mUpResid;
	private int mBGResid;
	private int mBoxResid;
	/**
	 * Remaining draws for this type. As enum state it is shared by every user and starts at 0, so
	 * no type is drawn until setNum gives it a count.
	 */
	private int mNum;

	/**
	 * Arguments come in box, background, up order, which differs from the field declaration order.
	 */
	EffectType(int boxResid, int BGResid, int upResid) {
		mBoxResid = boxResid;
		mBGResid = BGResid;
		mUpResid = upResid;
	}

	public void setNum(int num) {
		mNum = num;
	}

	public int getBoxResid() {
		return mBoxResid;
	}

	public int getBGResid() {
		return mBGResid;
	}

	public int getUpResid() {
		return mUpResid;
	}

	
	public static EffectType getEffectTypeRandom() {
		//随机选一个类型；如果它的mNum已经用尽，就按顺序扫描，取第一个mNum大于0的类型。
		//全部用尽时返回null。
		final int index = ElfRandom.getRandom().nextInt(EffectType.values().length);
		
		if (EffectType.values()[index].mNum <= 0)
		{
			for (EffectType value : EffectType.values()) {
				if (value.mNum > 0) {
					value.mNum--;
					return value;
				}
			}
		}
		else
		{
			EffectType.values()[index].mNum--;
			return EffectType.values()[index];
		}
		return null;
	}
}
