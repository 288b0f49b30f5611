/*
 * Path that can append a circular arc as straight segments from its current point, so smoothness
 * is set by the step count.
 */
package talroVel;

import android.graphics.Path;

public class ElfPath extends Path{
	public void addArc(float centreX, float centreY, float startX, float startY, float endX, float endY, float radius, boolean clockwise, int step){
		float startAngle =(float) Math.atan2(startY - centreY, startX - centreX);
		float endAngle =(float) Math.atan2(endY - centreY, endX - centreX);
		if(clockwise){
			while(endAngle < startAngle){
				endAngle += 2*(float)(Math.PI);
			}
		}else{
			while(startAngle < endAngle){
				startAngle += 2*(float)(Math.PI);
			}
		}
		// The sweep is split into step equal angles. The loop adds step-1 intermediate points, and
		// the last segment lands exactly on the end point.
		float dRdU = (endAngle - startAngle) / step;
		
		
		while(--step >0){
			startAngle += dRdU;
			lineTo(centreX+(float) Math.cos(startAngle)*radius, centreY+(float) Math.sin(startAngle)*radius);
		}
		lineTo(endX, endY);
	}
}
