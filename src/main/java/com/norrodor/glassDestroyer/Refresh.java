/*
 * An image button in the top-right corner that opens a RestartFrame confirmation board when
 * clicked. It uses refresh for the normal state and refresh_2 for the pressed state.
 */
package com.norrodor.glassDestroyer;

import talroVel.BasicGame;
import talroVel.BitmapRes;
import talroVel.ElfImageView;
import talroVel.ElfOnClickListener;
import talroVel.ElfType;

public class Refresh extends ElfImageView implements GameConstants {
	
	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {
		@Override
		public void onClick(int id) {
			// The board's width, height and left edge come from the refresh_1 bitmap, centring it
			// on x=160 at the exact size of the image RestartBoardButtons draws inside it.
			mGame.addToForeground(new RestartFrame(
					mGame,
					160
							- BitmapRes
									.load(mGame, R.drawable.refresh_1)
									.getWidth() / 2, RESTART_BOARD_TOP,
					BitmapRes.load(mGame, R.drawable.refresh_1).getWidth(),
					BitmapRes.load(mGame, R.drawable.refresh_1).getHeight()));
		}
	};

	public Refresh(BasicGame game) {
		super(game, ElfType.FROEGROUND, ElfType.LAYER_BUTTON_0,
				R.drawable.refresh, R.drawable.refresh_2);
		setElfOnClickListener(mElfOnClickListener);
		// Places the button so its top and right edges sit REFRESH_OFFSET in from the corner of
		// the game area.
		setCentre(GAME_WIDTH - getWidth() / 2f - REFRESH_OFFSET, getHeight() / 2f + REFRESH_OFFSET);
	}
}
