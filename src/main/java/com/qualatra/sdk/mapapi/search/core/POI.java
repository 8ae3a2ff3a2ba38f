/*
 * Serializable point of interest from a nearby search; distance is a double and direction a text
 * label.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 周边查询返回兴趣点对象
 * 
 */
public class POI implements Serializable {

	private static final long serialVersionUID = 6039908289068086519L;

	/**
	 * 兴趣点名称
	 */
	public String name;
	
	/**
	 * 离中心点距离
	 */
	public double distance;
	
	/**
	 * 方向（东、西、南、北、东南、西北等）
	 */
	public String direction;
	
}
