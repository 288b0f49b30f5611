/*
 * Touch callback; ExitBoard's Shield returns true for every event.
 */
package talroVel;

import android.view.MotionEvent;

public interface IOnTouch {
	boolean onTouchEvent(MotionEvent event);
}
