/*
 * Public-field record returned by MarkerClusterCalculator.calculate: an index, a text string and x
 * and y offsets for that text.
 */
package com.qualatra.sdk.mapoverlay;

/*
 * 存放图标样式信息
 */
public class ClusterIconInfo {
	public int index;
	public String text;
	public int textOffsetX;
	public int textOffsetY;
}
