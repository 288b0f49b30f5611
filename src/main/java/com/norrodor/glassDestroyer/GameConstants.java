/*
 * Shared constants for level data, layout, physics and persistence. They cover attribute names and
 * values for entity descriptions; brick shape, color and effect names; and the 320 by 480 logical
 * screen with sprite sizes. They also hold Box2D collision bits and fixture definitions,
 * preference keys, and screen positions for text and HUD sprites.
 */
package com.norrodor.glassDestroyer;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * 静态标识
 *
 *
 */
public interface GameConstants {

	public static final String TAG_ENTITY = "entity";

	/************************************* 属性 *************************************/
	public static final String ATTRIBUTE_X = "x";

	public static final String ATTRIBUTE_Y = "y";

	public static final String ATTRIBUTE_WIDTH = "width";

	public static final String ATTRIBUTE_HEIGHT = "height";

	public static final String ATTRIBUTE_ROTATE = "rotate";

	// 刚体类型
	public static final String ATTRIBUTE_MOTION_TYPE = "motion";

	public static final String ATTRIBUTE_MOTION_TYPE_VALUE_STATIC = "static";

	public static final String ATTRIBUTE_MOTION_TYPE_VALUE_DYNAMIC = "dynamic";

	// 色系
	public static final String ATTRIBUTE_COLOR_TYPE = "color";

	public static final String ATTRIBUTE_COLOR_TYPE_VALUE_GREEN = "green";

	public static final String ATTRIBUTE_COLOR_TYPE_VALUE_BLUE = "blue";

	public static final String ATTRIBUTE_COLOR_TYPE_VALUE_RED = "red";

	public static final String ATTRIBUTE_COLOR_TYPE_VALUE_BLACK = "black";

	// 外观
	public static final String ATTRIBUTE_SHAPE_TYPE = "shape";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_SQUARE = "square";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_TRIANGLE = "triangle";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_RECTANGE_2 = "rectangle_2";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_RECTANGE_3 = "rectangle_3";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_RECTANGE_4 = "rectangle_4";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_TWIST = "twist";

	public static final String ATTRIBUTE_SHAPE_TYPE_VALUE_BUMP = "bump";

	/************************************* 类型 *************************************/
	// 砖块外观
	public static final String SHAPE_TYPE_SQUARE = "square";

	public static final String SHAPE_TYPE_TRIANGLE = "triangle";

	public static final String SHAPE_TYPE_BUMP = "bump";

	/**
	 * Shape type names drop the underscore that the attribute values use ("rectangle2" versus
	 * "rectangle_2"), so the two sets are not interchangeable.
	 */
	public static final String SHAPE_TYPE_RECTANGLE2 = "rectangle2";

	public static final String SHAPE_TYPE_RECTANGLE3 = "rectangle3";

	public static final String SHAPE_TYPE_RECTANGLE4 = "rectangle4";

	public static final String SHAPE_TYPE_RECTANGLE5 = "rectangle5";

	public static final String SHAPE_TYPE_RECTANGLE6 = "rectangle6";

	public static final String SHAPE_TYPE_TWIST = "twist";

	// 底板
	public static final String COLOR_TYPE_GREEN = "green";

	public static final String COLOR_TYPE_BLUE = "blue";

	public static final String COLOR_TYPE_RED = "red";

	public static final String COLOR_TYPE_BLACK = "black";

	// 效果
	public static final String EFFECT_TYPE_SCORE2 = "score2";

	public static final String EFFECT_TYPE_SCORE3 = "score3";

	public static final String EFFECT_TYPE_CHANGE = "change";

	public static final String EFFECT_TYPE_LIFE1 = "life1";

	public static final String EFFECT_TYPE_LIFE2 = "life2";

	public static final String EFFECT_TYPE_FROZEN = "frozen";

	public static final String EFFECT_TYPE_MAGNET = "magnet";

	/** 过场动画的宽度 */
	public static final int WORLD_EXPAND = 80;

	/** 逻辑游戏屏幕宽度 */
	public static final int GAME_WIDTH = 320;

	/** 逻辑游戏屏幕高度 */
	public static final int GAME_HEIGHT = 480;

	// 砖块初始大小
	public static final int BRICK_BASIC_LENGHT = 40;

	// 刚性部分初始大小
	public static final int PIECE_BASIC_LENGHT = BRICK_BASIC_LENGHT / 2;
	/** 高光宽度 */
	public static final int HALO_WIDTH = 92;

	public static final int HALO_HEIGHT = 92;

	/** 纸鹤宽 */
	public static final int MAGNET_WIDTH = 44;
	/** 纸鹤高 */
	public static final int MAGNET_HEIGHT = 46;

	/** 平台宽 */
	public static final int PLATFORM_WIDTH = 240;

	public static final int PLATFORM_HEIGHT = 20;

	/** 三角的宽度 */
	public static final int TRIANGLE_WIDTH = 86;

	public static final int TRIANGLE_HEIGHT = 43;

	// 纸鹤中图档底部到纸鹤大图档底部的间隔
	public static final int MAGNET_BOTTON_OFFSET = 8;

