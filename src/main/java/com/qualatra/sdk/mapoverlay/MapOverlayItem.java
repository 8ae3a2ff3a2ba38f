/*
 * Public-field record for one marker handed to MapOverLay: an opaque marker object, an int
 * hashCode used to remove it, geographic and screen centres, size, anchor, direction, priority and
 * two flags.
 */
package com.qualatra.sdk.mapoverlay;

import com.qualatra.sdk.mapnavictrl.Point;
import com.qualatra.sdk.mapnavictrl.Position;

/*
 * 存放图标的类
 */
public class MapOverlayItem {
	
	public Object pMarker;
	
	public int hashCode;
	
	public Position posCenter;
	
	public Point scrCenter;
	
	public boolean visiable;
	
	public boolean bscrpos;
	
	public int itemPriority;
	
	public int MakWidth;
	
	public int MakHeight;
	
	public float anchorX;
	
	public float anchorY;
	
	public float direction;
}
