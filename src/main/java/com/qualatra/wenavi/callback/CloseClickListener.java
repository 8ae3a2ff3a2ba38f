/*
 * Passes each click on its view to the SettingsPanel given at construction by calling its
 * onCloseClicked.
 */
package com.qualatra.wenavi.callback;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SettingsPanel host;

    CloseClickListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
       host.onCloseClicked();
    }
}
