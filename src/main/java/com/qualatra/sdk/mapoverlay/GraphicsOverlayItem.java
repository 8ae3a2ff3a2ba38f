/*
 * Mutable description of one shape for GraphicsOverlay: a type code from the constants below, an
 * int id in hashCode, a raw list of points, and drawing settings such as colours, widths, status
 * and an arrow flag.
 */
package com.qualatra.sdk.mapoverlay;

import java.util.ArrayList;

/*
 * 存放点的类
 */
public class GraphicsOverlayItem {
	/**
	 * Shape codes for the type field; the values run 1 to 4 and 6 to 8, and none equals 5.
	 */
	public static final int ARC = 1;
	public static final int CIRCLE = 2;
	public static final int ENVELOPE = 3;
	public static final int POINT = 4;
	public static final int LINE = 6;
	public static final int POLYGON = 7;
	public static final int LEADINGLINE = 8;
	
	public int type;
	/**
	 * A public field, separate from Object.hashCode(); GraphicsRemoveOverLayItem takes an int of
	 * the same name to pick the item.
	 */
	public int hashCode;
	
	public ArrayList geoPoints;
	
	public int radiusORpixel;
	public int color;
	public int arrowColor;
	public boolean showArrow;
	public int status;
	public int linewidth;
	public int strokeColor;
	public int strokeWidth;

	/**
	 * Leaves every field at its Java default, so type is 0, which matches none of the codes above,
	 * and geoPoints is null.
	 */
	public GraphicsOverlayItem() {
		
	}
	
	public GraphicsOverlayItem(int type, int hashCode,  ArrayList geoPoints, int radiusORpixel, int color, int arrowColor, boolean showArrow, int status, int linewidth, int strokeColor, int strokeWidth) {
		
		super();
		
		this.type = type;
		this.hashCode = hashCode;
		// Stores the caller's list reference, not a copy, so later edits to that list show through
		// this item.
		this.geoPoints = geoPoints;
		this.radiusORpixel = radiusORpixel;
		this.color = color;
		this.arrowColor = arrowColor;
		this.showArrow = showArrow;
		this.status = status;
		this.linewidth = linewidth;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
	}
}
