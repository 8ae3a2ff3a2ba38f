/*
 * Serializable road record pairing a road name with a distance value.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 道路
 * 
 */
public class Road implements Serializable {

	private static final long serialVersionUID = 6678223809511229631L;

	/**
	 * 道路名称
	 */
	public String name;
	
	/**
	 * 距离
	 */
	public double distance;
	
}
