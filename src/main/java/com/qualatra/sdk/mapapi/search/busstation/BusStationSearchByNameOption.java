/*
 * Holds the city and station name for a bus station search by name; BusStationSearcher reads both
 * through the getters.
 */
package com.qualatra.sdk.mapapi.search.busstation;

/**
 * 按城市和站点名称查询
 */
public class BusStationSearchByNameOption {

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 公交站点名称
	 */
	private String name;

	/**
	 * 设置城市，必填
	 */
	public BusStationSearchByNameOption city(String city) {
		// Returns this after storing, so calls can chain; nothing is validated, so null or empty
		// strings reach the native search unchanged.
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
	 * 获取公交站点名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 设置公交站点名称，必填
	 */
	public BusStationSearchByNameOption name(String name) {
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
	 * 设置公交站点名称
	 */
	public void setName(String name) {
		this.name = name;
	}

}
