/*
 * Holds an overlay's click priority, 10 until set; the constructor ignores its map view, and show
 * and destroy have empty bodies.
 */
package com.qualatra.sdk.platform.comapi.map.base;

import com.qualatra.sdk.mapapi.map.MapView;

public class Overlay {
	protected int clickPriority = 10;
	
	public Overlay(MapView mapView) {}
	
	public void show() {}
	
	public void destroy() {}
	
	/**
	 * 获取点击优先级
	 */
	public int getOverlayPriority(){
		return clickPriority;
	}
	
	/**
	 * 设置点击优先级
	 * @param priority
	 */
	public void setOverlayPriority(int priority) {
		// Any int is stored as given, with no range check.
		clickPriority = priority;
	}
}
