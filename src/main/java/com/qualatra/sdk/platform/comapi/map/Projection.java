package com.qualatra.sdk.platform.comapi.map;

import android.graphics.Point;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public interface Projection {
	
	/**
	 * 屏幕坐标转换地理坐标
	 * @param x 屏幕图像的x坐标
	 * @param y	屏幕图像的y坐标
	 * @return 图像像素点对应的地理位置
	 */
	public GeoPoint fromPixels(int x, int y);
	
	/**
	 * 地理坐标转屏幕坐标
	 * @param in 地理坐标
	 * @param out Point
	 * @return 图像像素点
	 */
	public Point toPixels(GeoPoint in, Point out);
	
	/**
	 * 米转换为像素
	 * @param meters 米
	 * @return 像素
	 */
	public float metersToEquatorPixels(float meters);
}
