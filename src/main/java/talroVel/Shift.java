/*
 * Builds per-step movement arrays for sliding a value from start to end, either overshooting and
 * swinging back or speeding up each step.
 */
package talroVel;

/**
 * 
 * 方便运动方式的转化
 * 
 */
public class Shift {

	/**
	 * 除最后一个外其他都是匀速运动，最后一步按此比例反向回摆
	 */
	static final float SWAY_RATE = 0.3f;

	public static float[] elegantlyIn(float start, float end, int steps) {
		float[] res = new float[steps];
		// Dividing by steps-1-0.3 makes the forward steps overshoot so the swing-back lands on the
		// span; for 0 to 100 in 5 steps, four moves of about 27.03 and a final -8.11 sum to 100.
		float baseMove = (end - start) / (steps - 1 - SWAY_RATE);
		for (int i = 0; i < steps - 1; i++) {
			res[i] = baseMove;
		}
		res[steps - 1] = -baseMove * SWAY_RATE;
		return res;
	}

	public static float[] elegantlyInWithHead(float start, float end, int steps) {
		float[] res = new float[steps];
		float baseMove = (end - start) / (steps - 2 - SWAY_RATE);
		// The first slot holds the absolute start rather than a move, so one fewer step is left
		// for the motion.
		res[0] = start;
		for (int i = 1; i < steps - 1; i++) {
			res[i] = baseMove;
		}
		res[steps - 1] = -baseMove * SWAY_RATE;
		return res;
	}

	static final float ACCELERATE = 1.1f;

	/**
	 * 每一步都比上一步按ACCELERATE加速，加速度为正
	 */
	public static float[] elegantlyOut(float start, float end, int steps) {
		float[] res = new float[steps];
		// For 0 to 100 in 4 steps the moves are 25, 27.5, 30.25 and 33.275, each 1.1 times the one
		// before.
		float baseMove = (end - start) / (steps);
		for (int i = 0; i < steps; i++) {
			res[i] = baseMove;
			baseMove *= ACCELERATE;
		}
		return res;
	}

	public static float[] elegantlyOutWithHead(float start, float end, int steps) {
		float[] res = new float[steps];
		float baseMove = (end - start) / (steps - 1);
		res[0] = start;
		for (int i = 1; i < steps; i++) {
			res[i] = baseMove;
			baseMove *= ACCELERATE;
		}
		return res;
	}
}
