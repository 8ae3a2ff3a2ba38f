/*
 * Holds the city and station ID for a bus station search by ID; calls chain as new
 * BusStationSearchByIdOption().city(c).id(i) before the option is handed to BusStationSearcher.
 */
package com.qualatra.sdk.mapapi.search.busstation;

/**
 * 按城市和站点ID查询
 */
public class BusStationSearchByIdOption {

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 站点ID
	 */
	private String id;

	/**
	 * 设置城市，必填
	 */
	public BusStationSearchByIdOption city(String cityName) {
		// Goes through the setter so that both ways of setting store the same field; no value is
		// checked, so null passes through.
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
	 * 获取站点ID
	 */
	public String getId() {
		return id;
	}

	/**
	 * 设置站点ID，必填
	 */
	public BusStationSearchByIdOption id(String id) {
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
	 * 设置站点ID
	 */
	public void setId(String id) {
		this.id = id;
	}

}
