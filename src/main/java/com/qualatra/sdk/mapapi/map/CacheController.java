/*
 * Collects map position, zoom, rotation, click and gesture settings so they can be forwarded later
 * to the MapController's mMapCtrler. Each save or set method stores its value in a field and
 * raises a matching flag. run() then sends only the flagged values, in a fixed order. reset()
 * lowers every flag but keeps the stored values, so a run() after reset sends nothing until
 * something is saved again.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Point;

import com.qualatra.sdk.mapshell.MKBaseMapStatus;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 地图加载完成前缓存控制操作，加载完成后再依次执行
 */
class CacheController {
	private GeoPoint mGeopointCenter;
	private Point mCenterPoint;
	private int mRotate;// 旋转的角度，不设置默认为0
	private float mZoomLevel;// 设置地图缩放级别
	private boolean mZoomEnable;
	private boolean mRotateEnable;
	private boolean mScrollEnable;

	private boolean mZoomWithCenter;
	private boolean mRotateWithCenter;
	private GeoPoint mAnimateToGeopoint;
	private Point scrollByPoint;
	private boolean isEnableClick;
	/**
	 * run() reaches the map only through this controller's mMapCtrler, so that must be non-null
	 * whenever run() executes.
	 */
	final MapController controller;

	/**
	 * Each flag records that its value was set since the last reset. Without the flags, run()
	 * could not tell a default from a request: the default zoom of 12 is never sent unless
	 * saveZoom was called.
	 */
	private boolean enableClick_flag = false;
	private boolean setCenter_flag = false;
	private boolean setCenterToPixel_flag = false;
	private boolean animateTo_flag = false;
	private boolean setRotation_flag = false;
	private boolean setZoom_flag = false;
	private boolean setZoomGesturesEnabled_flag = false;
	private boolean setRotationGesturesEnabled_flag = false;
	private boolean setScrollGesturesEnabled_flag = false;
	private boolean setZoomWithTouchEventCenterEnabled_flag = false;
	private boolean setRotateWithTouchEventCenterEnabled_flag = false;
	private boolean srollBy_flag = false;
	private boolean setMapStatus_flag = false;
	private MKBaseMapStatus mMKBaseMapStatus;

	/**
	 * These defaults are what the is* getters report before any setter runs. The center, pixel,
	 * animate and scroll targets stay null until their methods are called.
	 */
	CacheController(MapController mapController) {
		controller = mapController;

		isEnableClick = true;
		mGeopointCenter = null;
		mCenterPoint = null;
		mRotate = 0;
		mZoomLevel = 12f;
		mZoomEnable = true;
		mRotateEnable = true;
		mScrollEnable = true;
		mZoomWithCenter = true;
		mRotateWithCenter = true;
		mAnimateToGeopoint = null;
		scrollByPoint = null;
	}

	/**
	 * The getters return the cached value, which may not have been sent to the map yet.
	 */
	public boolean isRotateWithTouchEventCenterEnabled() {
		return mRotateWithCenter;
	}

	public boolean isRotationGesturesEnabled() {
		return mRotateEnable;
	}

	public boolean isScrollGesturesEnabled() {
		return mScrollEnable;
	}

	public boolean isZoomGesturesEnabled() {
		return mZoomEnable;
	}

	public boolean isZoomWithTouchEventCenterEnabled() {
		return mZoomWithCenter;
	}

	/**
	 * Only the flags are cleared, so the getters keep reporting the last values set.
	 */
	public void reset() {
		enableClick_flag = false;
		setCenter_flag = false;
		setCenterToPixel_flag = false;
		animateTo_flag = false;
		setRotation_flag = false;
		setZoom_flag = false;
		setZoomGesturesEnabled_flag = false;
		setRotationGesturesEnabled_flag = false;
		setScrollGesturesEnabled_flag = false;
		setZoomWithTouchEventCenterEnabled_flag = false;
		setRotateWithTouchEventCenterEnabled_flag = false;
		srollBy_flag = false;
		setMapStatus_flag = false;
	}

