/*
 * Serializable pair of a bus station's ID and name, both kept as strings.
 */
package com.qualatra.sdk.mapapi.search.core;

import java.io.Serializable;

/**
 * 公交站点
 * 
 */
public class BusStation implements Serializable {

	private static final long serialVersionUID = -7158945837720271318L;

	/**
	 * 站点ID
	 */
	public String id;
	
	/**
	 * 站点名称
	 */
	public String name;
	
}
