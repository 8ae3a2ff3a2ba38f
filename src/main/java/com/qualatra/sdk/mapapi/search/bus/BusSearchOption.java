/*
 * Holds the inputs of a bus route query: start and end points, city name, whether subways count,
 * and the sort rule. Each chain-style method calls its setter and returns this. Nothing is
 * initialized, so sort, start and end stay null and subway false until set; BusSearcher.busSearch
 * reads start, end and sort without null checks, so those three must be set before a search.
 */
package com.qualatra.sdk.mapapi.search.bus;

import com.qualatra.sdk.mapapi.search.core.BusSearchSortType;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

/**
 * @Description 公交查询配置项
 */
public class BusSearchOption {

	/**
	 * 公交换乘规则
	 */
	private BusSearchSortType sort;
	/**
	 * 起点
	 */
	private GeoPoint start;
	/**
	 * 终点
	 */
	private GeoPoint end;
	/**
	 * 城市名称
	 */
	private String city;

	/**
	 * 是否包含地铁，默认不包含地铁
	 */
	private boolean subway;

	public String getCity() {
		return city;
	}

	public GeoPoint getEnd() {
		return end;
	}

	public BusSearchSortType getSort() {
		return sort;
	}

	public GeoPoint getStart() {
		return start;
	}

	public boolean isSubway() {
		return subway;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setEnd(GeoPoint end) {
		this.end = end;
	}

	public void setSort(BusSearchSortType sort) {
		this.sort = sort;
	}

	public void setStart(GeoPoint start) {
		this.start = start;
	}

	public void setSubway(boolean subway) {
		this.subway = subway;
	}

	public BusSearchOption city(String city) {
		setCity(city);
		return this;
	}

	public BusSearchOption end(GeoPoint end) {
		setEnd(end);
		return this;
	}

	public BusSearchOption sort(BusSearchSortType sort) {
		setSort(sort);
		return this;
	}

	public BusSearchOption start(GeoPoint start) {
		setStart(start);
		return this;
	}

	public BusSearchOption subway(boolean subway) {
		setSubway(subway);
		return this;
	}
}
