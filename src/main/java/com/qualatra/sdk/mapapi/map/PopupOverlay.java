/*
 * Shows a bubble made of one, two or three bitmaps at a single map point, placing the pieces with
 * per-item anchors, and passes taps to a PopupClickListener. Each showPopup call first clears the
 * old items if mBitmapCount says a bubble is shown, then records the new count, adds the items and
 * refreshes the map. hidePop clears the items and resets the count to 0. The overlay is set
 * high-level with tap priority 2, and onTap reports every tap as handled.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.NIImageFormat;
import com.qualatra.sdk.tools.Resource;

public class PopupOverlay extends Overlay {

	private Drawable mFirstDrawable;
	private Drawable mSecondDrawable;
	private Drawable mThirdDrawable;

	private MapView mMapView = null;
	private PopupClickListener mListener = null;
	/**
	 * Number of bitmaps in the bubble now shown, 0 when none; the show methods read it to decide
	 * whether old items must be removed first.
	 */
	private int mBitmapCount = 0;

	/**
	 * 构造函数
	 * 
	 * @param mapview
	 *            地图控制类
	 * @param clickedListener
	 *            弹出气泡点击监听类
	 */
	public PopupOverlay(MapView mapview, PopupClickListener clickedListener) {
		super(mapview);
		mMapView = mapview;
		mListener = clickedListener;
		setHighLevel(true);
		clickPriority = 2;
	}

	/**
	 * Builds an item with empty title and snippet, so only the marker image shows.
	 */
	private OverlayItem MakeOverlayItem(Drawable marker,GeoPoint point,float ax,float ay){
		OverlayItem item = new OverlayItem();
		item.setSnippet("");
		item.setTitle("");
		item.setMarker(marker);
		item.setGeoPoint(point);
		item.setAnchor(ax, ay);
		return item;
	}
	
	/**
	 * Reads bitmaps[0] to [2], and all three pieces share point p; the anchors only set where each
	 * image sits. With w=20, w2=100, w1=20, all heights 40 and yOffset=10, the anchors are x0=3.5,
	 * x1=0.5 and x2=-2.5, and every y is 1.25. Multiplied by width, x0 gives 70 px, which is w
	 * plus half of w2, and x2 gives -50 px. Multiplied by height, every y gives 50 px, which is
	 * h2+yOffset.
	 */
	private void showthreebmp(Bitmap bitmaps[], GeoPoint p, int yOffset) {
		mFirstDrawable = NIImageFormat.bitmap2Drawable(bitmaps[0]);
		mSecondDrawable = NIImageFormat.bitmap2Drawable(bitmaps[1]);
		mThirdDrawable = NIImageFormat.bitmap2Drawable(bitmaps[2]);
		int w = Resource.getWidth(mFirstDrawable, false); 
		int h = Resource.getHeight(mFirstDrawable, false);
		int w1 = Resource.getWidth(mThirdDrawable, false); 
		int h1 = Resource.getHeight(mThirdDrawable, false);
		int w2 = Resource.getWidth(mSecondDrawable, false); 
		int h2 = Resource.getHeight(mSecondDrawable, false);
		float x0 = ((w+0.5f*w2)*1f)/((float)w);
		float y0 = ((float)(h2+yOffset)*1f)/((float)h);
		float x1 = 0.5f;
		float y1 = ((float)(h2+yOffset)*1f)/((float)h2);
		float x2 = -0.5f*((float)w2)/((float)w1);
		float y2 = ((float)(h2+yOffset)*1f)/((float)h1);

		OverlayItem item0 = MakeOverlayItem(mFirstDrawable,p,x0,y0);
		OverlayItem item1 = MakeOverlayItem(mSecondDrawable,p,x1,y1);
		OverlayItem item2 = MakeOverlayItem(mThirdDrawable,p,x2,y2);
		this.AddItem(item0);
		this.AddItem(item1);
		this.AddItem(item2);
		mMapView.refresh();
	}

	/**
	 * The first anchor is x=1 and the second x=0, so the two images meet at the point. Both use y
	 * from the first image's height: h=30 and yOffset=10 give 40/30, about 1.33.
	 */
	private void showtwobmp(Bitmap bitmaps[], GeoPoint p, int yOffset) {
		mFirstDrawable = NIImageFormat.bitmap2Drawable(bitmaps[0]);
		mSecondDrawable = NIImageFormat.bitmap2Drawable(bitmaps[1]);
		int h = Resource.getHeight(mFirstDrawable, false);
		float x0 = 1.0f;
		float y0 = ((float)(h+yOffset)*1f)/((float)h);
		float x1 = 0f;
		float y1 = y0;
		OverlayItem item0 = MakeOverlayItem(mFirstDrawable, p, x0, y0);
		OverlayItem item1 = MakeOverlayItem(mSecondDrawable, p, x1, y1);
		this.AddItem(item0);
		this.AddItem(item1);
		mMapView.refresh();
	}

	/**
	 * 返回该Overlay的优先级
	 * 
	 * @return 优先级数值，数值越大，优先级越高
	 */
	public int getOverlayPriority() {
		return super.getOverlayPriority();
	}

	/**
	 * 隐藏气泡
	 */
	public void hidePop() {
		// Does nothing, not even a refresh, when no items are shown.
		if (this.size() > 0) {
			this.RemoveAll();
			mBitmapCount = 0;
			mMapView.refresh();
		}
	}

	protected boolean onTap(int[] indexes) {
		if (mListener != null) {
			mListener.onClickedPopup(indexes);
		}
		// Returns true even when no listener is set.
		return true;
	}

	/**
	 * 设置该Overlay的优先级
	 * 
	 * @param priority
	 *            优先级
	 */
	public void setOverlayPriority(int priority) {
		super.setOverlayPriority(priority);
	}

	/**
	 * 显示气泡
	 * 
	 * @param bitmap
	 *            用于显示的bitmap
	 * @param p
	 *            显示的地理位置
	 * @param yOffset
	 *            y方向偏移量
	 */
	public void showPopup(Bitmap bitmap, GeoPoint p, int yOffset) {
		
		if (mBitmapCount > 0) {
			this.RemoveAll();
		}
		mBitmapCount = 1;
		mFirstDrawable = NIImageFormat.bitmap2Drawable(bitmap);
		int h = Resource.getHeight(mFirstDrawable, false);
		float x0 = 0.5f;
		// With h=50 and yOffset=20, y0 is 70/50 = 1.4, placing the image's bottom 20 px above the
		// point.
		float y0 = ((float)(h+yOffset)*1f)/((float)h);

		OverlayItem item0 = MakeOverlayItem(mFirstDrawable, p, x0, y0);
		this.AddItem(item0);
		mMapView.refresh();
	}

	/**
	 * 显示气泡
	 * 
	 * @param bitmaps
	 *            用于显示的bitmap数组
	 * @param p
	 *            显示的地理位置
	 * @param yOffset
	 *            y方向偏移量
	 */
	public void showPopup(Bitmap bitmaps[], GeoPoint p, int yOffset) {
		// A null array is ignored and the current bubble stays.
		if (bitmaps != null) {
			if (mBitmapCount > 0) {
				this.RemoveAll();
			}
			mBitmapCount = bitmaps.length;
			// For an empty array or more than three bitmaps no case matches: the old bubble is
			// already removed, nothing is added and mBitmapCount keeps the array length. Case 1
			// re-enters the single-bitmap showPopup, which sees the count as 1 and removes the
			// already empty items again.
			switch (mBitmapCount) {
			case 1:
				this.showPopup(bitmaps[0], p, yOffset);
				break;
			case 2:
				this.showtwobmp(bitmaps, p, yOffset);
				break;
			case 3:
				this.showthreebmp(bitmaps, p, yOffset);
				break;
			}
		}
	}

}
