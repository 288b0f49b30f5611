/*
 * Geometry of a rounded rectangle given by centre, width, height and corner radius. The position
 * and size setters call reInit, which caches where each straight edge meets a corner arc and where
 * the four arc centres are. getPath traces those points, and isIn tests a point against the same
 * shape. Edge values such as getTop are computed on each call.
 */
package talroVel;

import android.graphics.Path;

public class ElfRect {
	private float mCentreX;
	private float mCentreY;
	private float mWidth;
	private float mHeight;
	private float mRadius;
	
	/**
	 * The first word names the side and the second its end, so mLeftTop is the top end of the left
	 * edge, one radius below the top.
	 */
	private float mLeftTopX;
	private float mLeftTopY;
	private float mLeftBottomX;
	private float mLeftBottomY;
	
	private float mRightTopX;
	private float mRightTopY;
	private float mRightBottomX;
	private float mRightBottomY;
	
	private float mTopLeftX;
	private float mTopLeftY;
	private float mTopRightX;
	private float mTopRightY;
	
	private float mBottomLeftX;
	private float mBottomLeftY;
	private float mBottomRightX;
	private float mBottomRightY;

	/**
	 * Arc centres, each inset by the radius from both neighbouring sides.
	 */
	private float mLeftTopCenterX;
	private float mLeftTopCenterY;
	private float mLeftBottomCenterX;
	private float mLeftBottomCenterY;
	
	private float mRightTopCenterX;
	private float mRightTopCenterY;
	private float mRightBottomCenterX;
	private float mRightBottomCenterY;
	
	public ElfRect(float width,float height,float radius){
		mCentreX = 0;
		mCentreY = 0;
		mWidth = width;
		mHeight = height;
		mRadius = radius;
		setCentre(0,0);
	}
	public float getRadius(){
		return mRadius;
	}
	public void translate(float dx,float dy){
		setCentre(mCentreX+dx, mCentreY+dy);
	}
	public void setWHR(float w,float h,float r){
		mWidth = w;
		mHeight = h;
		mRadius = r;
		reInit();
	}
	public void setCentre(float x,float y){
		mCentreX = x;
		mCentreY = y;
		reInit();
	}
	private void reInit(){
		mLeftTopX = mCentreX-mWidth/2;
		mLeftTopY = mCentreY-mHeight/2+mRadius;
		
		mLeftBottomX = mCentreX-mWidth/2;
		mLeftBottomY = mCentreY+mHeight/2-mRadius;
		
		mRightTopX = mCentreX+mWidth/2;
		mRightTopY = mCentreY-mHeight/2+mRadius;
		
		mRightBottomX = mCentreX+mWidth/2;
		mRightBottomY = mCentreY+mHeight/2-mRadius;
		
		mTopLeftX = mCentreX-mWidth/2+mRadius;
		mTopLeftY = mCentreY-mHeight/2;
		
		mTopRightX = mCentreX+mWidth/2-mRadius;
		mTopRightY = mCentreY-mHeight/2;
		
		mBottomLeftX = mCentreX-mWidth/2+mRadius;
		mBottomLeftY = mCentreY+mHeight/2;
		
		mBottomRightX = mCentreX+mWidth/2-mRadius;
		mBottomRightY = mCentreY+mHeight/2;
		
		mLeftTopCenterX = mCentreX-mWidth/2+mRadius;
		mLeftTopCenterY = mCentreY-mHeight/2+mRadius;
		
		mLeftBottomCenterX = mCentreX-mWidth/2+mRadius;
		mLeftBottomCenterY = mCentreY+mHeight/2-mRadius;
		
		mRightTopCenterX = mCentreX+mWidth/2-mRadius;
		mRightTopCenterY = mCentreY-mHeight/2+mRadius;
		
		mRightBottomCenterX = mCentreX+mWidth/2-mRadius;
		mRightBottomCenterY = mCentreY+mHeight/2-mRadius;
		
	}
	
	public float getCentreX(){
		return mCentreX;
	}
	public float getCentreY(){
		return mCentreY;
	}
	public float getWidth(){
		return mWidth;
	}
	public float getHeight(){
		return mHeight;
	}
	
	public float getLeft(){
		return mCentreX-mWidth/2;
	}
	public float getTop(){
		return mCentreY-mHeight/2;
	}
	public float getRight(){
		return mCentreX+mWidth/2;
	}
	public float getBottom(){
		return mCentreY+mHeight/2;
	}
	/**
	 * Absolute offsets fold the point into one quadrant so one corner test serves all four. A
	 * point beyond the half-extents misses, and one in the central cross band hits. Otherwise it
	 * must lie within the radius of the corner's arc centre. With 60x36 and radius 10 at the
	 * origin, (26,14) gives 36+36=72 ≤ 100 and is inside, while (28,16) gives 128 and is outside.
	 */
	public boolean isIn(float x,float y){
		float dx = x-mCentreX;
		float dy = y-mCentreY;
		dx = Math.abs(dx);
		dy = Math.abs(dy);
		if(dx > mWidth/2 || dy > mHeight/2){
			return false;
		}else if(dx<=mWidth/2-mRadius || dy<=mHeight/2-mRadius){
			return true;
		}else if((dx-mWidth/2+mRadius)*(dx-mWidth/2+mRadius)+(dy-mHeight/2+mRadius)*(dy-mHeight/2+mRadius)
				<=mRadius*mRadius){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Builds a new Path on each call: down the left edge, along the bottom, up the right and back
	 * along the top, with an arc of (int)radius segments at each corner.
	 */
	public Path getPath(){
		Path path = new Path();
		
		path.moveTo(mLeftTopX,mLeftTopY);
		path.lineTo(mLeftBottomX,mLeftBottomY);
		addArc(path,mLeftBottomCenterX,mLeftBottomCenterY,mLeftBottomX,mLeftBottomY,mBottomLeftX,mBottomLeftY,mRadius,false,(int)mRadius);
		path.lineTo(mBottomRightX,mBottomRightY);
		addArc(path,mRightBottomCenterX,mRightBottomCenterY,mBottomRightX,mBottomRightY,mRightBottomX,mRightBottomY,mRadius,false,(int)mRadius);
		path.lineTo(mRightTopX,mRightTopY);
		addArc(path,mRightTopCenterX,mRightTopCenterY,mRightTopX,mRightTopY,mTopRightX,mTopRightY,mRadius,false,(int)mRadius);
		path.lineTo(mTopLeftX,mTopLeftY);
		addArc(path,mLeftTopCenterX,mLeftTopCenterY,mTopLeftX,mTopLeftY,mLeftTopX,mLeftTopY,mRadius,false,(int)mRadius);

		return path;
	}
	/**
	 * Angles come from atan2 about the centre. A clockwise arc raises the end angle until the
	 * sweep is non-negative; otherwise the start angle is raised. For example, the bottom-left
	 * corner sweeps from π to π/2.
	 */
	public static void addArc(Path path, float centreX, float centreY, float startX, float startY, float endX, float endY, float radius, boolean clockwise, int step){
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
		float dRdU = (endAngle - startAngle) / step;
		
		
		while(--step >0){
			startAngle += dRdU;
			path.lineTo(centreX+(float) Math.cos(startAngle)*radius, centreY+(float) Math.sin(startAngle)*radius);
		}
		path.lineTo(endX, endY);
	}

	
}
