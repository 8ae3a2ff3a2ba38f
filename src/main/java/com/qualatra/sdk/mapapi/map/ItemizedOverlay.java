/*
 * Adds OverlayItems to the base overlay, giving any item that has no marker the default drawable,
 * and otherwise delegates item storage, removal, span and priority to the base class. Both tap
 * handlers report the tap as not handled.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ItemizedOverlay extends Overlay {

	private Drawable mDefaultMarker = null;

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(mapView);
		mDefaultMarker = defaultMarker;
	}

	/**
	 * A null item is ignored; an item's own marker is kept and the default is used only when none
	 * is set.
	 */
	public void addItem(OverlayItem item) {
		if (item != null) {
			if (item.getMarker() == null)
				item.setMarker(mDefaultMarker);
			AddItem(item);
		}

	}

	/**
	 * A null or empty list is ignored, but a null element would fail at getMarker.
	 */
	public void addItem(List<OverlayItem> items) {
		if (items != null && items.size() > 0) {
			Iterator it = items.iterator();
			while (it.hasNext()) {
				OverlayItem item = (OverlayItem) it.next();
				if (item.getMarker() == null)
					item.setMarker(mDefaultMarker);
				AddItem(item);
			}

		}

	}

	/**
	 * Returns the base class's list itself, so any change a caller makes to it changes the
	 * overlay's items.
	 */
	public ArrayList getAllItem() {
		return mAllItems;
	}

	public GeoPoint getCenter() {

		return super.getCenter();
	}

	/**
	 * Only the upper bound is checked; an index at or past the size gives null.
	 */
	public OverlayItem getItem(int i) {
		if (mAllItems != null && i < mAllItems.size())
			return (OverlayItem) mAllItems.get(i);
		else
			return null;
	}

	public int getLatSpanE6() {

		return super.getLatSpanE6();
	}

	public int getLonSpanE6() {

		return super.getLonSpanE6();
	}

	public int getOverlayPriority() {

		return super.getOverlayPriority();
	}

	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}

	@Override
	protected boolean onTap(int[] indexes) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}

	/**
	 * Always returns true, whatever the base removal does.
	 */
	public boolean removeAll() {
		super.RemoveAll();
		return true;
	}

	public boolean removeItem(OverlayItem item) {
		return super.RemoveItem(item);
	}

	public void setOverlayPriority(int nPriority) {
		super.setOverlayPriority(nPriority);
	}

	public int size() {
		return super.size();
	}

	public boolean updateItem(OverlayItem item) {
		return super.UpdateItem(item);
	}
}
