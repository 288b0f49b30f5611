/*
 * Hosts the game screens and drives level flow through handler messages. It starts on the cover
 * screen and loads the saved score, lives and level from preferences. handleMessageInstance then
 * switches between levels, restarts, menus, ad visibility and the leaderboard. store copies the
 * live SCORE, LIFE and LEVEL into an in-memory checkpoint and into preferences. recover rolls the
 * live values back to that checkpoint, so a retry starts from the values the level began with.
 */
package com.norrodor.glassDestroyer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.norrodor.glassDestroyer.interfaces.Cover;
import com.norrodor.glassDestroyer.interfaces.Select;
import com.scoreloop.client.android.ui.LeaderboardsScreenActivity;
import com.scoreloop.client.android.ui.OnScoreSubmitObserver;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;
import com.scoreloop.client.android.ui.ShowResultOverlayActivity;

import talroVel.BasicGameActivity;
import talroVel.Preference;

/**
 * 游戏
 *
 *
 */
public class GameActivity extends BasicGameActivity implements MessageWhat,
		GameConstants, OnScoreSubmitObserver {

	/** 不需要广告的关 */
	private static final int[] NO_AD_LEVELS = new int[] { 18, 27, 28 };

	/** 初始成绩 */
	private static final int INIT_SCORE = 0;

	/** 起始生命 */
	private static final int INIT_LIFES = 5;

	/** 起始关 */
	private static final int INIT_LEVEL = 1;

	/** 章 */
	private static final int CHAPTER = 1;

	// 分数
	public int SCORE = INIT_SCORE;

	// 生命
	public int LIFE = INIT_LIFES;

	// 关
	public int LEVEL = INIT_LEVEL;

	// 最大关
	public final int MAX_LEVELS = 29;

	// 保存还没有玩完的游戏
	public Game SAVED_GAME;

	/**
	 * A linear scan of NO_AD_LEVELS, so only levels 18, 27 and 28 return true.
	 */
	public boolean isNoAdLevel(int level) {
		for (int l : NO_AD_LEVELS) {
			if (l == level) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checkpoint of the values at the start of the current level; intiRecover overwrites these
	 * defaults from preferences in bindGame.
	 */
	private int mStoreScore = INIT_SCORE, mStoreLife = INIT_LIFES,
			mStoreLevel = INIT_LEVEL;

	@Override
	public void bindGame() {
		super.setScreenOrientation(false);

		mGame = new Cover(this);

		this.intiRecover();
		initSound();
	}

	protected synchronized void handleMessageInstance(Message msg) {
		switch (msg.what) {
		case NEXT_LEVEL: // 通关
			// Clearing level 29 makes LEVEL 30, which exceeds MAX_LEVELS, so the activity goes
			// back without storing.
			this.LEVEL++;
			// 还有下关
			if (this.LEVEL <= MAX_LEVELS) {
				this.store();
				replaceGame(new Game(this, CHAPTER, LEVEL));
			} else {
				// 退出
				this.back();
			}
			break;
		case RESTART_LEVEL: // 失败重玩本关
			// Score and level gained in the failed attempt are dropped before a life is taken; a
			// checkpoint of 5 lives gives 4, which is then stored.
			this.recover();
			this.LIFE--;
			this.store();
			replaceGame(new Game(this, CHAPTER, LEVEL));
			break;
		case GO_TO_SELECT: // 返回菜单
			goToGame(new Select(this));
			break;
		case BACK_TO_COVER: // 返回
			this.back();
			break;
		case H_New_Game: // 从第一关开始新游戏
			this.initData();
			this.store();
			goToGame(new Game(this, CHAPTER, LEVEL));
			break;
		case H_Retry_Game: // 从第一关重新开始
			this.initData();
			this.store();
			replaceGame(new Game(this, CHAPTER, LEVEL));
			break;
		case H_Replace_SELECT_TO_Game: // 从第一关重新开始
			this.initData();
			this.store();
			replaceGame(new Game(this, CHAPTER, LEVEL));
			break;
		case H_Game_Continue: // 继续游戏
			// Continue resumes the unfinished session when one exists; otherwise it restores the
			// checkpoint and builds a fresh Game at that level. Past the last level it does
			// nothing.
			if (LEVEL <= MAX_LEVELS) {
				if (SAVED_GAME != null) {
					goToGame(SAVED_GAME);
				} else {
					this.recover();
					goToGame(new Game(this, CHAPTER, LEVEL));
				}
			}
			break;
		case H_Music_Switch:
			getSoundManage().musicSwitch();
			break;

		case H_Admob_Invisible:
			this.setAdInvisible();
			break;

		case H_Admob_Visible:
			this.setAdVisible();
			break;

		case H_Scoreloop:

			// The score is submitted only when it is at least the stored best, but the leaderboard
			// opens in both cases.
			if (Preference.getBest(this) <= SCORE) {
				ScoreloopManagerSingleton.get().onGamePlayEnded(
						Double.valueOf(SCORE), null);
			}

			Intent intent = new Intent(this,
					LeaderboardsScreenActivity.class);
			startActivity(intent);

			break;

		default:
			break;
		}
	}

	private void initData() {
		this.SCORE = INIT_SCORE;
		this.LIFE = INIT_LIFES;
		this.LEVEL = INIT_LEVEL;
	}

	/** 更新存档 */
	private void store() {
		mStoreScore = this.SCORE;
		mStoreLife = this.LIFE;
		mStoreLevel = this.LEVEL;

		Preference.setToStore(this, PREFERENCE_SCORE, SCORE);
		Preference.setToStore(this, PREFERENCE_LIFE, LIFE);
		Preference.setToStore(this, PREFERENCE_LEVEL, LEVEL);
	}

	/** 恢复存档 */
	private void recover() {
		this.SCORE = mStoreScore;
		this.LIFE = mStoreLife;
		this.LEVEL = mStoreLevel;
	}

	/**
	 * Each stored value is read as a long with the initial value as the default, then narrowed to
	 * int.
	 */
	private void intiRecover() {
		mStoreScore = (int) Preference.getLongFromStored(this,
				PREFERENCE_SCORE, INIT_SCORE);
		mStoreLife = (int) Preference.getLongFromStored(this, PREFERENCE_LIFE,
				INIT_LIFES);
		mStoreLevel = (int) Preference.getLongFromStored(this,
				PREFERENCE_LEVEL, INIT_LEVEL);
	}

	private void initSound() {
		super.getSoundManage().playMusic(BACKGROUND_MUSIC);
		getSoundManage().loadSound(R.raw.gameover, R.raw.win, R.raw.highscore,
				R.raw.fireworks, R.raw.glassbreak, R.raw.cacth);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScoreloopManagerSingleton.setICON_RESID(R.drawable.icon);
		ScoreloopManagerSingleton.get().setOnScoreSubmitObserver(this);
	}

	/**
	 * Opens the result overlay after every submission, whatever the status or error.
	 */
	public void onScoreSubmit(int status, Exception error) {
		startActivity(new Intent(this, ShowResultOverlayActivity.class));
	}
}
