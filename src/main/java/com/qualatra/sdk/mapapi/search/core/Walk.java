/*
 * Walking segment a Step holds for before or after a ride, with a direction text and a distance.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 步行信息
 * 
 */
public class Walk implements Serializable {

	private static final long serialVersionUID = 2547747284583689963L;

	/**
	 * 步行方向
	 */
	public String dir;
	
	/**
	 * 步行距离
	 */
	public double dist;
	
}
