/*
 * Holds the city and line ID for a bus line search by ID; calls chain as new
 * BusLineSearchByIdOption().city(c).id(i), and BusLineSearcher reads both values.
 */
package com.qualatra.sdk.mapapi.search.busline;

/**
 * 按城市和线路编号查询
 */
public class BusLineSearchByIdOption {

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 公交线路ID
	 */
	private String id;

	/**
	 * 设置城市，必填
	 */
	public BusLineSearchByIdOption city(String cityName) {
		// Goes through the setter, so chained and plain calls store the same field; nothing is
		// checked, so null or empty values reach the search unchanged.
		setCity(cityName);
		return this;
	}

	/**
	 * 获取城市编号
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 获取公交线路ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置公交线路ID，必填
	 */
	public BusLineSearchByIdOption id(String id) {
		setId(id);
		return this;
	}

	/**
	 * 设置城市
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 设置公交线路ID
	 */
	public void setId(String id) {
		this.id = id;
	}

}
