/*
 * Marker overlay that also owns a line overlay, so points and lines are managed together. The
 * constructor creates a GraphicsOverlay on the same MapView and registers it in the map's overlay
 * list. addLine hands graphics to that line overlay, while the item methods pass straight through
 * to ItemizedOverlay. setOverlayPriority keeps the line overlay one step below the markers, and
 * both onTap variants return false, so taps are not consumed here.
 */
package com.qualatra.sdk.mapapi.fastmap;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.qualatra.sdk.mapapi.map.Graphic;
import com.qualatra.sdk.mapapi.map.GraphicsOverlay;
import com.qualatra.sdk.mapapi.map.ItemizedOverlay;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class FMOverlay extends ItemizedOverlay{
	private GraphicsOverlay mGraphicsOverlay = null;
	public FMOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker, mapView);
		// The line overlay joins the map's overlay list at construction, before any priority has
		// been set on it.
		mGraphicsOverlay = new GraphicsOverlay(mapView);
		mapView.getOverlays().add(mGraphicsOverlay);
	}
	public void addItem(List items){
		super.addItem(items);
	}
	public void addItem(OverlayItem item){
		super.addItem(item);
	}
	public void addLine(Graphic line){
		// Each call passes one Graphic to the companion line overlay, not to the marker items.
		mGraphicsOverlay.setData(line);
	}
	public ArrayList getAllItem(){
		return super.getAllItem();
	}
	public GeoPoint getCenter(){
		return super.getCenter();
	}
	public OverlayItem getItem(int position){
		return super.getItem(position);
	}
	public int getLatSpanE6(){
		return super.getLatSpanE6();
	}
	public int getLonSpanE6(){
		return super.getLonSpanE6();
	}
	public int getOverlayPriority(){
		return super.getOverlayPriority();
	}
	/**
	 * Returning false lets the tap fall through to other handlers.
	 */
	public boolean onTap(GeoPoint pt, com.qualatra.sdk.mapapi.map.MapView mapView) {
		return false;
	}
	
	protected boolean onTap(int[] indexes) {
		return false;
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);	
	}
	public boolean removeAll(){
		return super.removeAll();
	}
	public boolean removeItem(OverlayItem item){
		return super.removeItem(item);
	}
	/**
	 * For example, priority 5 gives the line overlay priority 4.
	 */
	public void setOverlayPriority(int priority){
		super.setOverlayPriority(priority);
		//设置线图层的优先级低于点图层
		mGraphicsOverlay.setOverlayPriority(priority - 1);
	}
	public int size(){
		return super.size();
	}
	public boolean updateItem(OverlayItem item){
		// The public name updateItem maps onto the superclass's capitalised UpdateItem.
		return super.UpdateItem(item);
	}

}
