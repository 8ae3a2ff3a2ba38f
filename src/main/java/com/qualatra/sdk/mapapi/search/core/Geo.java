/*
 * Shape of a point of interest: a POIGeoType tag plus its point sequence held in a single string.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 兴趣点形状
 * 
 */
public class Geo implements Serializable {

	private static final long serialVersionUID = 1121239102223874225L;

	/**
	 * 形状类型
	 */
	public POIGeoType type;
	
	/**
	 * 形状 ，由点串组成
	 */
	public String value;
	
}
