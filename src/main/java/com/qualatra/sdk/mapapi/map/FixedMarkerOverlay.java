/*
 * Marker overlay that adds, removes and updates OverlayItems through the base Overlay's
 * capitalised methods, and exposes show, hide and priority. The add methods ignore a null item and
 * a null or empty list, and removeAll returns true whatever RemoveAll does.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.common.Overlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FixedMarkerOverlay extends Overlay {
	public FixedMarkerOverlay(MapView mapView) {
		super(mapView);
	}

	/**
	 * 增加一个元素
	 * @param item
	 */
	public void addItem(OverlayItem item) {
		if (null != item) {
			this.AddItem(item);
		}
	}

	/**
	 * 增加多个元素
	 * @param items
	 */
	public void addItem(List items) {
		// Null elements inside a non-empty list are passed to AddItem unchecked.
		if ((null != items) && items.size() > 0) {
			Iterator<OverlayItem> it = items.iterator();
			while (it.hasNext()) {
				// The list is raw, so an element that is not an OverlayItem throws
				// ClassCastException here.
				OverlayItem item = it.next();
				this.AddItem(item);
			}
		}
	}

	

	

	/**
	 * 获取所有元素
	 * 
	 * @return
	 */
	public ArrayList getAllItem() {
		// Returns the base class's mAllItems reference itself, so caller changes to it affect the
		// overlay.
		return mAllItems;
	}

	/**
	 * 获取marker的数量
	 * 
	 * @return
	 */
	public int size() {
		return super.size();
	}


	public int getOverlayPriority(){
		return super.getOverlayPriority();
	}

	public void hide(){
		super.hide();
	}
	
	public boolean removeAll() {
		// RemoveAll's outcome is not checked.
		super.RemoveAll();
		return true;
	}

	/**
	 * 删除一个元素
	 * 
	 * @param item
	 * @return 是否删除成功
	 */
	public boolean removeItem(OverlayItem item) {
		return super.RemoveItem(item);
	}
	
	/**
	 * 设置该图层优先级
	 * 
	 * @param priority
	 */
	public void setOverlayPriority(int priority) {
		super.setOverlayPriority(priority);
	}
	
	public void show(){
		super.show();
	}


	 /**
     * 更新item
     * @param item 要更新的item
     */
	public boolean updateItem(OverlayItem item){
		return super.UpdateItem(item);
	}

	 
}
