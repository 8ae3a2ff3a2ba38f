/*
 * Public-field style for a cluster icon: an opaque icon object, its size and offset, and a text
 * colour and font style.
 */
package com.qualatra.sdk.mapoverlay;

/*
 * 聚合标记的样式类
 */
public class MarkerClusterStyle {
	
	public Object icon;
	
	public int iconWidth;
	public int iconHeight;
	
	public int iconOffsetX;
	public int iconOffsetY;
	
	public int textColor;
	public int textFontStyle;
	
	public MarkerClusterStyle(){
		// Only the two text fields are set here; icon stays null and the sizes and offsets stay 0.
		textFontStyle = 104;
		textColor = 0x00000000;
	}
}
