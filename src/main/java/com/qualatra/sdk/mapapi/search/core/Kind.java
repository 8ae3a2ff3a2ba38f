/*
 * Serializable POI category with a display name and a category code, both strings.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * POI类型
 * 
 */
public class Kind implements Serializable {

	private static final long serialVersionUID = -1890476787707217488L;

	/**
	 * POI类型名称
	 */
	public String name;
	
	/**
	 * POI类型编号
	 */
	public String code;
	
}
