/*
 * Decodes drawable resources and keeps each Bitmap in a static map keyed by resource id, so a
 * later load of the same id returns the stored Bitmap.
 */
package talroVel;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapRes {

	public static HashMap<Integer, Bitmap> _cache = new HashMap<Integer, Bitmap>();

	
	public static Bitmap load(Resources res, int id) {
		Bitmap map = _cache.get(id);
		if (map == null) {
			map = BitmapFactory.decodeResource(res, id);
			// A null decode result is stored as well, but the null check above makes the next load
			// for that id decode again.
			_cache.put(id, map);
		}
		return map;
	}

	public static Bitmap[] load(Resources res, int[] ids) {
		Bitmap[] maps = new Bitmap[ids.length];
		for (int i = 0; i < ids.length; i++) {
			maps[i] = load(res, ids[i]);
		}
		return maps;
	}
	
	public static Bitmap load(BasicGame game, int id) {
		return load(game.getRes(),id);
	}

	public static Bitmap[] load(BasicGame game, int[] ids) {
		return load(game.getRes(),ids);
	}
}
