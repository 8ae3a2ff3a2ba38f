/*
 * Callbacks for map touches: a bare touch event, plus single, double and long clicks that carry a
 * GeoPoint.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public interface MKMapTouchListener {

   public void onTouchEvent();
   
   public void onMapClick(GeoPoint pt);
   
   public void onMapDoubleClick(GeoPoint pt);
   
   public void onMapLongClick(GeoPoint pt);

}