	// 纸鹤中图档底部到纸鹤大图档底部的间隔
	public static final int MAGNET_CARTOON_BOTTON_OFFSET = 46;

	// 卡通纸鹤宽
	public static final int MAGNET_CARTOON_WIDTH = 102;

	// 卡通纸鹤高
	public static final int MAGNET_CARTOON_HEIGHT = 53;

	// 文意底部到纸鹤底部
	public static final float TEXT_LEVEL_BOTTON_OFFSET = 05;

	// POP 器底部到纸鹤底部
	public static final int POP_BITMAP_OFFSET = 40;

	// POP 泡泡出场动画 弹性过度 间隔 1R
	public static final int ELEVATE = 50;

	// 星星大小
	public static final int STAR_SIZE = 20;

	public static final float RATE = 1f / 1f;

	/************************************* 墙和箱子的碰撞组 *************************************/

	/** 墙的碰撞类别 */
	public static final short CATEGORYBIT_WALL = 1;

	/** 箱子的碰撞类别 */
	public static final short CATEGORYBIT_BOX = 2;

	/** 墙的能与什么碰撞 */
	public static final short MASKBITS_WALL = CATEGORYBIT_WALL + CATEGORYBIT_BOX;

	/** 砖块能与什么碰撞 */
	public static final short MASKBITS_BOX = CATEGORYBIT_WALL + CATEGORYBIT_BOX;

	/**
	 * The categories are the bits 1, 2 and 4. Walls and boxes both mask 1 + 2 = 3, so they collide
	 * with each other but not with pieces. Pieces mask only 4, so they meet only other pieces,
	 * since Box2D needs each fixture's category to be in the other's mask.
	 */
	public static final short CATEGORYBIT_PIECE = 4;

	/** 碎部件能与什么碰撞 */
	public static final short MASKBITS_PIECE = CATEGORYBIT_PIECE;

	/**
	 * The arguments are density, elasticity, friction, sensor flag, category, mask and group
	 * index. Walls are 2000 times denser than bricks, barely bounce and have friction 0.9.
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2000, 0.0001f, 0.9f, false, CATEGORYBIT_WALL,
					MASKBITS_WALL, (short) 1);

	/**
	 * Group index 2 equals the box category. Box2D makes fixtures that share a positive group
	 * always collide, so boxes hit each other regardless of masks.
	 */
	public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.0001f, 0.8f, false, CATEGORYBIT_BOX,
					MASKBITS_BOX, CATEGORYBIT_BOX);

	/**
	 * Pieces are sensors, so Box2D reports their overlaps but applies no collision response. The
	 * higher friction and elasticity therefore have no effect on contact.
	 */
	public static final FixtureDef PIECE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1f, 0.15f, 0.1f, true, CATEGORYBIT_PIECE,
					MASKBITS_PIECE, (short) 3);

	/** 关卡 序号  */  
	public static final String PREFERENCE_LEVEL = "PREFERENCE_LEVEL";

	/**
	 * These keys, with PREFERENCE_LEVEL, are where GameActivity.store writes the checkpoint and
	 * intiRecover reads it back.
	 */
	public static final String PREFERENCE_SCORE = "PREFERENCE_SCORE";

	public static final String PREFERENCE_LIFE = "PREFERENCE_LIFE";

	// 恭喜宾果！位置
	public static final int CONGRATULATINS_TEXT = 340;

	public static final int CONGRATULATINS_TEXT2 = 370;

	// 信息栏位置
	public static final float INFO_HIGHT_SCORE_TOP = 60;

	/**
	 * Info rows are stacked 20 units apart, all at x 5: lives at 20, score at 40 and best score at
	 * 60.
	 */
	public static final float INFO_SCORE_TOP = 40;

	public static final float INFO_LIFE_TOP = 20;

	public static final float INFO_LEFT = 5;

	// 刷新
	public static final float REFRESH_OFFSET = 5;

	// 开开始点击
	public static final int TAP_SCREEN_TOP = 270;

	public static final int TAP_SCREEN_TOP_TO_RETRY = 310;


	public static final int RESTART_BOARD_TOP = 120;
	
	public static final float PERFECT_GAME_TOP = 160;

	public static final float LEVEL_COMPLETE_TOP = 160;

	// 胜关
	public static final float EFFECT_UP_TOP = 40;

	public static final float EFFECT_UP_LEFT = 200;

	// 最好成绩
	public static final int HIGHT_SCORE_TOP = 150;

	public static final int HIGHT_SCORE_TEXT_TOP = 180;

	// 记分点
	public static final int COUNT_DOWN_TOP = 40;

	public static final int COUNT_DOWN_LEFT = 240;

	// 音乐开关
	public static final int MUSIC_SWITCH_INFO_TOP = 160;

	/**
	 * Started as looping background music by GameActivity.initSound before the sound effects are
	 * loaded.
	 */
	public static final String BACKGROUND_MUSIC = "music/bg1.ogg";

	/**
	 * Given in seconds; Game.gameUpdate converts it to a frame count using the frame duration in
	 * milliseconds.
	 */
	public static final float AD_REFREASH_RATE = 120f;

}
