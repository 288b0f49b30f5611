/*
 * Lets a GestureDetector stand as an IOnTouch handler through its inherited onTouchEvent.
 */
package talroVel;

import android.view.GestureDetector;

public class ElfGesture extends GestureDetector implements IOnTouch{

	public ElfGesture(OnGestureListener listener) {
		super(listener);
	}
}
