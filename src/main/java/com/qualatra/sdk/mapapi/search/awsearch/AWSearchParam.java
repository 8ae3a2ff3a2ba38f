/*
 * Serializable name-value pair used as a search parameter; the no-argument constructor leaves both
 * fields null for later assignment.
 */
package com.qualatra.sdk.mapapi.search.awsearch;

import java.io.Serializable;

public class AWSearchParam implements Serializable{

	private static final long serialVersionUID = 7318408570834710446L;

	/**
	 * 节点名称
	 */
	public String paramName;
	
	/**
	 * 节点值
	 */
	public String paramValue;
	
	public AWSearchParam(){
		
	}
	
	public AWSearchParam(String strParamName, String strParamValue){
		paramName = strParamName;
		paramValue = strParamValue;
	}
}
