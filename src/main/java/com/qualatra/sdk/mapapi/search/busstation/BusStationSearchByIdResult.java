/*
 * Serializable result of a station search by ID: a count, a status code, an error message and a
 * raw list of lines that pass the station.
 */
package com.qualatra.sdk.mapapi.search.busstation;

import java.io.Serializable;
import java.util.List;

/**
 * 公交站点按ID查询返回对象
 * 
 */
public class BusStationSearchByIdResult implements Serializable {

	private static final long serialVersionUID = -6852233121350033636L;

	/**
	 * 本次返回对象总数
	 */
	public int totals;
	
	/**
	 * 返回对象错误码
	 */
	public int status;
	
	/**
	 * 错误信息
	 */
	public String errormsg;
	
	/**
	 * 经过该站点的公交线路列表
	 */
	public List lines;

}
