/*
 * Back button for the history page: a click just calls the fragment's onBack.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class HistoryFragmentClickListener implements android.view.View.OnClickListener {
    final Page_04201_Fragment fragment;

    HistoryFragmentClickListener(Page_04201_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBack();
    }
}
