/*
 * Callback that turns a MarkerCluster and a style count into a ClusterIconInfo.
 */
package com.qualatra.sdk.mapoverlay;

/*
 * View定义聚合标记样式的接口 
 */
public interface MarkerClusterCalculator {
	
	public ClusterIconInfo calculate(MarkerCluster markerCluster, int numStyles);
}
