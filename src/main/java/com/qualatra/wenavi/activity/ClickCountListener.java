/*
 * Counts taps on a hidden trigger and reveals the debug panel after enough taps within a
 * ten-second window. The first tap starts a Timer that schedules a ClickCountResetTask. Count and
 * timer are shared with that task under the fragment's lock.
 */
package com.qualatra.wenavi.activity;

import android.util.Log;
import android.view.View;

import java.util.Timer;

class ClickCountListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    ClickCountListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    // more than 8 clicks within 10 seconds reveal the debug panel
    @Override
    public void onClick(View view) {
        synchronized(fragment) {
            // A count of 0 marks the start of a window, so only the first tap creates and
            // schedules a timer.
            if(fragment.clickCount == 0) {
                fragment.clickTimer = new Timer();
                fragment.clickTimer.schedule(new ClickCountResetTask(fragment), 10000L);
                Log.e(Page_02402_Fragment.TAG, "ClieckCount Timer start for 10000ms");
            } else
            if(fragment.clickCount >= 8)
                fragment.debugPanel.setVisibility(View.VISIBLE);
            fragment.clickCount = 1 + fragment.clickCount;
            Log.e(Page_02402_Fragment.TAG, "ClieckCount " + fragment.clickCount);
        }
    }
}
