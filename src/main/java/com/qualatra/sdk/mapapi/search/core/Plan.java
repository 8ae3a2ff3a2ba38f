/*
 * Travel plan holding total distance and time, a count of valid time periods and a raw list of
 * steps.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

/**
 * 行驶方案
 * 
 */
public class Plan implements Serializable {

	private static final long serialVersionUID = -5348105196437727942L;

	/**
	 * 方案总长度
	 */
	public double distance;
	
	/**
	 * 方案总时间
	 */
	public int time;
	
	/**
	 * 方案有效时间段总计
	 */
	public int totals;
	
	/**
	 * 方案步骤集合
	 */
	public List steps;
	
}
