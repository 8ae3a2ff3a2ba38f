/*
 * Serializable result holder with status, total count, elapsed search time and the untyped pois
 * list.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

import java.io.Serializable;
import java.util.List;

public class AWSearchResult implements Serializable{
	private static final long serialVersionUID = 6808412358428037491L;
	/**
	 * 消息状态
	 */
	public int status;
	/**
	 * 总数
	 */
	public int total;
	/**
	 * 检索耗时
	 */
	public long time;
	/**
	 * 数据
	 */
	public List pois;

	
}
