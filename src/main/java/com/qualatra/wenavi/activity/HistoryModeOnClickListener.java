/*
 * Switches the history page to mode 1 and redraws the list. The mode is set first so the refresh
 * reflects it.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class HistoryModeOnClickListener implements android.view.View.OnClickListener {
    final Page_04201_Fragment fragment;

    HistoryModeOnClickListener(Page_04201_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        Page_04201_Fragment.setHistoryMode(fragment, 1);
        fragment.refreshHistoryList();
    }
}
