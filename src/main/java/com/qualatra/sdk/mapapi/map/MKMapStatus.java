/*
 * Mutable snapshot of a map view: zoom, rotation, overlook angle and a target point given both
 * geographically and on screen.
 */
package com.qualatra.sdk.mapapi.map;

import android.graphics.Point;

import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

public class MKMapStatus {
   
   public float mZoom;
   
   public int mRotate;
   
   public int mOverlooking;
   
   public GeoPoint mTargetGeo;
   
   public Point mTargetScreen;
   
   /**
    * Leaves the numbers zero and both targets null.
    */
   public MKMapStatus() {
      
   }
   
   /**
    * Assigns the passed references directly, so later changes to targetGeo or targetScreen show
    * through this object.
    */
   public MKMapStatus(float zoom, int rotate, int overlook, GeoPoint targetGeo, Point targetScreen) {
      mZoom = zoom;
      mRotate = rotate;
      mOverlooking = overlook;
      mTargetGeo = targetGeo;
      mTargetScreen = targetScreen;
   }

   
   
}
