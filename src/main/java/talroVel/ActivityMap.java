/*
 * Process-wide registry of activities keyed by class, plus one slot for a current activity. Every
 * method is synchronized on the class. A later checkIn for the same class replaces the earlier
 * entry, and checkOut removes an entry by class.
 */
package talroVel;

import java.util.HashMap;

public class ActivityMap {
	private static HashMap<Class<? extends BasicActivity>,BasicActivity> mMap = new HashMap<Class<? extends BasicActivity>,BasicActivity>();
	private static BasicActivity mBasicActivity = null;
	
	public synchronized static void setCcurrentActivity(BasicActivity basicActivity){
		mBasicActivity = basicActivity;
	}
	public synchronized static BasicActivity getCurrentActivity(BasicActivity basicActivity){
		return mBasicActivity;
	};
	
	public synchronized static void checkIn(Class<? extends BasicActivity> target,BasicActivity activity){
		mMap.put(target, activity);
	}
	public synchronized static void checkOut(Class<? extends BasicActivity> target){
		mMap.remove(target);
	}
	public synchronized static BasicActivity getActivity(Class<? extends BasicActivity> target){
		return mMap.get(target);
	}
}
