/*
 * Static helpers that start activities by class and bind one click listener to several views of an
 * activity by id.
 */
package talroVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class Redirect {
	/**
	 * 利用Redirect跳转到新的activity
	 * 
	 * @param target
	 *            要跳转到的activity类
	 */
	public static synchronized void goToActivity(Context context,
			Class<? extends Activity> target) {
		Intent intent = new Intent(context, target);
		context.startActivity(intent);
	}

	/**
	 * 使用新的activity替换当前的activity
	 */
	public static synchronized void replaceActivity(Activity activity,
			Class<? extends Activity> target) {
		// Starts the target first, using the current activity as the launching context, then
		// finishes the current one.
		Redirect.goToActivity(activity, target);
		activity.finish();
	}

	public static void setOnClickListeners(Activity activity,
			View.OnClickListener listener, int[] ids) {
		// Walks the ids from last to first; an id with no view in the layout gives null here and
		// the call throws.
		for (int i = ids.length - 1; i >= 0; i--) {
			View view = activity.findViewById(ids[i]);
			view.setOnClickListener(listener);
		}
	}

	public static void setOnClickListener(Activity activity,
			View.OnClickListener listener, int... ids) {
		for (int i = ids.length - 1; i >= 0; i--) {
			View view = activity.findViewById(ids[i]);
			view.setOnClickListener(listener);
		}
	}
}
