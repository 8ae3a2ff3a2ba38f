/*
 * Routes map-control calls by load state: until this view's map is loaded, setters go to a
 * CacheController and most getters read from it, and after loading they go to a MapBaseController
 * built over the view's MapNaviCtrl. A listener registered with Mutual switches between the two
 * modes. A resume notice carrying this view's hash code builds the base controller, sets the
 * loaded flag and then calls mCache.run(). A pause notice clears the flag and resets the cache.
 * Zoom-step, zoom-to-span and stopAnimation calls are never cached; they act only once a base
 * controller exists and are otherwise dropped.
 */
package com.qualatra.sdk.mapapi.map;

import android.os.Message;
import android.view.MotionEvent;

import com.qualatra.sdk.common.MessageAdapter;
import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.mapapi.map.subview.Mutual.MutualInterface;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapshell.MKBaseMapStatus;
import com.qualatra.sdk.mapshell.MapBaseController;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * 地图控制器
 */
public class MapController {

	/**
	 * Assigned only on resume and never cleared on pause, so once it has been created the null
	 * checks in the zoom methods keep passing while the map is paused.
	 */
	MapBaseController mMapCtrler = null;
	/**
	 * Re-read from the view on both pause and resume; handleFling is the only method gated on it.
	 */
	MapNaviCtrl mMapNaviCtrl = null;
	MapView mMapView = null;
	/**
	 * Decides cache-or-live in every delegating method; it is true only between a resume notice
	 * and the next pause notice for this view.
	 */
	boolean bLoadFinish = false;
	/**
	 * Built with a reference back to this controller.
	 */
	CacheController mCache = null;

	public MapController(MapView mapView) {
		mMapView = mapView;
		mCache = new CacheController(this);

		// A notice changes state only when its code equals this view's hashCode, so notices meant
		// for other map views are ignored.
		Mutual.setListener(new MutualInterface() {

			@Override
			public void MutuanPauseNotify(int code) {
				if (code == mMapView.hashCode()) {
					mMapNaviCtrl = mMapView.getMapNaviCtrl();
					// The flag is cleared before the cache is reset, so calls made after this
					// point are saved into the cache instead of reaching the base controller.
					bLoadFinish = false;

					mCache.reset();
				}

			}

			@Override
			public void MutuanResumeNotify(int code) {
				if (code == mMapView.hashCode()) {
					mMapNaviCtrl = mMapView.getMapNaviCtrl();
					// A new base controller is created on every resume, wrapping the navigation
					// control the view holds at that moment.
					mMapCtrler = new MapBaseController(mMapNaviCtrl);

					bLoadFinish = true;

					// The flag is set before mCache.run(), so from then on calls through this
					// controller reach mMapCtrler directly.
					mCache.run();
				}

			}

		});
	}

	/**
	 * 地图移动到指定的地理位置（带动画）
	 * 
	 * @param geoPoint
	 */
	public void animateTo(GeoPoint geoPoint) {

		if (!bLoadFinish) {
			mCache.saveAnimateTo(geoPoint);
		} else {

			// Coordinates are passed as integer microdegrees, so a latitude of 39.9 degrees
			// arrives as 39900000.
			mMapCtrler.animateTo(geoPoint.getLatitudeE6(),
					geoPoint.getLongitudeE6());
		}
	}

	/**
	 * Routed like animateTo(GeoPoint), but the message is passed to MessageAdapter in both states,
	 * even when the move was only cached.
	 */
	public void animateTo(GeoPoint geoPoint, Message message) {
		if (!bLoadFinish) {
			mCache.saveAnimateTo(geoPoint);
		} else {
			mMapCtrler.animateTo(geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
		}

		MessageAdapter.setMessage(message);
	}

	/**
	 * 设置是否允许触屏事件生效
	 * 
	 * @param flag
	 */
	public void enableClick(boolean flag) {

		if (!bLoadFinish) {
			mCache.setEnableClick(flag);
		} else {

			mMapCtrler.enableClick(flag);
		}
	}

	/**
	 * 获取MapBaseController
	 */
	public MapBaseController getBaseController() {
		// Null until the first resume notice for this view arrives.
		return mMapCtrler;
	}

	/**
	 * Sends two touch events, codes 3 and 4, at the start and end pointer positions with
	 * coordinates truncated to int. The velocities are not read, and false is returned on every
	 * path.
	 */
	public boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// This is null until the first pause or resume notice for this view, and the fling is then
		// ignored.
		if (mMapNaviCtrl == null) {
			return false;
		}
		mMapNaviCtrl.MapNaviCtrl_KeyTouchEvent(3, (int) e1.getX(),
				(int) e1.getY(), 0);
		mMapNaviCtrl.MapNaviCtrl_KeyTouchEvent(4, (int) e2.getX(),
				(int) e2.getY(), 0);

		return false;
	}

