/*
 * Process-wide Random created lazily under the class lock. A seed given to getRandom(long) takes
 * effect only if no generator exists yet.
 */
package talroVel;

import java.util.Random;

public class ElfRandom {

	public static Random mRandom = null;
	
	public synchronized static Random getRandom(){
		if(mRandom == null){
			mRandom = new Random(System.currentTimeMillis());
		}
		return mRandom;
	}
	public synchronized static Random getRandom(long seed){
		if(mRandom == null){
			mRandom = new Random(seed);
		}
		return mRandom;		
	}
	/**
	 * True with probability rate, since nextFloat lies in [0, 1); a rate of 0.25 gives true on
	 * about one call in four.
	 */
	public synchronized static boolean getBoolean(float rate){
		if(mRandom == null){
			mRandom = new Random(System.currentTimeMillis());
		}
		return mRandom.nextFloat() < rate;		
	}


}
