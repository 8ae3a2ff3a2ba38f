/*
 * Forwards each click on the attached view to SettingsPanel.onHostButtonClick, whichever view was
 * clicked.
 */
package com.qualatra.wenavi.callback;

import android.view.View;

class HostButtonClickListener implements View.OnClickListener {

    final SettingsPanel host;

    HostButtonClickListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onHostButtonClick();
    }
}
