package com.qualatra.wenavi.callback;

import android.view.View;

class HostRefreshClickListener implements View.OnClickListener {

    final SettingsPanel host;

    HostRefreshClickListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refresh();
    }

}
