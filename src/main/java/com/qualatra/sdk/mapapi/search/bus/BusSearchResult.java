/*
 * Serializable holder for a bus route query's outcome: status, number of plans, start and end
 * GeoPoints, an untyped plan list and an error message.
 */
package com.qualatra.sdk.mapapi.search.bus;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.io.Serializable;
import java.util.List;

public class BusSearchResult implements Serializable{
	private static final long serialVersionUID = -1195001491374735095L;
	/**
	 * 查询结果状态
	 */
	public int status;
	/**
	 * 方案数量
	 */
	public int totals;
	/**
	 * 起点坐标
	 */
	public GeoPoint startpoint;
	/**
	 * 终点坐标
	 */
	public GeoPoint endpoint;
	/**
	 * 方案列表
	 */
	public List plans;
	/**
	 * 错误信息
	 */
	public String errormsg;
	
}
