/*
 * Draws a traffic on/off toggle button from two images and reports each tap through SubViewEvent,
 * tagged with the map view code given at construction. The bShowTraffic state (0 or 1) and the
 * shown image always change together. A tap in onTouchEvent changes them and sends a notice, while
 * setTraffic changes them without one. The button is drawn at mLeft/mTop at the size taken from
 * the up image, and setTrafficSelfDraw can replace both images with ones the caller supplies.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualatra.sdk.tools.Resource;

public class MapTrafficEventView extends View
{
	private int mMapViewCode;
	private Context mContext = null;// 保存上下文

	private Drawable mDrawable;// 当前显示的按钮图片
	private Drawable mUpDrawable;// 路况关闭时的按钮图片
	private Drawable mDownDrawable;// 路况打开时的按钮图片

	private float zoomratio;
	
	private int mWidth = 0;// 按钮宽度
	private int mHeight = 0;// 按钮高度

	private int mLeft = 0;// 按钮 绘制界面左上角x值

	private int mTop = 0;

	private int bShowTraffic = 0; // 是否显示路况

	public MapTrafficEventView(Context context, int mapViewCode)
	{
		super(context);
		mContext = context;
		mMapViewCode = mapViewCode;
		LoadImageResource();// 加载资源文件
	}

	public MapTrafficEventView(Context context, AttributeSet attrs, int mapViewCode)
	{
		super(context, attrs);
		mContext = context;
		mMapViewCode = mapViewCode;
		LoadImageResource();// 加载资源文件
	}

	public MapTrafficEventView(Context context, AttributeSet attrs,
			int defStyle, int mapViewCode)
	{
		super(context, attrs, defStyle);
		mContext = context;
		mMapViewCode = mapViewCode;
		LoadImageResource();// 加载资源文件
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		super.onTouchEvent(event);
		int code;
		float x = event.getX();
		float y = event.getY();

		// Bounds are strict, so a touch exactly on an edge falls outside. Every event inside is
		// consumed, so the later ACTION_UP still reaches this view, but only ACTION_UP flips the
		// state.
		if (x > mLeft && x < mLeft + mWidth && y > mTop && y < mTop + mHeight)
		{
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				bShowTraffic = (bShowTraffic == 0) ? 1 : 0;
				
				if (bShowTraffic == 1)
				{
					code = SubViewEvent.traffic_event_on;
					mDrawable = mDownDrawable;
				}
				else
				{
					code = SubViewEvent.traffic_event_off;
					mDrawable = mUpDrawable;
				}
				
				// The notice carries mMapViewCode so that receivers can tell which map view the
				// toggle belongs to.
				SubViewEvent.notice(SubViewEvent.view_trafficevent,code,"", mMapViewCode);
			}
			postInvalidate();
			return true; //为true 后面的view收不到消息
		}
		return false;
	}

	private void LoadImageResource()
	{

		mUpDrawable = Resource.getDrawableFromAssets(mContext,
				"res/image/map_button_traffic_square_up.png");
		mDownDrawable = Resource.getDrawableFromAssets(mContext,
				"res/image/map_button_traffic_square_down.png");

		mDrawable = mUpDrawable;
		// The size is taken from the up image and is used for both states.
		mWidth = Resource.getWidth(mDrawable);
		mHeight = Resource.getHeight(mDrawable);
	}

	public int getButtonHeight()
	{
		return mHeight;
	}

	public int getButtonWidth()
	{
		return mWidth;
	}

	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec)
	{
		// The measure specs are ignored; the view always asks for exactly the button's image size.
		setMeasuredDimension(mWidth, mHeight);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		mDrawable.setBounds(mLeft, mTop, mLeft + mWidth, mTop + mHeight);
		mDrawable.draw(canvas);
	}

	public void setButtonLeft(int left)
	{
		mLeft = left;
	}

	public void setButtonTop(int top)
	{
		mTop = top;
	}



	/**
	 * Sets the state and image directly and sends no SubViewEvent notice.
	 */
	public void setTraffic(boolean bShow)
	{
		if (bShow == false)
		{
			bShowTraffic = 0;
			mDrawable = mUpDrawable;
		}
		else
		{
			bShowTraffic = 1;
			mDrawable = mDownDrawable;
		}
		postInvalidate();
	}


	public void setTrafficSelfDraw (Drawable upImage, Drawable downImage)
	{
		zoomratio =  mContext.getResources().getDisplayMetrics().density / 3;
		
		mUpDrawable = upImage;
		mDownDrawable = downImage;

		mDrawable = mUpDrawable;
		// The button size is taken again from the new up image; the toggle state itself is not
		// reset.
		mWidth = Resource.getWidth(mDrawable);
		mHeight = Resource.getHeight(mDrawable);
	}
	
}
