/*
 * Draws a map zoom-in button and turns a press and release inside it into a SubViewEvent notice
 * tagged with the map code given to the constructor. Three images (normal, pressed, unavailable)
 * are held, and mDrawable points at the one shown. The view's size comes from the normal image.
 * Touch handling swaps between normal and pressed, setEnable swaps in the unavailable image, and
 * each change repaints through postInvalidate.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.tools.Resource;

public class MapZoominView  extends View{
	/**
	 * Button size in pixels, taken from the current normal image; both onMeasure and the hit test
	 * use it.
	 */
	private int mWidth = 0;
	private int mHeight = 0;
	/**
	 * Offset of the button inside the view, set through setButtonLeft and setButtonTop.
	 */
	private int mLeft = 0;
	private int mTop = 0;
	/**
	 * True from a DOWN inside the button until the next UP, or until a touch moves outside.
	 */
	private boolean bTouch = false;
	private boolean bEnalbed = true;
	private Drawable mDrawable =null;
	private Drawable mUpDrawable = null;
	private Drawable mDownDrawable = null;
	private Drawable mInvalidDrawable =null;
	private int mMapViewCode;
	private float zoomratio;
	private Context mContext = null;
	public MapZoominView(Context context, int mapCode) {
		super(context);
		mContext = context;
		mMapViewCode = mapCode;
		LoadImageResource();
	}

	public MapZoominView(Context context, AttributeSet attrs, int mapCode) {
		super(context, attrs);
		mContext = context;
		mMapViewCode = mapCode;
		LoadImageResource();
	}

	public MapZoominView(Context context, AttributeSet aSet,
			int defStyle, int mapCode) {
		super(context, aSet, defStyle);
		mContext = context;
		mMapViewCode = mapCode;
		LoadImageResource();
	}

	/**
	 * Every constructor calls this; it starts on the normal image, so the size is that image's
	 * size.
	 */
	private void LoadImageResource(){

		mUpDrawable = Resource.getDrawableFromAssets(mContext, "res/image/map_btn_zoomin_up_horizontal_square.png");
		mDownDrawable = Resource.getDrawableFromAssets(mContext, "res/image/map_btn_zoomin_down_horizontal_square.png");
		mInvalidDrawable = Resource.getDrawableFromAssets(mContext, "res/image/map_btn_zoomin_unavailable_horizontal_square.png");
		
		mDrawable = mUpDrawable;

		mWidth = Resource.getWidth(mDrawable);
		mHeight = Resource.getHeight(mDrawable);
	}
	
	public int getButtonHeight(){
		return mHeight;
	}
	
	public int getButtonWidth(){
		return mWidth;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//draw按钮
		mDrawable.setBounds(mLeft, mTop, mLeft+mWidth, mTop+mHeight);
		mDrawable.draw(canvas);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mWidth,mHeight);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		
		boolean bRet = false;
		
		float x = event.getX();
		float y = event.getY();
		
		// The strict comparisons leave out the edges: with mLeft 0 and mWidth 60, x of 30 hits
		// while 0 and 60 miss.
		if ((x > mLeft) &&
			(x < (mLeft+mWidth)) &&
			(y > mTop) &&
			(y < (mTop+mHeight))) {
			// A touch inside is consumed even when the button is disabled, but then nothing
			// changes.
			bRet = true;
			//获取的位置在drawable中
			if (bEnalbed) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mDrawable = mDownDrawable;
					bTouch = true;
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					mDrawable = mUpDrawable;
					bTouch = false;
					
					//如果在范围内抬起动作，则认为有点击事件
					SubViewEvent.notice(
							SubViewEvent.view_zoomin,
							0,
							"",
							mMapViewCode);
				}
				// This also runs for MOVE and other actions inside the button, so it repaints even
				// when the state is unchanged.
				postInvalidate();
			}
			
		}
		else {
			// Leaving the button while pressed restores the normal image and sends no notice, so a
			// later UP outside does nothing.
			if (bTouch) {
				mDrawable = mUpDrawable;
				postInvalidate();
				bTouch = false;
			}
		}
		return bRet;
	}
	
	//设置位置，以左上为原点的位置
	public void setButtonLeft(int dLeft){
		mLeft = dLeft;
	}
	public void setButtonTop(int dTop){
		mTop = dTop;
	}
	
	//设置是否启用
	public void setEnable(boolean bEnable){
		// A call that repeats the current state does nothing and causes no redraw.
		if (bEnalbed != bEnable) {
			
			if (bEnable == false) {
				mDrawable = mInvalidDrawable;
			}
			else {
				mDrawable = mUpDrawable;
			}
			
			bEnalbed = bEnable;
			postInvalidate();
		}
	}
	/**
	 * 自绘制放大按钮
	 * @param Normal 正常状态背景图片
	 * @param Pressed 按下状态背景图片
	 * @param Disenable 不可点击背景图片
	 */
	public void setZoominSelfDraw(Drawable Normal,Drawable Pressed,Drawable Disenable){
		zoomratio = mContext.getResources().getDisplayMetrics().density/3;
		mUpDrawable = Normal;
		mDownDrawable = Pressed;
		mInvalidDrawable = Disenable;
		mDrawable = mUpDrawable;
		// The size follows the new normal image, so onMeasure reports it at the next layout.
		mWidth = Resource.getWidth(mDrawable);
		mHeight = Resource.getHeight(mDrawable);
	}
	
}
