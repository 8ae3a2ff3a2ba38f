/*
 * Plain node of the administrative-area hierarchy holding code, name, pinyin abbreviation and
 * coordinates; type selects PROVINCE, CITY or REGION and defaults to PROVINCE, with untyped child
 * lists.
 */
package com.qualatra.sdk.mapapi.search.adminarea;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class AdminAreaRecord {
	public static final int PROVINCE = 0;
	public static final int CITY = 1;
	public static final int REGION = 2;
	/**
	 * 编码
	 */
	public String code;
	/**
	 * 名字
	 */
	public String name;
	/**
	 * 拼音简写
	 */
	public String py;
	/**
	 * 经纬度
	 */
	public GeoPoint point;
	/**
	 * 类型:0表示省，1表示市，2表示区
	 */
	public int type = PROVINCE;
	/**
	 * 市数据
	 */
	public ArrayList childCities;
	/**
	 * 区数据
	 */
	public ArrayList childRegions;
}
