/*
 * Passes each click on its view to the SettingsPanel given at construction by calling its
 * onForwardClicked.
 */
package com.qualatra.wenavi.callback;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final SettingsPanel host;

    ForwardClickListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
       host.onForwardClicked();
    }
}
