/*
 * Message codes that sprites pass to Game.sendEmptyMessage to request level and screen changes,
 * restarts, ad-banner visibility, music toggling and Scoreloop actions.
 */
package com.norrodor.glassDestroyer;

public interface MessageWhat {
	static final int NEXT_LEVEL = 16;
	static final int GO_TO_SELECT = 17;
	static final int GO_TO_GAME = 18;
	static final int BACK_TO_COVER = 19;
	static final int GAME_OVER = 20;
	static final int RESTART_LEVEL = 21;
	static final int H_Admob_Invisible = 22;
	static final int H_Admob_Visible = 23;
	static final int H_Game_Continue = 24;
	static final int H_Music_Switch = 25;
	static final int H_New_Game = 32;
	static final int H_Retry_Game = 33;
	static final int H_Replace_SELECT_TO_Game = 34;
	static final int H_Scoreloop = 35;
}
