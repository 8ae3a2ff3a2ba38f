/*
 * Clustering settings handed to MapOverLay.MapOverLaySetMarkerClusterOption: grid size, minimum
 * cluster size, a text flag, a raw list of styles and an optional calculator.
 */
package com.qualatra.sdk.mapoverlay;

import java.util.List;

/*
 * 聚合标记的属性类
 */
public class MarkerClusterOption {
	public int gridSize;
	public int minimumClusterSize;
	public boolean showNumText;
	
	public List styles;
	
	private MarkerClusterCalculator mMarkerClusterCalculator = null;
	
	public MarkerClusterOption(){
    	// Defaults are grid 40, minimum cluster size 1 and text shown; styles stays null until
    	// assigned.
    	gridSize = 40;
    	minimumClusterSize = 1;
    	showNumText = true;
    }
    
	//如果设置了自定义聚合点，就返回自定义聚合点的Style. 
   	private ClusterIconInfo markerClusterCalculateCallback(MarkerCluster c,int numStyles){
   		// With no calculator set the result is null rather than a default style, so callers must
   		// handle null.
   		if(mMarkerClusterCalculator != null){
   			return mMarkerClusterCalculator.calculate(c, numStyles);
   		}
   		
   		return null;
   	}
   	
   	public void setMarkerClusterCalculator(MarkerClusterCalculator calculator){
   		mMarkerClusterCalculator = calculator;
   	}
}
