/*
 * Plays short effects through a SoundPool and one looping background track through a MediaPlayer,
 * keeping mute and volume settings in a SoundData object. The settings are loaded from a file
 * under the app's data directory on construction and written back by release, so release is the
 * last call. playMusic only prepares the track; playback begins through openMusic, resume or
 * musicSwitch. resume and musicSwitch do nothing to playback while music is muted, whereas
 * openMusic clears the mute flag before starting.
 */
package talroVel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/**
 * 
 * 这个类用来播放各种声音，挺基本的。。。
 * 
 */
public class SoundManage {
	/**
	 * 用于播放音效
	 */
	protected SoundPool mSound = new SoundPool(64, AudioManager.STREAM_MUSIC, 0);
	/**
	 * 用于播放音乐
	 */
	protected MediaPlayer mPlayer = new MediaPlayer();
	/**
	 * 用于存储音效的编号
	 */
	protected HashMap<Integer, Integer> mSoundMap = new HashMap<Integer, Integer>();

	private final String PREFIX = "data/data/";
	private final String SUFFIX = "/sound.data";
	private final String SOUND_FILE_NAME;

	private Context mContext;
	SoundData mSoundData;

	public SoundManage(Context context) {
		mContext = context;
		// Builds data/data/<package name>/sound.data, the one path used both to load and to store
		// the settings.
		SOUND_FILE_NAME = PREFIX + mContext.getPackageName() + SUFFIX;
		Debug.print(SOUND_FILE_NAME);
		mSoundData = (SoundData) DataStore.load(SOUND_FILE_NAME);
		// When loading yields null, a fresh SoundData supplies full effect volume and unmuted
		// music.
		if(mSoundData == null){
			mSoundData = new SoundData();	
		}else Debug.print("no");
	}

	public void closeMusic() {
		// The flag is set before pausing so that later resume and musicSwitch calls will not
		// restart the track.
		mSoundData.IsPlayerMute = true;
		synchronized (SoundManage.class) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
			}
		}
	}

	public void openMusic() {
		mSoundData.IsPlayerMute = false;
		synchronized (SoundManage.class) {
			if (!mPlayer.isPlaying()) {
				mPlayer.start();
			}
		}
	}

	public boolean isMusicMute() {
		return mSoundData.IsPlayerMute;
	}

	public void closeSound() {
		mSoundData.StreamVolume = 0;
	}

	public void openSound() {
		mSoundData.StreamVolume = 1;
	}

	public boolean isSoundMute() {
		// Any volume at or below 0.000001 counts as muted, so a tiny non-zero volume is reported
		// as mute too.
		return mSoundData.StreamVolume <= 0.000001f ? true : false;
	}

	/**
	 * 预先加载音效,节省查询时间
	 */
	public void loadSound(int... resids) {
		// Ids already in the map are skipped, so each resource is loaded into the pool once and
		// keeps a single sound id.
		for (int id : resids) {
			if (!mSoundMap.containsKey(id))
				mSoundMap.put(id, mSound.load(mContext, id, 1));
		}
	}

	/**
	 * 播放音效
	 */
	public void playSound(int resid) {
		if (!mSoundMap.containsKey(resid))
			mSoundMap.put(resid, mSound.load(mContext, resid, 1));
		// Both channels use the stored volume, so closeSound silences effects by setting it to 0
		// while calls still reach the pool.
		mSound.play(mSoundMap.get(resid), mSoundData.StreamVolume, mSoundData.StreamVolume, 1, 0, 1f);
	}

	/**
	 * 播放音效
	 * 
	 * @param volume
	 *            音效的音量百分比
	 */
	public void playSound(int resid, float volume) {
		if (!mSoundMap.containsKey(resid)) {
			mSoundMap.put(resid, mSound.load(mContext, resid, 1));
		}
		// The volume argument scales the stored setting; a setting of 0.8 with volume 0.5 plays at
		// 0.4 on each channel.
		mSound.play(mSoundMap.get(resid), mSoundData.StreamVolume * volume, mSoundData.StreamVolume * volume, 1,
				0, 1f);
	}

	/**
	 * 播放音乐
	 * 
	 * @param backgroundMusic
	 *            assets中的音乐文件路径
	 */
	public void playMusic(String backgroundMusic) {
		synchronized (SoundManage.class) {
			try {
				AssetManager asmgr = mContext.getAssets();
				AssetFileDescriptor afd = asmgr.openFd(backgroundMusic);
				mPlayer.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// The asset descriptor is closed once its offset and length have been handed to
				// the player.
				afd.close();
				mPlayer.setLooping(true);
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				// Prepared synchronously with looping on, so the track is ready for a later start
				// call.
				mPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 释放声音资源，并保存声音设定
	 */
	public synchronized void release() {
		mSound.release();
		mPlayer.stop();
		mPlayer.release();
		
		// Settings are saved after the players are released, so changes made up to now are loaded
		// by the next construction.
		DataStore.store(SOUND_FILE_NAME, mSoundData);
	}

	/**
	 * 改变音效的声音大小，便于在设定界面改变声音大小
	 */
	public synchronized void setStreamVolume(float streamVolume) {
		mSoundData.StreamVolume = streamVolume;
	}

	public synchronized void pause() {
		mPlayer.pause();
	}

	public synchronized void resume() {
		if (!mSoundData.IsPlayerMute) {
			try {
				if (!mPlayer.isPlaying())
					mPlayer.start();
			} catch (IllegalStateException exception) {
				exception.printStackTrace();
			}
		}
	}

	public void musicSwitch() {
		if (mSoundData.IsPlayerMute) {
			return;// 静音时不切换
		}
		if (mPlayer.isPlaying())
			mPlayer.pause();
		else
			mPlayer.start();
	}
}
