/*
 * Sprite contract matching the per-tick calls FrameList makes on its frames.
 */
package talroVel;

import android.graphics.Canvas;

public interface ISprite {
	void calc();

	void feedback();

	void draw(Canvas c);

	boolean isValid();

	void destroy();

	int ordinal();
}
