/*
 * Callback contract for map view events: animation, movement, POI taps, map snapshots, compass
 * state and load completion; implementers must supply every method.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	
	public void onMapAnimationFinish();
	
	public void onMapAnimationCancel();
	
	public void onMapMoveStart();
	
	public void onMapMoveFinish();
	
	public void onClickMapPoi(MapPoi point);
	
	public void onGetCurrentMap(Bitmap bitmap);
	
    /**
     * 获取罗盘状态
     */
    public void onMapCompass();
    
	/**
     * 地图加载完成
     */
   public void onMapLoadFinish();

}
