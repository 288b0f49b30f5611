/*
 * Hosts a single effect at a time. getInstance refuses to build a second one while the game's
 * EFFECT_ACTIVED flag is set; the constructor sets that flag and starts the Fireworks, and destroy
 * clears it.
 */
package com.norrodor.glassDestroyer.effect;

import com.norrodor.glassDestroyer.Game;
import com.norrodor.glassDestroyer.GameConstants;

import talroVel.ElfType;
import talroVel.Frame;

public class EffectFrame extends Frame implements GameConstants {
	public boolean HAS_FIREWORKS = true;
	public boolean IS_TIME_OVER = true;
	private Game mGame;

	EffectType EFFECT_TYPE;

	private EffectFrame(Game game, EffectType effect) {
		super(game, ElfType.FROEGROUND, 0, 0, GAME_WIDTH, GAME_HEIGHT);
		mGame = game;
		EFFECT_TYPE = effect;
		mGame.EFFECT_ACTIVED = true;
		add(new Fireworks(mGame, this));
	}

	public static EffectFrame getInstance(Game game, EffectType effect) {
		if (game.EFFECT_ACTIVED || effect == null) {
			return null;
		} else {
			return new EffectFrame(game, effect);
		}
	}

	@Override
	public boolean isValid() {
		// Lives while the fireworks are still running or while a caught effect's timer is still
		// counting.
		return !IS_TIME_OVER || HAS_FIREWORKS;
	}

	@Override
	public void destroy() {
		super.destroy();
		mGame.EFFECT_ACTIVED = false;
	}
}
