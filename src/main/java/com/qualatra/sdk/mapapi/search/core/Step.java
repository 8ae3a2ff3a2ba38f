/*
 * One leg of a transit plan: the vehicle type, a display name, the distance in metres, the raw
 * list of coordinates passed, the boarding and alighting stations with their exit codes and stop
 * count, and Walk records for walking before and after the ride.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

/**
 * 步骤
 * 
 */
public class Step implements Serializable {

	private static final long serialVersionUID = 2062211988954275892L;

	/**
	 * 公交/地铁
	 */
	public VehicleType vehicletype;
	
	/**
	 * 步骤名称，可用于界面展示
	 */
	public String name;
	
	/**
	 * 步骤总距离，单位：米
	 */
	public double distance;
	
	/**
	 * 线路所经过的经纬度坐标串
	 */
	public List points;
	
	/**
	 * 上车站
	 */
	public String startstation;
	
	/**
	 * 下车站
	 */
	public String endstation;
	
	/**
	 * 途经站数
	 */
	public int stationcount;
	
	/**
	 * 上车站检索结果名称中带的编号
	 */
	public String inexit;
	
	/**
	 * 下车站检索结果名称中带的编号
	 */
	public String outexit;
	
	/**
	 * 乘坐公交车或步行前走的信息
	 */
	public Walk fwalk;
	
	/**
	 * 乘坐公交车或步行后走的信息
	 */
	public Walk ewalk;
	
}
