/*
 * Mutable snapshot of a map view holding zoom, rotation, overlooking angle and the centre in both
 * geographic and screen coordinates. MapBaseControllerJni.getMapStatus returns one and its
 * setMapStatus calls take one.
 */
package com.qualatra.sdk.mapshell;

import com.qualatra.sdk.mapnavictrl.Point;

/*
 * 地图Status类
 */
public class MKBaseMapStatus {
	
	// 地图缩放级别
	public float mZoom = 0;
	// 地图的旋转角
	public int mRotate = 0;
	// 地图的俯仰角
	public int mOverlooking = 0;		
	// 地理坐标系统的中心点
	public BaseGeoPoint mTargetGeo = null;	
	// 屏幕坐标系统的中心点
	public Point mTargetScreen = null;

	//构造函数
	public MKBaseMapStatus(){
		mZoom = 0;
		mRotate = 0;
		mOverlooking = 0;
		
		// Creates fresh points so both targets are non-null after either constructor, despite the
		// null field initialisers.
		mTargetGeo = new BaseGeoPoint();
		mTargetScreen = new Point();
	}
	
	public MKBaseMapStatus(float zoom, int rotate, int overlooking, int longitude, int latitude, int pointx, int pointy){
		mZoom = zoom;
		mRotate = rotate;
		mOverlooking = overlooking;
		
		mTargetGeo = new BaseGeoPoint();
		// Longitude comes before latitude here; for example (15f, 0, 0, lon, lat, 540, 960) gives
		// zoom 15 and a screen centre of x 540, y 960.
		mTargetGeo.lon = longitude;
		mTargetGeo.lat = latitude;
		mTargetScreen = new Point();
		mTargetScreen.x = pointx;
		mTargetScreen.y = pointy;
	}
	
}
