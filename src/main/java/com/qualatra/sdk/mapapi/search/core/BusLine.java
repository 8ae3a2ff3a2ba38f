package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

/**
 * 公交线路
 * 
 */
public class BusLine implements Serializable {

	/**
	 * Keep this value fixed: changing it makes previously serialized BusLine data fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3728838267788562296L;

	/**
	 * 线路名称
	 */
	public String name;
	
	/**
	 * 线路站点个数
	 */
	public int total;
	
	/**
	 * 线路票价
	 */
	public int price;
	
	/**
	 * 折扣权重，-1无  0学生票  1折扣
	 */
	public int preferentialtype;
	
	/**
	 * 折扣值， 1代表100%， 0.5代表50%
	 */
	public double ticketcal;
	
	/**
	 * 首班发车时间
	 */
	public String starttime;
	
	/**
	 * 末班发车时间
	 */
	public String endtime;
	
	/**
	 * 公交线路点集合
	 */
	public List points;
	
	/**
	 * 站点集合
	 */
	public List stations;
	
}
