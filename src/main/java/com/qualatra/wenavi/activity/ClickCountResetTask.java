/*
 * Ends the ten-second click window by zeroing the fragment's click count and cancelling its timer.
 * It holds the same fragment lock as ClickCountListener, since it runs on the timer's thread.
 */
package com.qualatra.wenavi.activity;

import android.util.Log;

import java.util.TimerTask;

class ClickCountResetTask extends TimerTask {
    final Page_02402_Fragment fragment;

    ClickCountResetTask(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        synchronized(fragment) {
            fragment.clickCount = 0;
            // After cancel the timer cannot schedule again; the next first tap creates a fresh
            // Timer.
            fragment.clickTimer.cancel();
        }
        Log.e(Page_02402_Fragment.TAG, "ClieckCount Timer timeouted, ClieckCount reseted");
    }
}
