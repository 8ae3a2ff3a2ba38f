/*
 * Mutable holder of an enabled flag, mode and count tied to a SettingsPanel, starting disabled
 * with zeros.
 */
package com.qualatra.wenavi.callback;

public class ViewState {

    final SettingsPanel host;

    public boolean enabled;
    public int mode;
    public int count;

    public ViewState(SettingsPanel host) {
        this.host = host;
        this.enabled = false;
        this.mode = 0;
        this.count = 0;
    }
}
