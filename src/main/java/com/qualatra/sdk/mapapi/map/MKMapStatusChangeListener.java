/*
 * Single-method callback that is handed an MKMapStatus snapshot.
 */
package com.qualatra.sdk.mapapi.map;

public interface MKMapStatusChangeListener {

   public void onMapStatusChange(MKMapStatus mapStatus);
   
}
