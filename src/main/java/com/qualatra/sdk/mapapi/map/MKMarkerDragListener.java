package com.qualatra.sdk.mapapi.map;

public interface MKMarkerDragListener {
   /**
    * 拖拽开始
    * @param overlayItem
    */
   public void onMarkerDragStart(OverlayItem overlayItem);
   
   /**
    * 拖拽中
    * @param overlayItem
    */
   public void onMarkerDrag(OverlayItem overlayItem);
   
   /**
    * 拖拽结束
    * @param overlayItem
    */
   public void onMarkerDragEnd(OverlayItem overlayItem);
}
