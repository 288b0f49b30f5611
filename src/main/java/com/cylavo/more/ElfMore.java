/*
 * Starts MoreActivity from the given Context through an explicit intent.
 */
package com.cylavo.more;

import android.content.Context;
import android.content.Intent;

public class ElfMore {
	public static void goToMore(Context c){
		Intent intent = new Intent(c,MoreActivity.class);
		c.startActivity(intent);
	}
}
