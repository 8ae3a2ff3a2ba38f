/*
 * Holds the data for one map marker: a geographic point, title and snippet text, a drawable,
 * anchor fractions, direction, priority and visibility. The anchor is stored as two fractions, set
 * either directly or from one of the three alignment constants. A screen position can also be set;
 * a flag reports whether one has been set since the geo point last changed.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.drawable.Drawable;

import com.qualatra.sdk.mapnavictrl.Point;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class OverlayItem {

	public static final int ALIGN_BOTTOM = 0;
	public static final int ALIGN_TOP = 1;
	public static final int ALING_CENTER = 2;

	public OverlayItem()
	{
		
	}
	
	protected String mSnippet = null;
	protected String mTitle = null;
	public GeoPoint mPoint = null;
	public Point mscrpos = null;
	/**
	 * True only after setScrPoint, and reset to false by setGeoPoint.
	 */
	private boolean bscrpos = false;
	/**
	 * The defaults (0.5, 1) equal the ALIGN_BOTTOM preset.
	 */
	private float mAnchorX = 0.5f;
	private float mAnchorY = 1;
	private Drawable mMarker = null;
	private int mAnchorType = 0;
	private boolean visiable = true;
	private float direction = 0;
	private int itemPriority = 0;
	public OverlayItem(GeoPoint point, String snippet, String title) {
		mPoint = point;
		mSnippet = snippet;
		mTitle = title;
	}

	public float getAnchorX() {
		return mAnchorX;
	}

	public float getAnchorY() {
		return mAnchorY;
	}

	public float getDirection() {
		return direction;
	}

	public Drawable getMarker() {
		return mMarker;
	}

	public GeoPoint getPoint() {
		return mPoint;
	}

	public int getPriority() {
		return itemPriority;
	}

	public Point getScrPoint() {
		return mscrpos;
	}

	public boolean getScrPosable() {
		return bscrpos;
	}

	public String getSnippet() {
		return mSnippet;
	}

	public String getTitle() {
		return mTitle;
	}

	public boolean getVisiable() {
		return visiable;
	}

	public void setAnchor(float anchorx, float anchory) {
		mAnchorX = anchorx;
		mAnchorY = anchory;
	}

	/**
	 * An unknown value is stored as the type but leaves both fractions unchanged; for example,
	 * setAnchor(2) gives (0.5, 0.5).
	 */
	public void setAnchor(int anchor) {
		mAnchorType = anchor;
		switch (mAnchorType) {
		case ALIGN_BOTTOM:
			mAnchorX = 0.5f;
			mAnchorY = 1;
			break;
		case ALIGN_TOP:
			mAnchorX = 0.5f;
			mAnchorY = 0;
			break;
		case ALING_CENTER:
			mAnchorX = 0.5f;
			mAnchorY = 0.5f;
			break;
		default:
			break;
		}
	}

	// 方位角
	public void setDirection(float direction) {
		this.direction = direction;
	}

	// 位置信息
	public void setGeoPoint(GeoPoint point) {
		mPoint = point;
		// Only the flag is cleared; the old mscrpos object is kept, so getScrPoint still returns
		// it.
		bscrpos = false;
	}

	// 设置Marker覆盖物
	public void setMarker(Drawable marker) {
		mMarker = marker;
	}

	public void setPriority(int priority) {
		itemPriority = priority;
	}

	public void setScrPoint(int x, int y) {
		// The existing Point is reused, so a reference taken earlier from getScrPoint sees the new
		// x and y.
		if (mscrpos != null) {
			mscrpos.x = x;
			mscrpos.y = y;
			bscrpos = true;
		} else {
			mscrpos = new Point();
			mscrpos.x = x;
			mscrpos.y = y;
			bscrpos = true;
		}
	}

	public void setSnippet(String snippet) {
		mSnippet = snippet;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setVisiable(boolean b) {
		visiable = b;
	}

}
