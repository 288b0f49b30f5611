/*
 * Helper predicates, not overridden callbacks, that classify a fling from start event e1 and end
 * event e2 as left, right, up or down. Each needs both events non-null, travel of more than 120
 * along its axis and speed of more than 200 along that same axis.
 */
package talroVel;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class ElfGestureDetector extends GestureDetector.SimpleOnGestureListener {
	
    /**
     * For example, e1 x 400 and e2 x 250 travel 150 leftward, and velocityX -300 has magnitude
     * 300. Both limits pass, so isFlingLeft is true and isFlingRight is false.
     */
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;


	public boolean isFlingLeft(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	       if(null != e1 && null != e2){
               //向左滑 
	           if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {    
                   return true;  
               } else {  
                   return false;  
               } 
	       }else{
	    	   return false;
	       }
	}
	
	public boolean isFlingRight(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	       if(null != e1 && null != e2){
               //向右滑 
	           if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {    
                   return true;  
               } else {  
                   return false;  
               } 
	       }else{
	    	   return false;
	       }
	}
	
	/**
	 * Screen y grows downward, so an upward fling has a larger y in e1 than in e2.
	 */
	public boolean isFlingUp(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	       if(null != e1 && null != e2){
               //向上滑 
	           if(e1.getY() - e2.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {    
                   return true;  
               } else {  
                   return false;  
               } 
	       }else{
	    	   return false;
	       }
	}
	public boolean isFlingDown(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
	       if(null != e1 && null != e2){
               //向下滑 
	           if(e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {    
                   return true;  
               } else {  
                   return false;  
               } 
	       }else{
	    	   return false;
	       }
	}
	
}
