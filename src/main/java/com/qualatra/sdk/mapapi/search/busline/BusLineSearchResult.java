/*
 * Serializable result of a bus line search, with a total count, a status code, an error message
 * and a raw list of lines.
 */
package com.qualatra.sdk.mapapi.search.busline;

import java.io.Serializable;
import java.util.List;

/**
 * 公交线路查询返回对象
 */
public class BusLineSearchResult implements Serializable {

	private static final long serialVersionUID = 2285573357537898185L;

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
	 * 公交线路列表
	 */
	public List lines;

}
