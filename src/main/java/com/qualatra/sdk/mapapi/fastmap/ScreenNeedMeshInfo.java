/*
 * Plain data carrier describing the screen's mesh position, its corner coordinates in Mercator and
 * geographic form, the pixel-to-distance scale and the mesh width, exchanged with native code
 * through FastMap.
 */
package com.qualatra.sdk.mapapi.fastmap;

import com.qualatra.sdk.mapnavictrl.Mercator;
import com.qualatra.sdk.mapnavictrl.Position;

import java.util.ArrayList;

public class ScreenNeedMeshInfo {
    // 屏幕所在图幅ID，假设值为10，表示第10行第10列
    public int     row;
    public int     column;
    // 屏幕所在mercatorLeftTop对应的北京54图幅，在屏幕左上角
	public int     scaleID;
	// 屏幕所在MERCATOR坐标系的左上角坐标
	public Mercator mercatorLeftTop;
	// 屏幕所在MERCATOR坐标系的右下角坐标
	public Mercator mercatorRightBottom;
	// 屏幕所在位置信息
	public Position positionLeftTop;
	public Position positionRightBottom;
	// 当前屏幕与米之间的换算尺寸
	public double pixelCentimeter;
	// 图幅的宽度
	public int meshWidth;
	public ArrayList pMarker;
	
}
