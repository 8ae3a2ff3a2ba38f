/*
 * Holds the city and line name for a bus line search by name; BusLineSearcher reads both through
 * the getters when it starts the native search.
 */
package com.qualatra.sdk.mapapi.search.busline;

/**
 * 按城市和线路名称查询
 */
public class BusLineSearchByNameOption {

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 公交线路名称
	 */
	private String name;

	/**
	 * 设置城市，必填
	 */
	public BusLineSearchByNameOption city(String city) {
		// Returns this after storing, so calls can chain; neither path validates, so null or empty
		// strings pass straight to the search.
		setCity(city);
		return this;
	}

	/**
	 * 获取城市
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 获取公交线路名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置公交线路名称，必填
	 */
	public BusLineSearchByNameOption name(String name) {
		setName(name);
		return this;
	}

	/**
	 * 设置城市
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 设置公交线路名称
	 */
	public void setName(String name) {
		this.name = name;
	}

}
