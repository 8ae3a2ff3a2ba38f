/*
 * When the user confirms (which == 0), opens the system location source settings as a new task. If
 * no activity handles that action, it retries with the general settings screen. Any failure of the
 * second attempt is swallowed.
 */
package com.qualatra.wenavi.activity;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsDialogListener implements android.content.DialogInterface.OnClickListener {
    final Page_02501_Fragment fragment;

    LocationSettingsDialogListener(Page_02501_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            Intent intent = new Intent();
            intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
            // The same intent object is reused for the fallback, so the new-task flag carries
            // over.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                fragment.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // fall back to the general settings screen
                intent.setAction("android.settings.SETTINGS");
                try {
                    fragment.getActivity().startActivity(intent);
                } catch (Exception e1) {

                }
            }
        }
    }
}
