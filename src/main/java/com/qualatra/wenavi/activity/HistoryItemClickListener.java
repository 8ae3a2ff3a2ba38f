/*
 * Starts navigation from the first entry of the fragment's history list, the one its label shows.
 * A click does nothing when the list is null or empty.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.entity.NaviHistory;

class HistoryItemClickListener implements android.view.View.OnClickListener {
    final Page_04201_Fragment fragment;

    HistoryItemClickListener(Page_04201_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.historyList != null && fragment.historyList.size() > 0)
            Page_04201_Fragment.navigateFromHistory(fragment, (NaviHistory)fragment.historyList.get(0), true);
    }
}
