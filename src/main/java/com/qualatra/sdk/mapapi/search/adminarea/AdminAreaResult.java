/*
 * Holds an administrative-area lookup's status, error message and area list as one string.
 */
package com.qualatra.sdk.mapapi.search.adminarea;

public class AdminAreaResult {

	/**
	 * 检索结果状态
	 */
	public int status;
	/**
	 * 异常信息
	 */
	public String errormsg;
	/**
	 * 行政区信息
	 */
	public String citylist;
}
