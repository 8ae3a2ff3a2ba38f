package com.qualatra.sdk.mapapi.search.core;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.List;

/**
 * 地理编码结果对象
 * 
 */
public class GeoCodeObj {
	/**
	 * 地址名
	 */
	public String name;
	/**
	 * 地址中心坐标
	 */
	public GeoPoint point;
	/**
	 * 格式化后的地址
	 */
	public String address;
	/**
	 * 地理编码置信度 范围为0~1。<br>
	 * 当结果置信度为1时，对应地址精确匹配当前城市下某个唯一的地点描述；<br>
	 * 当置信度接近0时，结果可能是经过简单算法来解析地址。<br>
	 * 通常，置信度值越大结果准确性越高，可作为地址解析质量的评价指标。<br>
	 * 该值仅为地址解析质量的参考评价指标，不保证实际情况下精度相关性，请谨慎使用。
	 */
	public double confidence;
	/**
	 * 地理编码精确度(可选，置信度很小时,与置信度必有一个返回) 单位为米
	 */
	public int matchacc;
	/**
	 * 地址组成
	 */
	public List coms;
}
