package com.qualatra.sdk.mapshell;

import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapnavictrl.Point;
import com.qualatra.sdk.mapnavictrl.Position;

/*
 * 地图控制类
 */
public class MapBaseController {

    /**
     * Native handle used by every instance method. It is set once in the constructor and is never
     * cleared.
     */
    private int pMapController;

    public MapBaseController(MapNaviCtrl mapNaviCtrl) {
    	// mapNaviCtrl must be non-null. Its native pointer is read only here, so this controller
    	// stays bound to that map.
    	pMapController = MapBaseControllerJni.MapControllerCreate(mapNaviCtrl.pMapNaviCtrl);
    }
    public void MapControllerDestroy() {
        // Releases the native controller, but pMapController keeps its old value. Call this last,
        // because every later instance call would pass the released handle.
        MapBaseControllerJni.MapControllerDestroy(pMapController);

    }
    /**
     * 根据外部GPS信息，返回经过加密之后的图元信息
     * 注意，保持传入的位置与实际位置的一致性
     * @param nLatitude
     * @param nLongitude
     * @return
     */
    public static Position EncryptionGps(int nLatitude, int nLongitude)
    {
    	// Static and takes no handle, so it works without creating a controller.
    	return MapBaseControllerJni.GetEncryptionGps(nLatitude, nLongitude);
    }

    /**
     * 查询是否存在交通信息
     */
    public int IsExistTraffic() {
    	// Returns an int from native code, unlike isTraffic, which returns a boolean.
    	return MapBaseControllerJni.IsExistTraffic(pMapController);
    }

    /**
     * 跳转地图中心点
     * @param latitude  纬度
     * @param longitude 经度
     */
    public void animateTo(int latitude, int longitude) {
    	MapBaseControllerJni.animateTo(pMapController, latitude, longitude);
    }

    /**
     *
     * @param latitude
     * @param longitude
     * @param message
     */
    public void animateToMessage(int latitude, int longitude, String message) {
    	// message is passed through as given, including null.
    	MapBaseControllerJni.animateToMessage(pMapController, latitude, longitude, message);
    }


    /**
     *
     * 地图Click事件开关
     * @param enabled
     *            true为打开；false为关闭
     */
    public void enableClick(boolean enabled) {
    	MapBaseControllerJni.enableClick(pMapController, enabled);
    }
    /**
     * Convert a screen pixel into a BaseGeoPoint
     *
     * @param x
     * @param y
     *
     * @return the Geocentric point representing the pixell
     */
    public BaseGeoPoint fromPixels(int x, int y) {
    	// The inverse of toPixels. Results depend on the current view, so a stored pixel or point
    	// goes stale once the map moves, zooms or rotates.
    	return MapBaseControllerJni.fromPixels(pMapController, x, y);
    }

    /**
     * Get the center pixel.
     *
     * @return the center pixel
     */
    public Point getCenterPixel() {
    	return MapBaseControllerJni.getCenterPixel(pMapController);
    }

    /**
     * Get the latitude span of the view.
     *
     * @return the latitude span of the view
     */
    public int getLatitudeSpan() {
    	return MapBaseControllerJni.getLatitudeSpan(pMapController);
    }

    /**
     * Get the longitude span of the view.
     *
     * @return the longitude span of the view
     */
    public int getLongitudeSpan() {
    	return MapBaseControllerJni.getLongitudeSpan(pMapController);
    }


    /**
     * Get the center of the map
     *
     * @return a BaseGeoPoint representing the map center
     */
    public BaseGeoPoint getMapCenter() {
    	return MapBaseControllerJni.getMapCenter(pMapController);
    }

    /**
     * Gets the rotation of the map
     *
     * @return The rotation in degree
     */
    public int getMapRotation() {
    	return MapBaseControllerJni.getMapRotation(pMapController);
    }

    /**
     * 获取地图状态
     * @return 当前的地图状态信息
     */
    public MKBaseMapStatus getMapStatus() {
    	return MapBaseControllerJni.getMapStatus(pMapController);
    }
   /**
     * getMaxZoomLevel这个函数作用是给出地图的最大可用Level(缩放范围)
     */
    public int getMaxZoomLevel() {
    	return MapBaseControllerJni.getMaxZoomLevel(pMapController);
    }

    /**
     * getMinZoomLevel这个函数作用是给出地图的最小可用Level
     */
    public int getMinZoomLevel() {
    	return MapBaseControllerJni.getMinZoomLevel(pMapController);
    }


