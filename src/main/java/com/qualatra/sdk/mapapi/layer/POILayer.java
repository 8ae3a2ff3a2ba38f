/*
 * Wraps a native POI map layer identified by an int handle. The constructor creates the layer on
 * the MapView's navigation control. Data is then loaded from a path or a list, single POIs are
 * read or updated by key, and refreshLayer redraws the layer using the bitmap stored by setIcons.
 * destroy releases the native layer.
 */
package com.qualatra.sdk.mapapi.layer;

import android.graphics.Bitmap;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.maplayer.MapLayerJni;
import com.qualatra.sdk.maplayer.POI;

import java.util.List;

public class POILayer {
	/**
	 * Native layer handle; it is 0 until the constructor's create call returns.
	 */
	private int pMapLayer = 0;
	private Bitmap icons;
	private MapView mapView;
	
	/**
	 * 构造POI marker 图层
	 * @param mapview 地图 
	 */
	public POILayer(MapView mapview) {
		this.mapView = mapview;
		this.pMapLayer = MapLayerJni.MapLayer_Create(mapview.getMapNaviCtrl().pMapNaviCtrl);
	}

	/**
	 * 载入数据
	 * @param dataPath 数据路径
	 */
	public void LoadData(String dataPath) {
		// Passes the path to the native loader unchanged.
		MapLayerJni.MapLayer_LodaData(this.pMapLayer, dataPath);
	}

	/**
	 * 载入数据
	 * @param dataList 数据内容
	 */
	public void LoadData(List dataList) {
		MapLayerJni.MapLayer_LodaData2(this.pMapLayer, dataList);
	}

	
	/**
	 * 销毁
	 */
	public void destroy() {
		MapLayerJni.MapLayer_Destroy(this.pMapLayer);
	}

	
	/**
	 * 设置下一帧刷新图标
	 * @param icons
	 */
	public void setIcons(Bitmap icons) {
		// Only stored here; the bitmap takes effect at the next refreshLayer.
		this.icons = icons;
	}

	/**
	 * 得到下一帧刷新的图标
	 * @return
	 */
	public Bitmap getIcons() {
		return icons;
	}

	/**
	 * 刷新地图
	 */
	public void refreshLayer() {
		// setIcons must come first: if icons is null, getWidth throws NullPointerException. The
		// bitmap is passed with 0 and its own width and height.
		MapLayerJni.MapLayer_Refresh(this.pMapLayer, this.icons,0,this.icons.getWidth(),this.icons.getHeight());
	}

	public MapView getMapView() {
		return mapView;
	}

	/**
	 * Replaces only the stored reference; the native layer stays tied to the control of the
	 * MapView given to the constructor.
	 */
	public void setMapView(MapView mapView) {
		this.mapView = mapView;
	}

	public POI getPOI(String key){
		return 	MapLayerJni.MapLayer_GetPOI(this.pMapLayer, key);
	}

	public void updatePOI(String key, String poidata){
		 MapLayerJni.MapLayer_UpdatePOI(this.pMapLayer, key, poidata);
	}
	
}