	public boolean isMapLoadFinish() {
		return bLoadFinish;
	}

	/**
	 * 获取是否是双指滑动以地图中心作为旋转中心的标志
	 */
	public boolean isRotateWithTouchEventCenterEnabled() {
		// Before loading this reads the setting held by the cache, and after loading the base
		// controller's setting.
		return !bLoadFinish ? mCache.isRotateWithTouchEventCenterEnabled()
				: mMapCtrler.isRotateWithTouchEventCenterEnabled();
	}

	/**
	 * 获取旋转手势是否可用
	 */
	public boolean isRotationGesturesEnabled() {
		return !bLoadFinish ? mCache.isRotationGesturesEnabled()
				: mMapCtrler.isRotationGesturesEnabled();
	}

	/**
	 * 获取拖动手势是否可用
	 */
	public boolean isScrollGesturesEnabled() {
		return !bLoadFinish ? mCache.isScrollGesturesEnabled()
				: mMapCtrler.isScrollGesturesEnabled();
	}

	/**
	 * 获取缩放手势是否可用
	 */
	public boolean isZoomGesturesEnabled() {
		return !bLoadFinish ? mCache.isZoomGesturesEnabled()
				: mMapCtrler.isZoomGesturesEnabled();
	}

	/**
	 * 获取双指缩放以地图中心作为缩放中心的标志
	 */
	public boolean isZoomWithTouchEventCenterEnabled() {
		return !bLoadFinish ? mCache.isZoomWithTouchEventCenterEnabled()
				: mMapCtrler.isZoomWithTouchEventCenterEnabled();
	}

	/**
	 * 以当前中心点为基准移动地图(x,y)
	 * 
	 * @param x
	 * @param y
	 */
	public void scrollBy(int x, int y) {

		if (!bLoadFinish) {
			mCache.saveScrollBy(x, y);
		} else {

			mMapCtrler.scrollBy(x, y);
		}
	}

	/**
	 * 设置地图中心坐标
	 * 
	 * @param geoPoint
	 */
	public void setCenter(GeoPoint geoPoint) {

		// By operator precedence this reads null || (lat == 0 && lon == 0), so only a null point
		// or exactly (0,0) is skipped; a point at latitude 0 and longitude 5000000 still passes.
		if (geoPoint == null || geoPoint.getLatitudeE6() == 0
				&& geoPoint.getLongitudeE6() == 0) {
			return;
		}

		if (!bLoadFinish) {
			mCache.saveCenter(geoPoint);
		} else {

			mMapCtrler.setCenter(geoPoint.getLatitudeE6(),
					geoPoint.getLongitudeE6());
		}
	}

	/**
	 * 设置地图中心坐标
	 * 
	 * @param x
	 * @param y
	 */
	public void setCenterToPixel(int x, int y) {

		if (!bLoadFinish) {
			mCache.setCenterToPixel(x, y);
		} else {

			mMapCtrler.setCenterToPixel(x, y);
		}
	}

	/**
	 * 设置指南针的位置
	 * 
	 * @param x
	 * @param y
	 */
	public void setCompassMargin(int x, int y) {
		// Goes straight to the view whatever the load state, without using the cache.
		mMapView.setCompassPosition(x, y);
	}

	/**
	 * 设置地图状态
	 * 
	 * @param mapStatus
	 */
	public void setMapStatus(MKMapStatus mapStatus) {

		if (mapStatus != null) {
			// Zoom, rotation and overlook are always copied. The target point and screen point are
			// copied only when present, and otherwise keep MKBaseMapStatus's own defaults.
			MKBaseMapStatus baseMapstatus = new MKBaseMapStatus();
			baseMapstatus.mZoom = mapStatus.mZoom;
			baseMapstatus.mRotate = mapStatus.mRotate;// 旋转的角度
			baseMapstatus.mOverlooking = mapStatus.mOverlooking;// 地图侧视角

			if (mapStatus.mTargetGeo != null) {
				// The geographic target is stored as E6 integers taken from the GeoPoint.
				baseMapstatus.mTargetGeo.lon = mapStatus.mTargetGeo
						.getLongitudeE6();
				baseMapstatus.mTargetGeo.lat = mapStatus.mTargetGeo
						.getLatitudeE6();
			}

			if (mapStatus.mTargetScreen != null) {
				baseMapstatus.mTargetScreen.x = mapStatus.mTargetScreen.x;
				baseMapstatus.mTargetScreen.y = mapStatus.mTargetScreen.y;
			}

			if (!bLoadFinish) {
				mCache.saveMapStatus(baseMapstatus);
			} else {

				mMapCtrler.setMapStatus(baseMapstatus);
			}
		}
	}

