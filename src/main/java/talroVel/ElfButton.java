/*
 * Draws a rounded-rectangle button with a vertical gradient fill, a stroked outline and centred
 * text, and turns touches on its shape into click callbacks carrying its id. The constructors
 * register it for touch dispatch with the game under the second type, and destroy removes that
 * registration. A touch-down inside the shape sets the pressed flag, and draw reads that flag to
 * pick the pressed or unpressed paints. A touch-up still inside clears the flag and fires the
 * listener, while an event outside clears it without a click. Gradients use absolute coordinates
 * from the current shape, so every geometry change rebuilds them.
 */
package talroVel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.MotionEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class ElfButton extends ASprite implements IOnTouch{
	protected int mId;
	/**
	 * Default shape is 60 wide, 36 high with corner radius 10, centred at the origin until
	 * setCenter or translate moves it.
	 */
	protected ElfRect mElfRect = new ElfRect(60,36,10);
	
	protected Paint mPressedBackgroundPaint = new Paint();
	protected Paint mPressedTextPaint = new Paint();
	protected Paint mUnpressedBackgroundPaint = new Paint();
	protected Paint mUnpressedTextPaint = new Paint();
	protected Paint mFramePaint = new Paint();
	
	protected int mPressedStartColor = Color.argb(255, 222, 222, 222);
	protected int mPressedEndColor = Color.argb(255, 21, 21, 21);
	
	protected int mUnpressedStartColor = Color.argb(255, 238, 238, 247);
	protected int mUnpressedEndColor = Color.argb(255, 31, 31, 63);
	
	protected int mPressedTextColor = Color.argb(255, 0, 0, 0);
	protected int mUnpressedTextColor = Color.argb(255, 66, 0, 66);
	
	protected float mScaleX = 1.0f;
	protected float mScaleY = 1.0f;
	
	
	public ElfButton(BasicGame game, Frame pictureFrame, IOrdinal enumType1, IOrdinal enumType2) {
		super(game, pictureFrame,enumType1);
		mGame.checkInOnTouch(this, enumType2);
		initPaints();
		// The shaders are built here from the default shape; later geometry setters rebuild them.
		setBackgroundColors();
		setTextColors(mPressedTextColor,mUnpressedTextColor);
	}
	
	public ElfButton(BasicGame game, IOrdinal enumType1, IOrdinal enumType2) {
		super(game,enumType1);
		mGame.checkInOnTouch(this, enumType2);
		initPaints();
		setBackgroundColors();
		setTextColors(mPressedTextColor,mUnpressedTextColor);
		
	}
	
	private void initPaints(){
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setStrokeWidth(1.0f);
		mFramePaint.setAntiAlias(true);
		
		mPressedBackgroundPaint.setAntiAlias(true);
		mPressedTextPaint.setAntiAlias(true);
		mPressedTextPaint.setTextAlign(Paint.Align.CENTER);
		
		mUnpressedBackgroundPaint.setAntiAlias(true);
		mUnpressedTextPaint.setAntiAlias(true);
		mUnpressedTextPaint.setTextAlign(Paint.Align.CENTER);
	}
	
	public void setTextColors(int pressedColor,int unpressedColor){
		mPressedTextPaint.setColor(pressedColor);
		mUnpressedTextPaint.setColor(unpressedColor);
	}
	
	public void setBackgroundColors(int pressedStartColor,int pressedEndColor,int unpressedStartColor,int unpressedEndColor){
		setPressedColors(pressedStartColor,pressedEndColor);
		setUnpressedColors(unpressedStartColor,unpressedEndColor);
	}
	private void setBackgroundColors(){
		setPressedColors();
		setUnpressedColors();
	}
	public void setUnpressedColors(int startColor,int endColor){
		mUnpressedStartColor = startColor;
		mUnpressedEndColor = endColor;
		setUnpressedColors();
	}
	private void setUnpressedColors(){
		// The gradient runs straight down from the shape's top edge in the start colour to its
		// bottom edge in the end colour. CLAMP extends those colours beyond the edges, which
		// matters because drawPaint fills the whole clip.
		Shader mShader = new LinearGradient(mElfRect.getCentreX(), mElfRect.getTop(), mElfRect.getCentreX(), mElfRect.getBottom(),
				mUnpressedStartColor, mUnpressedEndColor, Shader.TileMode.CLAMP);
		mUnpressedBackgroundPaint.setShader(mShader);
	}
	public void setPressedColors(int startColor,int endColor){
		mPressedStartColor = startColor;
		mPressedEndColor = endColor;
		setPressedColors();
	}
	private void setPressedColors(){
		Shader mShader = new LinearGradient(mElfRect.getCentreX(), mElfRect.getTop(), mElfRect.getCentreX(), mElfRect.getBottom(),
				mPressedStartColor, mPressedEndColor, Shader.TileMode.CLAMP);
		mPressedBackgroundPaint.setShader(mShader);
	}

	
	
	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Scaling pivots on the shape centre, so the button grows or shrinks in place.
		canvas.scale(mScaleX, mScaleY,mElfRect.getCentreX(),mElfRect.getCentreY());
		
		// This first stroke is drawn before clipping, so the half of it lying outside the shape
		// survives the fill.
		canvas.drawPath(mElfRect.getPath(),mFramePaint);
		// Clipping to the rounded path lets drawPaint in the pressed and unpressed helpers fill
		// only the shape.
		canvas.clipPath(mElfRect.getPath());
		if(isPressed.get()){
			pressedDraw(canvas);
			
		}else{
			unpressedDraw(canvas);
		}
		
		// Stroked again because the fill covered the inner half of the first stroke.
		canvas.drawPath(mElfRect.getPath(),mFramePaint);
		
		canvas.restore();
	}
	
	protected void pressedDraw(Canvas canvas) {
		canvas.drawPaint(mPressedBackgroundPaint);
		// The baseline sits half the text bounds height below the centre so the glyphs look
		// vertically centred. For example, centre y 100 and bounds height 21 give a baseline of
		// 110 after integer halving.
		canvas.drawText(mText, mElfRect.getCentreX(), mElfRect.getCentreY()+getPressedTextHeight()/2, mPressedTextPaint);
	}
	protected void unpressedDraw(Canvas canvas) {
		canvas.drawPaint(mUnpressedBackgroundPaint);
		canvas.drawText(mText, mElfRect.getCentreX(), mElfRect.getCentreY()+getUnpressedTextHeight()/2, mUnpressedTextPaint);
	}

	/**
	 * Scratch rectangle shared by both text-height helpers so no new Rect is made on each draw.
	 */
	Rect bounds = new Rect();
	
	private int getPressedTextHeight(){
		mPressedTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
		return bounds.height();
	}
	
	private int getUnpressedTextHeight(){
		mUnpressedTextPaint.getTextBounds(mText, 0, mText.length(), bounds);
		return bounds.height();
	}
	
	public void setId(int id){
		mId = id;
	}
	public int getId(){
		return mId;
	}
	
	private AtomicBoolean isPressed = new AtomicBoolean();
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if(isPressed.get()){
			if(mElfRect.isIn(mFrame.screenToLogicX(x, y), 
								mFrame.screenToLogicY(x, y))){
				if(event.getAction()==MotionEvent.ACTION_UP){
					isPressed.set(false);
					mElfOnClickListener.onClick(mId);
				}
				return true;
			}else{
				isPressed.set(false);
				return false;
			}
		}else{
			if(mElfRect.isIn(mFrame.screenToLogicX(x, y), 
					mFrame.screenToLogicY(x, y))){
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					isPressed.set(true);
				}
				return true;
			}else{
				return false;
			}
		} 
	}
	
	/**
	 * Each geometry setter rebuilds both gradients because their endpoints were fixed at the old
	 * top and bottom.
	 */
	public void setShape(float width,float height,float radius){
		mElfRect.setWHR(width, height, radius);
		setBackgroundColors();
	}
	
	public void setCenter(float x,float y){
		mElfRect.setCentre(x, y);
		setBackgroundColors();
	}
	public void translate(float dx,float dy){
		mElfRect.translate(dx, dy);
		setBackgroundColors();
	}
	
	/**
	 * The default listener does nothing, so clicks have no effect until setElfOnClickListener is
	 * called.
	 */
	private ElfOnClickListener mElfOnClickListener = new ElfOnClickListener() {
		@Override
		public void onClick(int id) {
		}
	};
	
	public void setElfOnClickListener(ElfOnClickListener onClickListener){
			mElfOnClickListener = onClickListener;
	}
	
	public void setText(String text){
		mText = text;
	}
	private String mText = "";
	
	/**
	 * Affects drawing only; onTouchEvent still tests the unscaled shape.
	 */
	public void setScale(float sx,float sy){
		mScaleX = sx;
		mScaleY = sy;
	}
	
	public float getScaleX(){
		return mScaleX;
	}
	public float getScaleY(){
		return mScaleY;
	}
	
	@Override
	public void destroy() {
		// Undoes the checkInOnTouch registration made in the constructor.
		mGame.checkOutOnTouch(this);
	}
}
