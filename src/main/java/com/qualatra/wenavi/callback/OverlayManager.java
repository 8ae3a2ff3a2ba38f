/*
 * Places one page of POI search results on the map as markers and moves and zooms the map to cover
 * them. The constructor builds a marker overlay with the normal icon and a popup overlay, adds
 * both to the map, and registers itself with Mutual for resume notices. When this map view
 * resumes, the centering is repeated. The marker overlay and popup listener get this object, and
 * postResult hands their results to the page.
 */
package com.qualatra.wenavi.callback;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.mapapi.map.PopupOverlay;
import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.mapapi.search.core.POIInfo;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.activity.LabelBitmapBuilder;
import com.qualatra.wenavi.activity.PageRequest;

import java.util.List;

/**
 * 检索结果的地图标注: 点中的标注居中放大, 换上选中图标并弹出名称;
 * 点中结果(RET_SHOW_TAP_ITEM, RET_CURRENT_POPITEM)交给页面
 */
public class OverlayManager implements Mutual.MutualInterface {

    final Activity context;
    final PopupOverlay popupOverlay;
    OverlayItem selectedItem;
    /**
     * The selected-state icon is loaded once here; the normal icon goes only to MarkerOverlay.
     */
    Drawable selectedMarker;
    LabelBitmapBuilder labelBuilder;
    private final MarkerOverlay markerOverlay;
    private final MapView mapView;
    private final PageRequest page;

    public OverlayManager(Activity activity, MapView mapView, PageRequest page) {
        this.context = activity;
        this.mapView = mapView;
        this.page = page;
        selectedMarker = activity.getResources().getDrawable(R.drawable.ui_01401_map_points_selected);
        markerOverlay = new MarkerOverlay(this, activity.getResources().getDrawable(R.drawable.ui_01401_map_points_normal), mapView);
        popupOverlay = new PopupOverlay(mapView, new HidePopupClickListener(this));
        mapView.getOverlays().add(markerOverlay);
        mapView.getOverlays().add(popupOverlay);
        Mutual.setListener(this);
    }

    /**
     * 标注一页POI(POIInfo), 代替原有的标注, 地图移到这些标注; 中心点为"POINT(经度 纬度)"
     */
    public void showPois(List pois) {
        // Hide the popup before clearing, so a popup from the previous page does not stay over
        // markers that are removed.
        popupOverlay.hidePop();
        markerOverlay.removeAll();
        for (Object o : pois) {
            POIInfo poi = (POIInfo) o;
            // Drops the 6-character prefix "POINT(" and the final ")", then splits on one space,
            // longitude first: "POINT(116.5 39.5)" gives ["116.5", "39.5"]; a malformed value
            // throws from substring or parseDouble.
            String[] lonLat = poi.geo.value.substring(6, poi.geo.value.length() - 1).split(" ");
            // GeoPoint takes latitude first, in units of 1/3600000 degree: 39.5 becomes 142200000,
            // and the int cast truncates toward zero.
            GeoPoint point = new GeoPoint((int) (Double.parseDouble(lonLat[1]) * 3600000),
                    (int) (Double.parseDouble(lonLat[0]) * 3600000));
            markerOverlay.addItem(new OverlayItem(point, poi.address, poi.name));
        }
        // Move the camera first, then refresh so the new markers are drawn.
        showMarkers();
        mapView.refresh();
    }

    /**
     * 地图移到标注上; 地图载入前标注尚未交给引擎(size()为0), 载入后(MutuanResumeNotify)再移;
     * 标注在一条经线或纬线上时另一向跨度为0, zoomToSpan不缩放, 故至少取1
     */
    private void showMarkers() {
        if (markerOverlay.size() > 0) {
            // Example: two markers on one meridian give lonSpan 0 and latSpan 5000, so
            // zoomToSpan(5000, 1); a single marker gives 0 for both, so only the center is set.
            int latSpan = markerOverlay.getLatSpanE6(), lonSpan = markerOverlay.getLonSpanE6();
            mapView.getController().setCenter(markerOverlay.getCenter());
            if (latSpan + lonSpan > 0) {
                mapView.getController().zoomToSpan(Math.max(latSpan, 1), Math.max(lonSpan, 1));
            }
        }
    }

    @Override
    public void MutuanResumeNotify(int code) {
        // Only the resume of this MapView counts, matched by its hashCode; notices for other map
        // views are ignored.
        if (code == mapView.hashCode()) {
            showMarkers();
        }
    }

    @Override
    public void MutuanPauseNotify(int code) {
    }

    /**
     * The varargs array goes to the page unchanged.
     */
    void postResult(Object... data) {
        page.onReturnResult(data);
    }

    MapView getMapView() {
        return mapView;
    }

    Activity getHostActivity() {
        return context;
    }
}
