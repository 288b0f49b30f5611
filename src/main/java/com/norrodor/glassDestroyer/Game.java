/*
 * Runs one level's play session. The constructor records itself as the activity's unfinished game
 * and shows or hides the ad banner. gameLoad adds the backdrop and HUD sprites, then creates the
 * physics world that Loader fills for this chapter and level. gameUpdate runs each frame: it
 * re-shows the ad periodically and adds at most one ending sprite, guarded by IS_GAME_OVER.
 */
package com.norrodor.glassDestroyer;

import com.norrodor.glassDestroyer.physics.World;

import talroVel.BasicGame;

/**
 * 游戏
 *
 *
 */
public class Game extends BasicGame implements GameConstants, MessageWhat
{

    // 章
    public final int mChapter;

    // 关, 游戏中不需要变化
    public final int mLevel;

    // 游戏可见物理世界
    public World WORLD;

    public boolean EFFECT_ACTIVED = false;

    // 完美游戏
    public boolean PERFECT_GAME = true;

    public GameActivity GAME_ACTIVITY;

    int mFrameCount = 0;

    public Game(GameActivity gameActivity, int chapter, int level)
    {
        super(gameActivity, GAME_WIDTH, GAME_HEIGHT);
        this.mChapter = chapter;
        this.mLevel = level;
        GAME_ACTIVITY = gameActivity;
        // 保存还没有玩完的游戏
        gameActivity.SAVED_GAME = this;

        // No-ad levels hide the ad from the start.
        if (GAME_ACTIVITY.isNoAdLevel(this.mLevel))
        {
            // 关闭广告
            this.sendEmptyMessage(H_Admob_Invisible);
        }
        else
        {
            this.sendEmptyMessage(H_Admob_Visible);
        }
    }

    // 布置背景和可见物体
    public void gameLoad()
    {
        addToBackground(new Background(this, mLevel));
        addToForeground(new Info(this));
        addToForeground(new Refresh(this));

        // 背景音乐开关
        if (!getSoundManage().isMusicMute())
        {
            addToForeground(new MusicSwitch(this));
        }

        // WORLD must be set before gameUpdate reads it; until gameLoad runs it is null.
        WORLD = new World(this);
        this.add(WORLD);
        new Loader(this, WORLD, mChapter, mLevel).load();
    }

    // 每帧更新
    public void gameUpdate()
    {
        mFrameCount++;
        if (!GAME_ACTIVITY.isNoAdLevel(mLevel))
        {

            // 广告刷新频率设置为2min
            if (mFrameCount % (AD_REFREASH_RATE * 1000 / this.getFrameLastMs()) == 0)
            {
                this.sendEmptyMessage(H_Admob_Visible);
            }
        }

        // 游戏结束
        if (this.WORLD.isGameOver() && !IS_GAME_OVER)
        {
            IS_GAME_OVER = true;
            this.addToForeground(new LevelComplete(this));
        }
        else if (GAME_ACTIVITY.LIFE <= 0 && !IS_GAME_OVER)
        {
            IS_GAME_OVER = true;
            this.addToForeground(new GameOver(this));
        }
    }

    // 游戏结束，只能进行一次
    public boolean IS_GAME_OVER;

}
