/*
 * Parent POI category: a name plus a raw list of child categories, whose element type the
 * declaration leaves open.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;
import java.util.List;

/**
 * POI父类型
 * 
 */
public class POIPKind implements Serializable {

	private static final long serialVersionUID = 4462681776189887014L;

	/**
	 * 父类名称
	 */
	public String name;
	
	/**
	 * 子类
	 */
	public List kinds;
	
}
