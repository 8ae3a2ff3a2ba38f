/*
 * Ordinals follow declaration order, so GENERAL is 0 and ADMIN_REGION through ROAD are 3 to 6.
 */
package com.qualatra.sdk.mapapi.search.core;

/**
 * POI类别 => 0（普通POI），3（行政区），4（公交站），5（公交线），6（道路名）
 * 
 */
public enum POIType {

	GENERAL,
	PLACEHOLDER_1,
	PLACEHOLDER_2,
	ADMIN_REGION,
	BUS_STATION,
	BUS_LINE,
	ROAD;
	
}
