package com.qualatra.wenavi.callback;

import android.widget.CompoundButton;

class HostCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsPanel host;

    HostCheckedChangeListener(SettingsPanel host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            host.onSwitchChecked();
        } else {
            host.onSwitchUnchecked();
        }
    }
}
