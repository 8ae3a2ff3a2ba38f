/*
 * Serializable result of a station search by name, with a count, a status code, an error message
 * and a raw list of stations.
 */
package com.qualatra.sdk.mapapi.search.busstation;

import java.io.Serializable;
import java.util.List;

/**
 * 公交站点查询返回对象
 * 
 */
public class BusStationSearchByNameResult implements Serializable {

	private static final long serialVersionUID = 1566495104068909340L;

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
	 * 公交站点列表
	 */
	public List stations;

}