	/**
	 * 设置地图状态
	 * 
	 * @param mapStatus
	 */
	public void setMapStatusWithAnimation(MKMapStatus mapStatus) {
		if (mapStatus != null) {
			// Builds the shell status exactly as setMapStatus does.
			MKBaseMapStatus baseMapstatus = new MKBaseMapStatus();
			baseMapstatus.mZoom = mapStatus.mZoom;
			baseMapstatus.mRotate = mapStatus.mRotate;// 旋转的角度
			baseMapstatus.mOverlooking = mapStatus.mOverlooking;// 地图侧视角

			if (mapStatus.mTargetGeo != null) {
				baseMapstatus.mTargetGeo.lon = mapStatus.mTargetGeo
						.getLongitudeE6();
				baseMapstatus.mTargetGeo.lat = mapStatus.mTargetGeo
						.getLatitudeE6();
			}

			if (mapStatus.mTargetScreen != null) {
				baseMapstatus.mTargetScreen.x = mapStatus.mTargetScreen.x;
				baseMapstatus.mTargetScreen.y = mapStatus.mTargetScreen.y;
			}

			// Before loading, the cache gets the same saveMapStatus call as the non-animated
			// variant.
			if (!bLoadFinish) {
				mCache.saveMapStatus(baseMapstatus);
			} else {
				mMapCtrler.setMapStatusWithAnimation(baseMapstatus);
			}
		}
	}

	/**
	 * 设置地图状态
	 * 
	 * @param mapStatus
	 * @param interval
	 *            动画时间间隔
	 */
	public void setMapStatusWithAnimation(MKMapStatus mapStatus, int interval) {
		if (mapStatus != null) {
			// Builds the shell status exactly as setMapStatus does.
			MKBaseMapStatus baseMapstatus = new MKBaseMapStatus();
			baseMapstatus.mZoom = mapStatus.mZoom;
			baseMapstatus.mRotate = mapStatus.mRotate;// 旋转的角度
			baseMapstatus.mOverlooking = mapStatus.mOverlooking;// 地图侧视角

			if (mapStatus.mTargetGeo != null) {
				baseMapstatus.mTargetGeo.lon = mapStatus.mTargetGeo
						.getLongitudeE6();
				baseMapstatus.mTargetGeo.lat = mapStatus.mTargetGeo
						.getLatitudeE6();
			}

			if (mapStatus.mTargetScreen != null) {
				baseMapstatus.mTargetScreen.x = mapStatus.mTargetScreen.x;
				baseMapstatus.mTargetScreen.y = mapStatus.mTargetScreen.y;
			}

			// Before loading, interval is not passed on; only the status is saved to the cache.
			if (!bLoadFinish) {
				mCache.saveMapStatus(baseMapstatus);
			} else {
				mMapCtrler.setMapStatusWithAnimation(baseMapstatus, interval);
			}
		}
	}

	/**
	 * 设置是否是双指滑动以地图中心作为旋转中心
	 * 
	 * @param enable
	 */
	public void setRotateWithTouchEventCenterEnabled(boolean enable) {
		if (!bLoadFinish) {
			mCache.setRotateWithTouchEventCenterEnabled(enable);
		} else {

			mMapCtrler.setRotateWithTouchEventCenterEnabled(enable);
		}
	}

	/**
	 * 设置地图旋转角度
	 * 
	 * @param degree
	 *            旋转角度
	 */
	public void setRotation(int degree) {

		if (!bLoadFinish) {
			mCache.saveRotation(degree);
		} else {

			mMapCtrler.setRotation(degree);
		}
	}

	/**
	 * 设置旋转手势是否可用
	 * 
	 * @param enable
	 */
	public void setRotationGesturesEnabled(boolean enable) {
		if (!bLoadFinish) {
			mCache.setRotationGesturesEnabled(enable);
		} else {

			mMapCtrler.setRotationGesturesEnabled(enable);
		}
	}

	/**
	 * 设置拖动手势是否可用
	 * 
	 * @param enable
	 */
	public void setScrollGesturesEnabled(boolean enable) {
		if (!bLoadFinish) {
			mCache.setScrollGesturesEnabled(enable);
		} else {
			mMapCtrler.setScrollGesturesEnabled(enable);
		}
	}