    /**
     * Get the current zoom level
     *
     * @return the current zoom level
     */
    public float getZoomLevel() {
    	// The current level is a float, while getMinZoomLevel and getMaxZoomLevel return ints.
    	// Compare them with that in mind.
    	return MapBaseControllerJni.getZoomLevel(pMapController);
    }
    /**
     * 根据半径长宽自动计算最佳缩放级别
     *
     * @param radius
     *            半径
     * @return 计算出的最佳缩放级别
     */
    public float getZoomForCircle(double radius) {
    	return MapBaseControllerJni.getZoomForCircle(pMapController, radius);
    }

    /**
     *
     * 根据剧左上角左下角地图坐标换算出最佳缩放级别
     * @param topLeftLat 左上点纬度
     * @param topLeftLon 做上点经度
     * @param bottomRightLat 右下点纬度
     * @param bottomRightLon 右下点经度
     * @return 计算出的最佳缩放级别
     */
    public float getZoomToBound(int topLeftLat, int topLeftLon, int bottomRightLat,
                                int bottomRightLon) {
    	// Corners are passed unchanged in lat, lon, lat, lon order. Nothing here checks that
    	// top-left really lies above and left of bottom-right.
    	return MapBaseControllerJni.getZoomToBound(pMapController, topLeftLat, topLeftLon, bottomRightLat, bottomRightLon);
    }

    /**
     * 计算所需要的地图缩放级别，以创建适合视图独家点的缓冲区
     *
     * @param lonSpanE6 经度方向上的span
     * @param latSpanE6 纬度方向上的span
     * @param margin    额外的边缘值
     * @return 计算出的最佳缩放级别
     */
    public float getZoomToBound_WidthAndHeight(int lonSpanE6, int latSpanE6, int margin, int paddingX, int paddingY, int extra) {
    	// Spans come longitude first, then latitude, which is the reverse of zoomToSpan(latSpanE6,
    	// lonSpanE6). Both are ints, so swapping them compiles and only the resulting level is
    	// wrong.
    	return MapBaseControllerJni.getZoomToBound_WidthAndHeight(pMapController, lonSpanE6, latSpanE6, margin, paddingX, paddingY, extra);
    }


    /**
     * 判断地图是否加载完毕
     * @return
     */
    public boolean isMapLoadFinish() {
    	return MapBaseControllerJni.isMapLoadFinish(pMapController);
    }




    /**
     * 当前地图是否支持手势旋转
     *
     * @return true支持手势旋转，false不支持手势旋转
     */
    public boolean isRotateWithTouchEventCenterEnabled() {
    	return MapBaseControllerJni.isRotateWithTouchEventCenterEnabled(pMapController);
    }

    /**
     * 获取手势旋转是否启用
     *
     * @return true支持手势旋转，false不支持手势旋转
     */
    public boolean isRotationGesturesEnabled() {
    	return MapBaseControllerJni.isRotationGesturesEnabled(pMapController);
    }

    /**
     * 当前地图是否支持拖动
     *
     * @return true支持拖动，false不支持拖动
     */
    public boolean isScrollGesturesEnabled() {
    	return MapBaseControllerJni.isScrollGesturesEnabled(pMapController);
    }

    /**
     * 获取是否在地图中显示实时交通图
     * 
     * @return 是否显示
     */
    public boolean isTraffic(){
		return MapBaseControllerJni.isTraffic(pMapController);
    }


    /**
     * 当前地图是否支持缩放
     *
     * @return true支持缩放，false不支持缩放
     */
    public boolean isZoomGesturesEnabled() {
    	return MapBaseControllerJni.isZoomGesturesEnabled(pMapController);
    }

    /**
     * 当前地图是否支持双指手势控制的中心点位置缩放
     *
     * @return true支持双指手势控制的中心点位置缩放
     false不支持双指手势控制的中心点位置缩放
     */
    public boolean isZoomWithTouchEventCenterEnabled() {
    	return MapBaseControllerJni.isZoomWithTouchEventCenterEnabled(pMapController);
    }

    /**
     * 唤起地图Div重绘
     */
    public void mapRefresh() {
    	MapBaseControllerJni.mapRefresh(pMapController);
    }

    /**
     * 将meters转换成屏幕像素
     * @param meters
     * @return
     */
    public float metersToEquatorPixels(float meters) {
    	return MapBaseControllerJni.metersToEquatorPixels(pMapController, meters);
    }


    /**
     * 计算两点距离
     * @param pos1
     * @param pos2
     * @return
     */
    public double MertersBetweenPosition(Position pos1, Position pos2){
    	// Uses no controller handle. pos1 and pos2 must be non-null, and only their lat and lon
    	// fields are read.
    	return MapBaseControllerJni.MertersBetweenPosition(pos1.lat, pos1.lon, pos2.lat, pos2.lon);
    }


