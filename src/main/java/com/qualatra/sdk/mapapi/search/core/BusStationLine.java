/*
 * A line passing a given bus station: the line's ID and name plus its sequence number at that
 * station.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 经过公交站点的线路的信息
 * 
 */
public class BusStationLine implements Serializable {

	private static final long serialVersionUID = 2091113610832218261L;

	/**
	 * 线路ID
	 */
	public String id;
	
	/**
	 * 线路名称
	 */
	public String name;
	
	/**
	 * 经过该公交站点中的序列号
	 */
	public int order;

}
