/*
 * Reads and writes game settings, the best score and arbitrary long values in the app's default
 * shared preferences, writing each change synchronously through commit.
 */
package talroVel;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 存储游戏设定信息工具
 * 
 * 
 */
public class Preference {
	private static final String MUSIC = "music";
	private static final String BEST_SCORE = "bestScore";
	private static SharedPreferences _preferences = null;

	public static void setBest(Context context, long temp) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putLong(BEST_SCORE, temp);
		editor.commit();
	}

	/**
	 * The int is stored as a long, so read it back with getLongFromStored rather than as an int.
	 */
	public static void setToStore(Context context, String key, int temp) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putLong(key, temp);
		editor.commit();
	}

	public static long getLongFromStored(Context context, String key,
			long defValue) {
		ensureInit(context);
		return _preferences.getLong(key, defValue);
	}

	public static long getBest(Context context) {
		ensureInit(context);
		return _preferences.getLong(BEST_SCORE, 0);
	}

	/**
	 * Caches the preferences from the first context passed; contexts passed later are ignored.
	 */
	private static void ensureInit(Context context) {
		if (_preferences == null)
			_preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Sound counts as enabled when nothing has been stored under the music key.
	 */
	public static boolean isSoundEffortEnable(Context context) {
		ensureInit(context);
		return _preferences.getBoolean(MUSIC, true);
	}

	public static void setMusic(Context context, boolean open) {
		ensureInit(context);
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(MUSIC, open);
		editor.commit();
	}
}
