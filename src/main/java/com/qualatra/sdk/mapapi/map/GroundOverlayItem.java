/*
 * Mutable data holder with only public fields and no methods; callers read and write fields
 * directly, unchecked.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.mapnavictrl.Position;

public class GroundOverlayItem {
	public Object pMarker;
	public int MakWidth;
	public int MakHeight;
	public Position posCenter;
	public Position leftBottom;
	public Position rightTop;
	public float anchorX;
	public float anchorY;
	/**
	 * A plain field; it does not override Object.hashCode().
	 */
	public int hashCode;
	public boolean visiable;
	public float direction;
}
