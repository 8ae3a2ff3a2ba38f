/*
 * Top-level POI category: a name and a raw, untyped list of parent categories below it.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

/**
 * 大类
 * 
 */
public class POISKind implements Serializable {

	private static final long serialVersionUID = -5922136989807206288L;

	/**
	 * 大类名称
	 */
	public String name;
	
	/**
	 * 父类集合
	 */
	public List pkinds;
	
}
