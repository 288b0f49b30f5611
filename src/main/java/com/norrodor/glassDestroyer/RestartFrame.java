/*
 * A Board with no curtain, built with the TO_DOWN and TO_UP orientations, that holds
 * RestartBoardButtons as its content. That content draws the dialog and handles its clicks.
 */
package com.norrodor.glassDestroyer;

import talroVel.BasicGame;
import talroVel.Board;
import talroVel.ElfType;

class RestartFrame extends Board {

	public RestartFrame(final BasicGame game, final int left,
			final int top, final int width, final int height) {
		super(game, ElfType.FROEGROUND, left, top, width, height, Board.Orientation.TO_DOWN, Board.Orientation.TO_UP);
		setCurtainValid(false);
		add(new RestartBoardButtons(mGame, this));
	}
}