    /**
     * 按照传递的像素偏移量移动地图中心
     *
     * @param xPixels
     *            偏移像素点x
     * @param yPixels
     *            偏移像素点y
     */
    public void scrollBy(int xPixels, int yPixels) {
    	MapBaseControllerJni.scrollBy(pMapController, xPixels, yPixels);
    }

    /**
     * 设置地图中心位置
     *
     * @param latitudeE6 地图中心纬度
     * @param longitudeE6 地图的中心经度
     */
    public void setCenter(int latitudeE6, int longitudeE6) {
    	MapBaseControllerJni.setCenter(pMapController, latitudeE6, longitudeE6);
    }

    /**
     * 设置地图的中心点到屏幕像素点
     * @param x
     *            做标
     * @param y
     *            纵坐标
     */
    public void setCenterToPixel(int x, int y) {
    	MapBaseControllerJni.setCenterToPixel(pMapController ,x, y);
    }

    /**
     * 设置地图状态
     * @param status
     *            地图状态信息
     */
    public void setMapStatus(MKBaseMapStatus status) {
    	MapBaseControllerJni.setMapStatus(pMapController, status);
    }

    /**
     * 以动画方式设置地图状态
     * @param status 地图状态信息
     */
    public void setMapStatusWithAnimation(MKBaseMapStatus status) {
    	MapBaseControllerJni.setMapStatusWithAnimation(pMapController,status);
    }

    /**
     * 以动画方式设置地图状态
     * @param status
     *            地图状态信息
     * @param animateTime
     *            动画时间
     */
    public void setMapStatusWithAnimation(MKBaseMapStatus status, int animateTime) {
    	// The timed overload goes to a separate native call, setMapStatusWithAnimationAndTime,
    	// rather than adding an argument to the untimed one.
    	MapBaseControllerJni.setMapStatusWithAnimationAndTime(pMapController, status,  animateTime);
    }

    /**
     * 当前地图将要支持手势
     *
     * @param hasRotate
     *            true为支持手势旋转，false为不支持手势旋转
     */
    public void setRotateWithTouchEventCenterEnabled(boolean hasRotate) {
    	MapBaseControllerJni.setRotateWithTouchEventCenterEnabled(pMapController, hasRotate);
    }

    /**
     * @param rotation
     *            the rotation to set
     */
    public void setRotation(int rotation) {
    	MapBaseControllerJni.setRotation(pMapController, rotation);
    }

    /**
     * 启动或者关闭地图手势旋转功能
     *
     * @param hasRotate
     *            true为支持手势旋转，false为不支持手势旋转
     */
    public void setRotationGesturesEnabled(boolean hasRotate) {
    	MapBaseControllerJni.setRotationGesturesEnabled(pMapController, hasRotate);
    }

    /**
     * 当前地图是否支持手势拖动
     *
     * @param hasScroll
     *            true支持手势拖动，false不支持手势拖动
     */
    public void setScrollGesturesEnabled(boolean hasScroll) {
    	MapBaseControllerJni.setScrollGesturesEnabled(pMapController, hasScroll);
    }
    /**
     * 设置是否在地图中显示实时交通图
     * 
     * @param on
     *            true为打开；false为关闭
     */
    public void setTraffic(boolean on){
    	MapBaseControllerJni.setTraffic(pMapController, on);
    }
    /**
     * This method can be used to set the zoom level of a map. Note that just as
     * a normal geospatial zoom level value depends on the map set, is
     * calculated as a nomalized value what the actual level this value
     * represents will depend on the map set.
     *
     * @param zoomLevel
     *            the normalized zoom level
     * @return
     */
    public float setZoom(float zoomLevel) {
    	// Returns the float produced by native code, not the zoomLevel argument.
    	return MapBaseControllerJni.setZoom(pMapController,zoomLevel);
    }

    /**
     * 启动或者关闭地图缩放功能
     *
     * @param hasZoom
     *            true为支持缩放手势，false为不支持缩放手势
     */
    public void setZoomGesturesEnabled(boolean hasZoom) {
    	MapBaseControllerJni.setZoomGesturesEnabled(pMapController, hasZoom);
    }

    /**
     * 当前地图是否支持双指手势控制的中心点位置缩放
     *
     * @param zoomCenter
     *            true支持双指手势控制的中心点位置缩放，false不支持双指手势控制的中心点位置缩放
     */
    public void setZoomWithTouchEventCenterEnabled(boolean zoomCenter) {
    	MapBaseControllerJni.setZoomWithTouchEventCenterEnabled(pMapController, zoomCenter);
    }
    /**
     * 停止当前正在执行的动画
     */
    public void  stopAnimation(){
    	MapBaseControllerJni.stopAnimation(pMapController);
    }


