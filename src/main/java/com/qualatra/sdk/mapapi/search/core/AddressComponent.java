package com.qualatra.sdk.mapapi.search.core;

/**
 * 地址构成类，表示搜索结果地址由国家，省，城市，区组成，其中国家，省，城市为必要属性。
 * 
 */
public class AddressComponent {

	/**
	 * 类型：country（国家），province（省），city（城市）
	 */
	public String type;
	
	/**
	 * 对应类型的名称：如type是city，名称就是北京，天津等
	 */
	public String name;
	
	/**
	 * 地址code
	 */
	public String code;

}
