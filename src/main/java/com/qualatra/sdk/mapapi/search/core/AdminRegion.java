/*
 * Serializable administrative region record: a country plus name and code string pairs for
 * province, city and district.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 行政区划信息
 * 
 */
public class AdminRegion implements Serializable {

	private static final long serialVersionUID = 2840029602951080205L;

	/**
	 * 国家/地区
	 */
	public String country;
	
	/**
	 * 省名称
	 */
	public String provname;
	
	/**
	 * 省代码
	 */
	public String provcode;
	
	/**
	 * 市名称
	 */
	public String cityname;
	
	/**
	 * 市代码
	 */
	public String citycode;
	
	/**
	 * 区县名称
	 */
	public String distname;
	
	/**
	 * 区县代码
	 */
	public String distcode;
}
