package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 兴趣点信息对象
 * 
 */
public class POIInfo implements Serializable {

	private static final long serialVersionUID = 4540302084935728448L;

	/**
	 * POI名称
	 */
	public String name;

	/**
	 * 地址
	 */
	public String address;

	/**
	 * 中心点信息
	 */
	public Geo geo;

	/**
	 * 边界坐标
	 */
	public Geo dgeo;

	/**
	 * POI类别
	 */
	public POIType flag;

	/**
	 * POI类型
	 */
	public Kind kind;

	/**
	 * 邮编
	 */
	public String postcode;

	/**
	 * 电话
	 */
	public String telephone;

	/**
	 * 图片信息
	 */
	public String data;

	/**
	 * POI id
	 */
	public String id;

	/**
	 * 是否关系poi
	 */
	public boolean rpst;

	/**
	 * 备注
	 */
	public String rem;

	/**
	 * 相关poi id
	 */
	public String relpid;

	/**
	 * 简拼，如北京市，则简拼为bjs
	 */
	public String py;

	/**
	 * 繁简
	 */
	public String tran;

    /**
     * 和查询某点之间的距离 单位（米）
     */
    public double distance;
    
    /**
     * 行政区划信息
     */
    public AdminRegion ar;
}