    /**
     * Converts latitude and longitude to pixel coordinates given the
     * current zoom level
     *
     * @param latitude
     * @param longitude
     * @return the pixel position
     */
    public Point toPixels(int latitude, int longitude) {
         // Rounding in each direction may keep fromPixels(toPixels(p)) from returning exactly p.
         return MapBaseControllerJni.toPixels(pMapController, latitude, longitude);
    }

    /**
     * Zoom in on the map
     *
     * @return
     */
    public boolean zoomIn() {
        return MapBaseControllerJni.zoomIn(pMapController);
    }

    /**
     * 围绕指定屏幕点放大地图
     * @return true操作成功，false操作失败
     */
    public boolean zoomInFixing(int xPixel, int yPixel) {
         return MapBaseControllerJni.zoomInFixing(pMapController, xPixel, yPixel);
    }

    /**
     * Zoom out on the map
     * @return
     */
    public boolean zoomOut() {
        return MapBaseControllerJni.zoomOut(pMapController);
    }
    /**
     * 围绕指定屏幕点缩小地图
     * @return true操作成功，false操作失败
     */
    public boolean zoomOutFixing(int xPixel, int yPixel) {
        return MapBaseControllerJni.zoomOutFixing(pMapController, xPixel, yPixel);
    }

    /**
     * 改变地图的缩放比例到适合。
     *
     * @param latSpanE6
     *            纬度方向的跨度
     * @param lonSpanE6
     *            经度方向的跨度
     */
    public void zoomToSpan(int latSpanE6, int lonSpanE6) {
    	// Spans are taken latitude first here.
    	MapBaseControllerJni.zoomToSpan(pMapController, latSpanE6, lonSpanE6);
    }

    /**
     * 设置指定点为中心，并且改变地图的span以使经纬度对显示在地图尺寸内
     *
     * @param latitude
     *            纬度向的跨度
     * @param longitude
     *            经度方向的跨度
     */
    public void zoomToSpan(int latitude, int longitude,
                                 int span) {
    	// The zoomToSpan overloads differ only in how many ints they take. Three ints mean centre
    	// latitude, centre longitude and one span, not the two spans of the two-int form.
    	MapBaseControllerJni.zoomToSpan(pMapController, latitude, longitude, span);
    }
    /**
     * 设置间接指定点为中心，并且改变地图的span以使经纬度对显示在地图尺寸内
     *
     * @param minx 最小经度
     * @param miny 最小纬度
     * @param maxx 最大经度
     * @param maxy 最大纬度
     * @param level 计算出来的适合的level
     */
    public void zoomToSpan(int minx, int miny, int maxx,
                                 int maxy, int level) {
    	// The box is given longitude before latitude (minx, miny, maxx, maxy), unlike the
    	// latitude-first centre overloads.
    	MapBaseControllerJni.zoomToSpan(pMapController, minx, miny, maxx, maxy, level);
    }
    /**
     * 以动画方式改变地图的缩放比例到适合
     *
     * @param latitudeSpan
     *            纬度向跨度
     * @param longitudeSpan
     *            经度向跨度
     * @param animateTime
     *            动画时间
     */
    public void zoomToSpanWithAnimation(int latitudeSpan, int longitudeSpan, int animateTime) {
    	MapBaseControllerJni.zoomToSpanWithAnimation(pMapController, latitudeSpan, longitudeSpan, animateTime);
    }
    /**
     * 以动画方式设置指定点为中心，并且改变地图的span
     *
     * @param latitude
     *            纬度
     * @param longitude
     *            经度
     * @param span
     *            跨度
     * @param animateTime
     *            动画时间
     */
    public void zoomToSpanWithAnimation(int latitude, int longitude, int span, int animateTime) {
    	// Four ints mean centre, span and time. The three-int overload means two spans and time,
    	// so an argument dropped by mistake silently selects the other form.
    	MapBaseControllerJni.zoomToSpanWithAnimation(pMapController, latitude, longitude, span, animateTime);
    }
    /**
     * 以动画方式使指定范围显示在地图尺寸内
     * @param startLatitude 地图开始的纬度
     * @param startLongtitude 地图开始的经度
     * @param finishLatitude 地图结束的纬度
     * @param finishLongtitude 地图结束的经度
     * @param level 地图采用的Level
     * @param animatetime 动画的时间
     */
    public void zoomToSpanWithAnimation(int startLatitude, int startLongtitude, int finishLatitude,
    		int finishLongtitude, int level, int animatetime) {
    	// Six ints mean start corner, finish corner, level and time, each passed through in this
    	// order.
    	MapBaseControllerJni.zoomToSpanWithAnimation(pMapController, startLatitude, startLongtitude, finishLatitude,finishLongtitude, level, animatetime);
    }

}
