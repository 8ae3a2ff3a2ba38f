/*
 * Car-marker layer for the map: lifecycle, priority, clearing and visibility calls pass straight
 * to the base Overlay, and the only logic here is building the marker item. setMyLocationIcon
 * stores a drawable that setMyCar later puts on the item, so it must be called before setMyCar to
 * take effect. setMyCar adds a hidden item at a fixed point and gives the navigation controller
 * the overlay handle plus that item's id.
 */
package com.qualatra.sdk.naviapi.icon;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.navishell.NaviBaseController;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.Resource;

/**
 * 车标图层
 * @niXmlTag
 */
public class MyCarOverlay extends Overlay {
	private OverlayItem carItem;
	/**
	 * Shared by setMyLocationIcon and setMyCar; while null, setMyCar loads the default asset image
	 * and keeps it here for later calls.
	 */
	private Drawable carMarker;

	/**
	 * @niXmlTag
	 */
	public MyCarOverlay(MapView mapView) {
		super(mapView);
	}
	/**
	 * @niXmlTag
	 */
	@Override
	public void destroy() {
		super.destroy();
	}

	/**
	 * @niXmlTag
	 */
	@Override
	public int getOverlayPriority() {
		return super.getOverlayPriority();
	}
	
	/**
	 * 移除车标
	 * @niXmlTag
	 */
	public void removeAll() {
		super.RemoveAll();
	}

	/**
	 * 设置车标
	 * @niXmlTag
	 */
	public void setMyCar(NaviBaseController naviController) {
		
		if (carMarker == null) {
			Log.e("", "kmz------  use old icon 3");
			carMarker = Resource.getDrawableFromAssets(Const.getAppContext(), "res/image/default_position.png");
		}
		// Each call builds and adds a new item; items from earlier calls remain in the layer until
		// removeAll clears them.
		carItem = new OverlayItem(new GeoPoint(143203584, 425031287), "", "");
		carItem.setAnchor(OverlayItem.ALING_CENTER);
		setIconOwer(true);
		carItem.setMarker(carMarker);
		carItem.setVisiable(false);
		super.AddItem(carItem);
		// The item's hashCode is the id handed to the controller, so it names this exact item
		// object, not the marker image.
		naviController.NaviControllerSetCurrentImage(mOverlayObj, carItem.hashCode());
	}
	
	/**
	 * 设置车标的icon
	 * @niXmlTag
	 */
	public void setMyLocationIcon(Drawable drawable) {
		carMarker = drawable;
	}
	/**
	 * @niXmlTag
	 */
	@Override
	public void setOverlayPriority(int priority) {
		super.setOverlayPriority(priority);
	}
	/**
	 * 设置图层显示/隐藏
	 * @niXmlTag</BR>	visible:	true:显示<br/> false:隐藏</BR>
	 */
	public void setVisibility(boolean visible) {
		if (visible) {
			super.show();
		} else {
			super.hide();
		}
	}

}
