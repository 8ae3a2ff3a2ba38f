/*
 * Draws a map scale bar, a density-specific image of variable width with a distance label below
 * it. The bar sits at the bottom-left of the view unless a caller fixes its position. The density
 * bucket picked in LoadImageResource sets the text size and image. calcScalePosition turns the
 * left and top corner, width and height into the image bounds and the label baseline that onDraw
 * and getScaleArea use. onTouchEvent always returns false.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.tools.NILog;
import com.qualatra.sdk.tools.Resource;

public class MapScaleView extends View
{
	private Paint mPaint = new Paint();

	private Drawable mScaleDrawable;

	private int mScaleWidth = 102;
	private String mScaleMeters = "m";
	private int mScaleHeight = 10;

	private int mTextHeight = 0;
	private int mScaleLeft = 0;
	private int mScaleRight = 0;
	private int mScaleTop = 0;
	private int mScaleBottom = 0;

	private float mScaleText_X = 0;

	private float mScaleText_Y = 0;
	private final static int MIN_SCALEWIDTH = 19;
	private float mTextsize = 13.0f;
	private Context mContext = null;
	// 外部使用setmapviewpos 标志
	private boolean bSetViewpPosSelf = false;

	public MapScaleView(Context context)
	{
		super(context);
		LoadImageResource(context);
	}

	public MapScaleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LoadImageResource(context);
	}

	public MapScaleView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LoadImageResource(context);
	}

	// 加载资源文件
	private void LoadImageResource(Context context)
	{
		// Buckets: above 2 gives 22 px text with scale_30, (1.5, 2] gives 17 with scale_20, (1,
		// 1.5] gives 15 and ≤1 gives 13, both with scale_15.
		float density = context.getResources().getDisplayMetrics().density;
		Log.e("", "wwwwwwww----density=" + density);
		if (density <= 2 && density > 1.5)
		{
			mTextsize = 17.0f;
			mScaleDrawable = Resource.getDrawableFromAssets(context,
					"res/image/scale_20.png");
		}
		else if (density <= 1.5 && density > 1)
		{
			mTextsize = 15.0f;
			mScaleDrawable = Resource.getDrawableFromAssets(context,
					"res/image/scale_15.png");
		}
		else if (density <= 1)
		{
			mTextsize = 13.0f;
			mScaleDrawable = Resource.getDrawableFromAssets(context,
					"res/image/scale_15.png");
		}
		else if (density > 2)
		{
			mTextsize = 22.0f;
			mScaleDrawable = Resource.getDrawableFromAssets(context,
					"res/image/scale_30.png");
		}
		// The bar height in pixels is the image's intrinsic height times density.
		mScaleHeight = (int) (density * mScaleDrawable.getIntrinsicHeight());

		mPaint.setARGB(255, 0, 0, 0);// 设置比例尺字体的颜色
		mPaint.setTextAlign(Paint.Align.LEFT);// 设置字体左对齐
		mPaint.setTextSize(mTextsize);
		mPaint.setAntiAlias(true);
		mContext = context;
		// Measured only after the text size is set, because the font metrics depend on it.
		mTextHeight = getFontHeight();
	}
	
	/*
	 * 计算比例尺及文字的绘制位置
	 */
	private void calcScalePosition()
	{
		// Example at density 3: left 30, top 1800, width 150 and height 30 give right 180, bottom
		// 1830 and a label baseline at 1860.
		mScaleRight = mScaleLeft + mScaleWidth;
		mScaleBottom = mScaleTop + mScaleHeight;
		mScaleText_X = mScaleLeft;
		
        float density = mContext.getResources().getDisplayMetrics().density;
		if (density <= 2 && density > 1.5)// 修改比例尺位置
		{
			mScaleText_Y = mScaleBottom + 20;
		}
		else if (density <= 1.5 && density > 1)
		{
			mScaleText_Y = mScaleBottom + 15;
		}
		else if (density <= 1)
		{
			mScaleText_Y = mScaleBottom + 10;
		}
		else if (density > 2)
		{
			mScaleText_Y = mScaleBottom + 30;
		}
	}

	public int getFontHeight()
	{
		Paint.FontMetrics fm = mPaint.getFontMetrics();

		// From the top of the tallest glyph to the lowest descent, rounded up, plus 2 px of
		// spacing.
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	public Rect getScaleArea()
	{
		Rect tmpRect = new Rect();
		tmpRect.left = mScaleLeft;
		tmpRect.top = mScaleTop;
		tmpRect.right = mScaleRight;  
		// The area runs down to the label baseline plus the text size, so it covers the label
		// below the bar.
		tmpRect.bottom = Math.round(mScaleText_Y) + Math.round(mPaint.getTextSize());
		return tmpRect;
	}

	public int getScaleWidth()
	{
		return mScaleWidth;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		mScaleDrawable.setBounds(mScaleLeft, mScaleTop, mScaleRight,
				mScaleBottom);
		mScaleDrawable.draw(canvas);

		canvas.drawText(mScaleMeters, mScaleText_X, mScaleText_Y, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);

		// Returning false lets touches on the scale bar reach the views beneath it.
		return false;
	}

	public void setScalePosition(int top, int left)
	{
		NILog.e("mapsaleview","setScalePosition top" + top + ",left=" + left);
		// Once set, later viewsizechanged calls stop moving the bar. Note that the argument order
		// is top, then left.
		bSetViewpPosSelf = true;
		mScaleLeft = left;
		mScaleTop = top;

		calcScalePosition();
	}

	public void setScaleWidthAndMeters(int scaleWidth, String scaleMeters)
	{
		// A width below 19 keeps the previous mScaleWidth. Otherwise the width is scaled by
		// density, so 50 at density 3 becomes 150 px, and if that fails the width falls back to
		// 19.
		if (scaleWidth >= MIN_SCALEWIDTH)
		{
			try
			{
				mScaleWidth = (int) (scaleWidth * mContext.getResources()
								.getDisplayMetrics().density);
			}
			catch (Exception ex)
			{
				mScaleWidth = MIN_SCALEWIDTH;
			}
		}
		mScaleMeters = scaleMeters;
		calcScalePosition();

		postInvalidate();
	}

	public void viewsizechanged(int w, int h)
	{
		// Puts the bar a bucket-sized margin from the left and bottom, leaving room for the label.
		// For h=1920 at density 3, top = 1920 - 30 - mScaleHeight - mTextHeight.
		if (!bSetViewpPosSelf)
		{
			float density = mContext.getResources().getDisplayMetrics().density;
			if (density <= 2 && density > 1.5)// 修改比例尺位置
			{
				mScaleLeft = 20;
				mScaleTop = h - 20
						- mScaleHeight - mTextHeight;
			}
			else if (density <= 1.5 && density > 1)
			{
				mScaleLeft = 15;
				mScaleTop = h - 15
						- mScaleHeight - mTextHeight;
			}
			else if (density <= 1)
			{
				mScaleLeft = 10;
				mScaleTop = h - 10
						- mScaleHeight - mTextHeight;
			}
			else if (density > 2)
			{
				mScaleLeft = 30;
				mScaleTop = h - 30
						- mScaleHeight - mTextHeight;
			}

			// 修改比例尺位置后, 重新计算绘制区域
			calcScalePosition();
		}
	}

}
