/*
 * Passes a compound button's checked state to the settings panel: onSwitchChecked runs when it is
 * turned on, and onSwitchUnchecked runs when it is turned off.
 */
package com.qualatra.wenavi.callback;

import android.widget.CompoundButton;

class LineSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsPanel host;

    LineSwitchListener(SettingsPanel host) {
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
