/*
 * Serializable POI category with a code and a name, both strings; it has the same fields as Kind.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * POI类型
 * 
 */
public class POIKind implements Serializable {

	private static final long serialVersionUID = 8360987022188864966L;

	/**
	 * POI编号
	 */
	public String code;
	
	/**
	 * POI名称
	 */
	public String name;
	
}
