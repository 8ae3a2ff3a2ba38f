/*
 * Popup click handler that hides the owning overlay manager's popup on any click, whatever indexes
 * were hit.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.sdk.mapapi.map.PopupClickListener;

class HidePopupClickListener implements PopupClickListener {

    final OverlayManager owner;

    HidePopupClickListener(OverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClickedPopup(int[] indexes) {
        owner.popupOverlay.hidePop();
    }
}
