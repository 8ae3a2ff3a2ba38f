/*
 * Back button for the navigation page: a click just calls the fragment's onBack.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class NaviFragmentClickListener implements android.view.View.OnClickListener {
    final Page_02501_Fragment fragment;

    NaviFragmentClickListener(Page_02501_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBack();
    }
}
