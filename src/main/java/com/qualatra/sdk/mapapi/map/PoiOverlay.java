/*
 * Turns a list of POIInfo records into map markers and keeps the records alongside, so callers can
 * look one up by index. setData and setClusterData each clear both the record list and the
 * inherited items. For every record they then parse its dgeo text into a GeoPoint and add an
 * OverlayItem titled with the name and snippeted with the address. animateTo gathers the items'
 * points, asks for a zoom and centre that fit them all, and moves the map with animation. After
 * destroy the record list is null, so size reports 0, getPoi returns null and both loaders do
 * nothing.
 */
package com.qualatra.sdk.mapapi.map;

import android.app.Activity;
import android.graphics.Point;

import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.MarkerClusterOption;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.Resource;

import java.util.ArrayList;
import java.util.Iterator;

public class PoiOverlay extends Overlay {

	/**
	 * Holds the POIInfo records in the same order as the items added for them; it is null once
	 * destroy has run.
	 */
	private ArrayList mPOIList = null;
	private MapView mMapView = null;
	private Activity mActivity = null;
	/**
	 * 构造函数
	 * 
	 * @param activity
	 * @param mapview
	 */
	public PoiOverlay(Activity activity,MapView mapview) {
		super(mapview);
		mActivity = activity;
		mMapView = mapview;
		mPOIList = new ArrayList();
		// Tap priority 1, below the 2 that PopupOverlay sets for its bubbles.
		clickPriority = 1;
	}

	private GeoPoint parseWKTPoint(String data) {
		GeoPoint geo = null;
		// Skips the first six characters and drops the last one, then expects two numbers split by
		// one space: "POINT(116.3 39.9)" gives "116.3 39.9". Any other part count gives null, and
		// non-numeric parts make parseDouble throw.
		String geoStr = data.substring(6, data.length()-1);
		String str[] = geoStr.split(" ");
		if (str.length == 2) {
			// The second number becomes latitude and the first longitude, each multiplied by 3.6E6
			// and truncated toward zero: 39.9 gives 143640000 and 116.3 gives 418680000.
			int lat = (int)(Double.parseDouble(str[1])*3.6E6);
			int lon = (int)(Double.parseDouble(str[0])*3.6E6);
			geo = new GeoPoint(lat,lon);
		}
		return geo;
	}

	/**
	 * 移动到显示所有的点
	 */
	public void animateTo() {
		// Fits the map to the overlay's inherited item list.
		animateTo(mAllItems);
	}

	/**
	 * 移动到显示所有的点
	 */
	public void animateTo(ArrayList items) {
		// A null or empty list leaves the map where it is.
		if (items != null && items.size() > 0) {
			MapController controller = mMapView.getController();
			Point point = new Point();
			ArrayList pois = new ArrayList();
			Position center = null;
			Iterator itr = items.iterator();
			while (itr.hasNext()) {
				OverlayItem item = (OverlayItem) itr.next();
				Position pos = new Position();
				GeoPoint gp = item.getPoint();
				pos.lat = gp.getLatitudeE6();
				pos.lon = gp.getLongitudeE6();
				pois.add(pos);
			}
			center = new Position();
			// center is passed in fresh and its lat and lon are read straight afterwards as the
			// target point.
			int zoom = getZoomToShowAllPoi(pois, center);
			GeoPoint pt = new GeoPoint(center.lat, center.lon);
			// The status uses one zoom level less than the computed one, zeros for the two middle
			// arguments and the untouched (0,0) Point.
			MKMapStatus mapStatus = new MKMapStatus(zoom - 1, 0,0,pt, point);
			controller.setMapStatusWithAnimation(mapStatus);
		}
	}

	/**
	 * 从overlay中移除
	 */
	public void destroy() {
		if (mPOIList != null) {
			mPOIList.clear();
			mPOIList = null;
		}
		super.destroy();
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
	 * 获取第i个poi的信息
	 * 
	 * @param i
	 * @return 指定索引的poi信息类
	 */
	public POIInfo getPoi(int i) {
		// Gives null after destroy or when i is at or past the end of the list.
		if (mPOIList != null && i < mPOIList.size()) {
			return (POIInfo) mPOIList.get(i);
		}
		return null;
	}

	protected boolean onTap(int[] indexes) {
		return super.onTap(indexes);
	}

	
	/**
	 * Same flow as setData, except that each item gets a null marker instead of the asset image.
	 */
	public void setClusterData(ArrayList clusterdata){
		if (mPOIList != null) {
			mPOIList.clear();
			this.RemoveAll();
			Iterator iter = clusterdata.iterator();
			while (iter.hasNext()) {
				POIInfo info = (POIInfo) iter.next();
				mPOIList.add(info);
				OverlayItem item = new OverlayItem();
				item.setGeoPoint(parseWKTPoint(info.dgeo.value));
				item.setMarker(null);
				this.setIconOwer(true);
				item.setSnippet(info.address);
				item.setTitle(info.name);
				this.AddItem(item);
			}
		}
	}
	/**
	 * Replaces every record and item. Each record's dgeo.value goes through parseWKTPoint, and the
	 * poi.png asset is loaded again for each item.
	 */
	public void setData(ArrayList pois) {
		if (mPOIList != null) {
			mPOIList.clear();
			this.RemoveAll();
			Iterator iter = pois.iterator();
			while (iter.hasNext()) {
				POIInfo info = (POIInfo) iter.next();
				mPOIList.add(info);
				OverlayItem item = new OverlayItem();
				item.setGeoPoint(parseWKTPoint(info.dgeo.value));
				item.setMarker(Resource.getDrawableFromAssets(mActivity,"res/image/poi.png"));
				this.setIconOwer(true);
				item.setSnippet(info.address);
				item.setTitle(info.name);
				this.AddItem(item);
			}
		}
	}

	/**
	 * 设置聚合是否可用
	 * 
	 * @param aEable
	 *            true则可用，反之
	 */
	public void setMarkerClusterEnable(boolean aEable) {
		super.setMarkerClusterEnable(aEable);
	}

	/**
	 * 设置Overlay的聚合参数
	 * 
	 * @param
	 *            markerclusteroption MarkerClusterOption的实例
	 */
	public void setMarkerClusterOption(MarkerClusterOption markerclusteroption) {
		super.setMarkerClusterOption(markerclusteroption);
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
	 * 获取poi的个数
	 * 
	 * @return 得到的poi数量
	 */
	public int size() {
		if (mPOIList != null) {
			return mPOIList.size();
		}
		return 0;
	}

}
