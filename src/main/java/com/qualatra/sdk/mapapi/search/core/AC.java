/*
 * Serializable ADAS query point record holding two traffic-light names, a numeric distance and a
 * direction text.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * ADAS查询点信息
 * 
 */
public class AC implements Serializable {

	private static final long serialVersionUID = 3919994682739655491L;

	/**
	 * 第一红绿灯
	 */
	public String name1;
	
	/**
	 * 第二红绿灯
	 */
	public String name2;
	
	/**
	 * 距离
	 */
	public double distance;
	
	/**
	 * 方向
	 */
	public String direction;
	
}
