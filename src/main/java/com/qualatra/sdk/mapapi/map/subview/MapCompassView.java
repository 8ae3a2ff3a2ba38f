/*
 * Draws a compass bitmap rotated to a given angle, scaled by display density divided by 3 and
 * centred on a settable point. Each constructor loads the image from assets and builds the first
 * rotated copy, and later calls to setRotateAngle or setCompassSelfDraw rebuild it. onDraw and the
 * hit test both size the rotated bitmap by the same ratio, so taps are tested against the drawn
 * area. Taps released inside that area tell a registered listener and, when the angle is non-zero,
 * raise a compass sub-view event.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.mapapi.map.MKMapViewListener;
import com.qualatra.sdk.tools.NIImageFormat;
import com.qualatra.sdk.tools.Resource;

public class MapCompassView extends View {

	private int mWidth = 0, mHeight = 0;
	/**
	 * Default centre, which LoadImageResource replaces once the image size is known.
	 */
	private int mCenterX = 10, mCenterY = 10;
	private Matrix mMatrix = new Matrix();
	private boolean mTouchDown = false;
	private int mPreAngle = 0;
	Bitmap mBitmap = null;
	Bitmap mRotatedBitmap = null;
	private boolean mResponseTouch = true;
	private Context mContext;
	private MKMapViewListener mMKMapViewListener = null;
	private int mMapViewCode;
	private float zoomratio;

	public MapCompassView(Context context, int code) {
		super(context);
		mContext = context;
		mMapViewCode = code;
		LoadImageResource(context);
	}

	public MapCompassView(Context context, AttributeSet attrs, int code) {
		super(context, attrs);
		mContext = context;
		mMapViewCode = code;
		LoadImageResource(context);

	}

	public MapCompassView(Context context, AttributeSet attrs, int defStyle,
			int code) {
		super(context, attrs, defStyle);
		mContext = context;
		mMapViewCode = code;
		LoadImageResource(context);
	}

	private void LoadImageResource(Context context) {

		DisplayMetrics display = context.getResources().getDisplayMetrics();
		float density = display.density;
		// For example, density 1.5 gives a ratio of 0.5, so a 90 px image becomes 45 px wide and
		// mCenterX is 22 + 10 = 32.
		zoomratio = density / 3;
		mBitmap = ((BitmapDrawable) Resource.getDrawableFromAssets(context,
				"res/image/compass.png")).getBitmap();
		mWidth = (int) (mBitmap.getWidth()*zoomratio);
		mHeight = (int) (mBitmap.getHeight()*zoomratio);
		// Must run before anything is drawn or touched, because onDraw and isInRect read
		// mRotatedBitmap's size without a null check.
		setRotateAngle(0);

		mCenterX = mWidth / 2 + 10;
		mCenterY = mHeight / 2 + 10;
	}

	private boolean isInRect(float f_x, float f_y) {

		// Uses the rotated bitmap's size, so the hit box follows the drawn bounds, which grow for
		// angles that are not multiples of 90.
		int w = (int) (mRotatedBitmap.getWidth()*zoomratio);
		int h = (int) (mRotatedBitmap.getHeight()*zoomratio);
		if (f_x > mCenterX - w / 2 && f_x < mCenterX + w / 2
				&& f_y > mCenterY - h / 2 && f_y < mCenterY + h / 2) {
			return true;
		}
		return false;
	}

	public int getCompassHeight() {
		return this.mHeight;
	}

	public int getCompassWidth() {
		return this.mWidth;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable bitmapDrawable = NIImageFormat.bitmap2Drawable(mRotatedBitmap);
		int w = (int) (mRotatedBitmap.getWidth()*zoomratio);
		int h = (int) (mRotatedBitmap.getHeight()*zoomratio);
		bitmapDrawable.setBounds(mCenterX - w / 2, mCenterY - h / 2, mCenterX
				+ w / 2, mCenterY + h / 2);
		bitmapDrawable.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's specs and reports the scaled size of the unrotated image.
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean response = false;
		if (mResponseTouch) {
			super.onTouchEvent(event);
			// Only touches inside the drawn compass are consumed; outside ones return false and
			// clear a pending press.
			if (isInRect(event.getX(), event.getY())) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					mTouchDown = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (mMKMapViewListener != null) {
						// Called on every release inside the compass, even without a matching
						// press.
						mMKMapViewListener.onMapCompass();
					}
					// The event is raised only after a press inside the compass and only when the
					// compass is not already at angle 0.
					if (mTouchDown && mPreAngle != 0) {
						mTouchDown = false;
						SubViewEvent.notice(SubViewEvent.view_compass, 0,
								"", mMapViewCode);
					}
				}
				response = true;
			} else {
				if (mTouchDown) {
					mTouchDown = false;
				}
			}
		}
		return response;
	}

	public void regMapViewListener(MKMapViewListener listener) {
		mMKMapViewListener = listener;
	}

	public void setCompassMargin(int centerx, int centery) {
		mCenterX = centerx;
		mCenterY = centery;
		postInvalidate();
	}

	public void setCompassSelfDraw(Drawable drawable) {

		DisplayMetrics display = mContext.getResources().getDisplayMetrics();
		float density = display.density;
		zoomratio = density / 3;
		mBitmap = ((BitmapDrawable) drawable).getBitmap();
		mWidth = (int) (mBitmap.getWidth()*zoomratio);
		mHeight = (int) (mBitmap.getHeight()*zoomratio);
		setRotateAngle(0);

		// Recentres for the new image only while the centre still holds 10,10; any other centre,
		// such as one from setCompassMargin, is kept.
		if (mCenterX == 10 && mCenterY == 10) {
			mCenterX = mWidth / 2 + 10;
			mCenterY = mHeight / 2 + 10;
		}
	}

	public void setResponseTouchEvent(boolean bUseDefaultResponse) {
		this.mResponseTouch = bUseDefaultResponse;

	}

	public void setRotateAngle(int angle) {
		mPreAngle = angle;
		mRotatedBitmap = null;
		mMatrix.reset();
		mMatrix.postScale(0.5f, 0.5f);
		// Rotates around the bitmap origin; createBitmap then makes a new bitmap that holds the
		// whole rotated image.
		mMatrix.setRotate(angle);
		mRotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(),
				mBitmap.getHeight(), mMatrix, true);

		postInvalidate();
	}

}
