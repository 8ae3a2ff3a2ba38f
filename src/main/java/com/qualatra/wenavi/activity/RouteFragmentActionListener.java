/*
 * Back button on the route page: a click just calls the fragment's onBack.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

class RouteFragmentActionListener implements android.view.View.OnClickListener {
    final Page_02402_Fragment fragment;

    RouteFragmentActionListener(Page_02402_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onBack();
    }
}