	/**
	 * 设置地图级别
	 * 
	 * @param level
	 * @return real level
	 */
	public float setZoom(float level) {

		if (!bLoadFinish) {
			mCache.saveZoom(level);
		} else {

			// After loading, the caller gets the level reported by the base controller; before
			// loading, the requested level is returned unchanged.
			level = mMapCtrler.setZoom(level);
		}

		return level;
	}

	/**
	 * 设置缩放手势是否可用
	 * 
	 * @param enable
	 */
	public void setZoomGesturesEnabled(boolean enable) {
		if (!bLoadFinish) {
			mCache.setZoomGesturesEnabled(enable);
		} else {
			mMapCtrler.setZoomGesturesEnabled(enable);
		}
	}

	/**
	 * 设置是否是双指缩放以地图中心作为缩放中心
	 * 
	 * @param enable
	 */
	public void setZoomWithTouchEventCenterEnabled(boolean enable) {
		if (!bLoadFinish) {
			mCache.setZoomWithTouchEventCenterEnabled(enable);
		} else {

			mMapCtrler.setZoomWithTouchEventCenterEnabled(enable);
		}
	}

	/**
	 * 停止动画
	 */
	public void stopAnimation() {
		// Not routed through the cache, so before the first resume this call has no effect.
		if (mMapCtrler != null) {
			mMapCtrler.stopAnimation();
		}
	}

	/**
	 * 放大地图尺度
	 */
	public boolean zoomIn() {
		// Short-circuits to false when no base controller exists, and otherwise returns that
		// controller's result.
		return mMapCtrler != null && mMapCtrler.zoomIn();
	}

	/**
	 * 保持当前位置不变量，放大地图尺度，位置由点的屏幕坐标确定
	 * 
	 * @param x
	 * @param y
	 */
	public boolean zoomInFixing(int x, int y) {
		// Returns false when no base controller exists.
		return mMapCtrler != null && mMapCtrler.zoomInFixing(x, y);
	}

	/**
	 * 缩小地图尺度
	 */
	public boolean zoomOut() {
		// Returns false when no base controller exists.
		return mMapCtrler != null && mMapCtrler.zoomOut();
	}

	/**
	 * 以屏幕坐标(x,y)为固定点缩放地图
	 * 
	 * @param x
	 * @param y
	 */
	public boolean zoomOutFixing(int x, int y) {
		// Returns false when no base controller exists.
		return mMapCtrler != null && mMapCtrler.zoomOutFixing(x, y);
	}

	/**
	 * 缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 */
	public void zoomToSpan(int latSpan, int lonSpan) {

		// A zero span on either axis, or no base controller, drops the call; this family of span
		// methods never stores anything in the cache.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpan(latSpan, lonSpan);
	}

	/**
	 * 缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 * @param levelOffset
	 */
	public void zoomToSpan(int latSpan, int lonSpan, int levelOffset) {

		// Uses the same guard as the two-argument zoomToSpan.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpan(latSpan, lonSpan, levelOffset);
	}

	/**
	 * 缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 * @param width
	 * @param height
	 * @param levelOffset
	 */
	public void zoomToSpan(int latSpan, int lonSpan, int width, int height,
			int levelOffset) {

		// Uses the same guard; width and height are passed through unchecked.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpan(latSpan, lonSpan, width, height, levelOffset);
	}

	/**
	 * 带动画效果的缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 * @param animationTime
	 */
	public void zoomToSpanWithAnimation(int latSpan, int lonSpan,
			int animationTime) {
		// Uses the same guard as zoomToSpan, so an animated span request made before loading is
		// lost.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpanWithAnimation(latSpan, lonSpan, animationTime);
	}

	/**
	 * 带动画效果的缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 * @param levelOffset
	 * @param animationTime
	 */
	public void zoomToSpanWithAnimation(int latSpan, int lonSpan,
			int levelOffset, int animationTime) {
		// Uses the same guard as the other span methods.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpanWithAnimation(latSpan, lonSpan, levelOffset,
				animationTime);
	}

	/**
	 * 带动画效果的缩放到可以显示的坐标范围
	 * 
	 * @param latSpan
	 * @param lonSpan
	 * @param width
	 * @param height
	 * @param levelOffset
	 * @param animationTime
	 */
	public void zoomToSpanWithAnimation(int latSpan, int lonSpan, int width,
			int height, int levelOffset, int animationTime) {
		// Uses the same guard; every size, offset and time argument is passed through unchanged.
		if (latSpan == 0 || lonSpan == 0 || mMapCtrler == null) {
			return;
		}

		mMapCtrler.zoomToSpanWithAnimation(latSpan, lonSpan, width, height,
				levelOffset, animationTime);
	}
}
