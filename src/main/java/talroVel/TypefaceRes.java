/*
 * Loads typefaces from assets and caches each by path in a static map, so repeated loads of one
 * path return the same Typeface.
 */
package talroVel;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceRes {
	private static HashMap<String, Typeface> _cache = new HashMap<String, Typeface>();
	
	public static Typeface load(AssetManager mgr, String path){
		Typeface result = null;
		if(_cache.containsKey(path)){
			result = _cache.get(path);
		} else {
			result = Typeface.createFromAsset(mgr, path);
			_cache.put(path, result);
		}
		return result;
	}
	
	/**
	 * Shares the cache with the other overload, resolving assets through the game's activity; a
	 * path cached by either is reused by both.
	 */
	public static Typeface load(BasicGame game, String path){
		Typeface result = null;
		if(_cache.containsKey(path)){
			result = _cache.get(path);
		} else {
			result = Typeface.createFromAsset(game.getGameActivity().getAssets(), path);
			_cache.put(path, result);
		}
		return result;
	}
}