	/**
	 * Steps run in this fixed order whatever order the values were saved in. Saving a zoom and
	 * then a center still sends the center first.
	 */
	public void run() {
		if (enableClick_flag) {
			controller.mMapCtrler.enableClick(isEnableClick);
		}

		// The saved point is dereferenced only here, so a null passed to saveCenter fails at
		// replay time rather than when it is saved.
		if (setCenter_flag) {
			controller.mMapCtrler.setCenter(mGeopointCenter.getLatitudeE6(),
					mGeopointCenter.getLongitudeE6());
		}

		if (setCenterToPixel_flag) {
			controller.mMapCtrler.setCenterToPixel(mCenterPoint.x,
					mCenterPoint.y);
		}

		// As with the center, a null passed to saveAnimateTo surfaces only at this call.
		if (animateTo_flag) {
			controller.mMapCtrler.animateTo(
					mAnimateToGeopoint.getLatitudeE6(),
					mAnimateToGeopoint.getLongitudeE6());
		}

		if (srollBy_flag) {
			controller.mMapCtrler.scrollBy(scrollByPoint.x, scrollByPoint.y);
		}

		if (setMapStatus_flag) {
			controller.mMapCtrler.setMapStatus(mMKBaseMapStatus);
		}

		if (setRotation_flag) {
			controller.mMapCtrler.setRotation(mRotate);
		}

		if (setZoom_flag) {
			controller.mMapCtrler.setZoom(mZoomLevel);
		}

		if (setZoomGesturesEnabled_flag) {
			controller.mMapCtrler.setZoomGesturesEnabled(mZoomEnable);
		}

		if (setRotationGesturesEnabled_flag) {
			controller.mMapCtrler.setRotationGesturesEnabled(mRotateEnable);
		}

		if (setScrollGesturesEnabled_flag) {
			controller.mMapCtrler.setScrollGesturesEnabled(mScrollEnable);
		}

		if (setZoomWithTouchEventCenterEnabled_flag) {
			controller.mMapCtrler.setZoomWithTouchEventCenterEnabled(mZoomWithCenter);
		}

		if (setRotateWithTouchEventCenterEnabled_flag) {
			controller.mMapCtrler.setRotateWithTouchEventCenterEnabled(mRotateWithCenter);
		}
	}

	/**
	 * Only the last target is kept, so two calls before run() replay a single animation.
	 */
	public void saveAnimateTo(GeoPoint mAnimateToGeopoint) {
		this.mAnimateToGeopoint = mAnimateToGeopoint;

		animateTo_flag = true;
	}

	public void saveCenter(GeoPoint geopointCenter) {
		this.mGeopointCenter = geopointCenter;

		setCenter_flag = true;
	}

	public void saveMapStatus(MKBaseMapStatus baseMapstatus) {
		this.mMKBaseMapStatus = baseMapstatus;

		setMapStatus_flag = true;
	}

	public void saveRotation(int rotate) {
		this.mRotate = rotate;

		setRotation_flag = true;
	}

	/**
	 * Scrolls overwrite rather than add up. saveScrollBy(10, 0) followed by saveScrollBy(5, 0)
	 * replays only scrollBy(5, 0).
	 */
	public void saveScrollBy(int x, int y) {
		scrollByPoint = new Point(x, y);

		srollBy_flag = true;
	}

	public void saveZoom(float level) {
		this.mZoomLevel = level;

		setZoom_flag = true;
	}

	/**
	 * The pixel center is independent of saveCenter's geo point. If both are set, run() sends the
	 * geo center first and then the pixel center.
	 */
	public void setCenterToPixel(int x, int y) {
		this.mCenterPoint = new Point(x, y);

		setCenterToPixel_flag = true;
	}

	public void setEnableClick(boolean flag) {
		this.isEnableClick = flag;

		enableClick_flag = true;
	}

	public void setRotateWithTouchEventCenterEnabled(boolean enable) {
		this.mRotateWithCenter = enable;

		setRotateWithTouchEventCenterEnabled_flag = true;
	}

	public void setRotationGesturesEnabled(boolean enable) {
		this.mRotateEnable = enable;

		setRotationGesturesEnabled_flag = true;
	}

	public void setScrollGesturesEnabled(boolean enable) {
		this.mScrollEnable = enable;

		setScrollGesturesEnabled_flag = true;
	}

	public void setZoomGesturesEnabled(boolean enable) {
		this.mZoomEnable = enable;

		setZoomGesturesEnabled_flag = true;
	}

	public void setZoomWithTouchEventCenterEnabled(boolean enable) {
		this.mZoomWithCenter = enable;

		setZoomWithTouchEventCenterEnabled_flag = true;
	}
}
