/*
 * Builds one level by parsing an XML asset with AndEngine's LevelLoader. The "level" element gives
 * a count for each effect type; each count is stored on its EffectType constant and added to a
 * running total. Each TAG_ENTITY element becomes a Brick added to the World, after a
 * shape-specific angle adjustment and a WORLD_EXPAND offset. Once parsing succeeds,
 * Brick.EFFECT_RATE is set to the number of effects per brick. Both counters start at zero only
 * when the Loader is constructed.
 */
package com.norrodor.glassDestroyer;

import com.norrodor.glassDestroyer.effect.EffectType;
import com.norrodor.glassDestroyer.physics.Brick;
import com.norrodor.glassDestroyer.physics.World;

import java.io.IOException;

import org.anddev.andengine.level.LevelLoader;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

public class Loader implements GameConstants {

	/**
	 * Sum of all effect counts read from the "level" element; the numerator of EFFECT_RATE.
	 */
	private int mEffects = 0;

	/**
	 * Number of bricks created during the parse; the divisor of EFFECT_RATE.
	 */
	private int mBricks = 0;

	Game mGame;

	World mWorld;

	int mChapter;

	int mLevel;

	public Loader(Game game, World world, int chapter, int level) {
		mGame = game;
		mWorld = world;
		mChapter = chapter;
		mLevel = level;
	}

	public void load() {
		final LevelLoader levelLoader = new LevelLoader();
		levelLoader.setAssetBasePath("level/");

		levelLoader.registerEntityLoader("level",
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						// Every effect attribute is required: the OrThrow helper throws if one is
						// missing, and the parse stops there.
						int frozen = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_FROZEN);
						EffectType.FROZEN.setNum(frozen);
						mEffects += frozen;

						int magnet = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_MAGNET);
						EffectType.MAGNET.setNum(magnet);
						mEffects += magnet;

						int change = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_CHANGE);
						EffectType.CHANGE.setNum(change);
						mEffects += change;

						int life1 = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_LIFE1);
						EffectType.LIFE_1.setNum(life1);
						mEffects += life1;

						int life2 = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_LIFE2);
						EffectType.LIFE_2.setNum(life2);
						mEffects += life2;

						int score2 = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_SCORE2);
						EffectType.SCORE_2.setNum(score2);
						mEffects += score2;

						int score3 = SAXUtils.getIntAttributeOrThrow(
								pAttributes, EFFECT_TYPE_SCORE3);
						EffectType.SCORE_3.setNum(score3);
						mEffects += score3;
					}
				});

		levelLoader.registerEntityLoader(TAG_ENTITY,
				new LevelLoader.IEntityLoader() {
					public void onLoadEntity(final String pEntityName,
							final Attributes pAttributes) {
						final float x = SAXUtils.getFloatAttributeOrThrow(
								pAttributes, ATTRIBUTE_X);
						final float y = SAXUtils.getFloatAttributeOrThrow(
								pAttributes, ATTRIBUTE_Y);
						float angle = SAXUtils.getFloatAttributeOrThrow(
								pAttributes, ATTRIBUTE_ROTATE);

						String color = SAXUtils.getAttributeOrThrow(
								pAttributes, ATTRIBUTE_COLOR_TYPE);
						String shape = SAXUtils.getAttributeOrThrow(
								pAttributes, ATTRIBUTE_SHAPE_TYPE);
						// Rotation offsets by shape: for example, a triangle with rotate 180 is
						// built at 45, a bump at 0 and a twist at 270. Other shapes keep the angle
						// as given.
						if (shape.equals(ATTRIBUTE_SHAPE_TYPE_VALUE_TRIANGLE)) {
							angle -= 135;
						} else if (shape.equals(ATTRIBUTE_SHAPE_TYPE_VALUE_BUMP)) {
							angle -= 180;
						} else if (shape.equals(ATTRIBUTE_SHAPE_TYPE_VALUE_TWIST)) {
							angle += 90;
						}
						// Both file coordinates are shifted by WORLD_EXPAND, so the level files
						// are laid out without that margin.
						mWorld.add(new Brick(mGame, mWorld, color, shape,
								x + WORLD_EXPAND, y + WORLD_EXPAND, angle));
						mBricks++;
					}
				});
		try {
			// For example, chapter 2 level 5 resolves to the asset "level/chapter2/5.lvl" under
			// the base path set above.
			String level = "chapter" + mChapter + "/" + mLevel + ".lvl";
			levelLoader.loadLevelFromAsset(mGame.getGameActivity(), level);
			// For example, 6 effects over 24 bricks gives 0.25. With no bricks the float division
			// yields NaN or infinity rather than throwing.
			Brick.EFFECT_RATE = mEffects / (float) mBricks;
		} catch (final IOException e) {
			// An IOException is only logged; EFFECT_RATE then keeps whatever value it held before.
			Debug.e(e);
		}
	}
}
