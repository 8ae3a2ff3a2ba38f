/*
 * Click handler that asks the settings panel to refresh, whatever view was clicked.
 */
package com.qualatra.wenavi.callback;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final SettingsPanel host;

    RefreshClickListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refresh();
    }

}
