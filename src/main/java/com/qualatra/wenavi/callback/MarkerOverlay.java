/*
 * Map overlay of tappable point markers owned by an OverlayManager. A tap on empty map hides the
 * popup. A tap on a marker posts its index, centers the map on it at zoom 18, and resets every
 * marker to the normal icon before giving the tapped one the selected icon. It then shows a label
 * popup at the marker and posts the item.
 */
package com.qualatra.wenavi.callback;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.qualatra.sdk.mapapi.map.ItemizedOverlay;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.wenavi.R;
import com.qualatra.wenavi.activity.LabelBitmapBuilder;

import java.util.ArrayList;

/**
 * marker overlay.
 */

public class MarkerOverlay extends ItemizedOverlay {

    final OverlayManager owner;

    private String snippet = "";

    public MarkerOverlay(OverlayManager owner, Drawable marker, MapView mapView) {

        super(marker, mapView);

        this.owner = owner;

    }

    @Override
    public boolean onTap(GeoPoint pt, MapView mapView) {

        if (owner.popupOverlay != null) {
            owner.popupOverlay.hidePop();
        }

        // Returning false leaves the tap unconsumed.
        return false;

    }

    @Override
    public boolean onTap(int[] indexes) {
        // Null or empty index arrays are ignored, and only the first index is used when several
        // markers are hit.
        if (indexes == null || indexes.length <= 0) {
            return false;
        }

        OverlayItem poiItem = getItem(indexes[0]);

        // The index is posted even when the item lookup below returns null.
        owner.postResult("RET_SHOW_TAP_ITEM", indexes[0]);

        if (poiItem == null) {
            return false;
        }

        owner.selectedItem = poiItem;

        owner.getMapView().getController().setCenter(poiItem.getPoint());
        owner.getMapView().getController().setZoom(18);

        /**
         * 更新按钮图标
         */
        Resources resources = owner.getHostActivity().getResources();
        Drawable marker = null;

        // All markers are reset first, so only the tapped item keeps the selected icon set after
        // this loop.
        ArrayList<OverlayItem> itemList = (ArrayList<OverlayItem>) getAllItem();
        for (OverlayItem overlayItem : itemList) {
            marker = resources.getDrawable(R.drawable.ui_01401_map_points_normal);
            overlayItem.setMarker(marker);
            updateItem(overlayItem);
        }

        marker = owner.selectedMarker;
        poiItem.setMarker(marker);
        updateItem(poiItem);

        snippet = poiItem.getSnippet();

        // The label builder is created on the first tap and reused after that.
        if (owner.labelBuilder == null) {
            owner.labelBuilder = new LabelBitmapBuilder(owner.context);
        }

        // The popup shows the item's title as a rendered bitmap at the item's point, and the
        // selected marker's height is passed along with it.
        owner.popupOverlay.showPopup(owner.labelBuilder.renderLabel(poiItem.getTitle()),
                poiItem.getPoint(), owner.selectedItem.getMarker().getIntrinsicHeight());

        owner.postResult("RET_CURRENT_POPITEM", poiItem);

        return true;
    }
}
