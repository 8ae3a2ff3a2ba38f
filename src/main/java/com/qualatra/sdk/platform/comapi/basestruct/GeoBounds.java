package com.qualatra.sdk.platform.comapi.basestruct;

import java.io.Serializable;

/**
 * 矩形满足条件区域
 */
public class GeoBounds implements Serializable {
    private static final long serialVersionUID = 4721029371182186339L;

	/** 表示地理坐标矩形范围的东北角 */
	public final GeoPoint northeast;
	/** 表示地理坐标矩形范围的西南角 */
	public final GeoPoint southwest;

	/**
	 * 设置地理坐标矩阵范围
	 * 
	 * @param northeast 东北角
	 * @param southwest 西南角
	 */
	public GeoBounds(GeoPoint northeast, GeoPoint southwest) {
		this.northeast = northeast;
		this.southwest = southwest;
	}
}
