/*
 * Confirms deleting one history entry. On the positive choice (which == 0) it sends
 * CMD_DEL_A_HISTORY with the entry's id, removes it locally, notifies the adapter, and updates the
 * label to the new first entry.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

import com.qualatra.wenavi.entity.NaviHistory;

class HistoryDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final Page_04201_Fragment fragment;
    final int position;

    HistoryDeleteConfirmListener(Page_04201_Fragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            // position is one above the list index, so position 3 deletes historyList[2]. The id
            // is read before the entry is removed.
            fragment.sendCommand("CMD_DEL_A_HISTORY", ((NaviHistory)fragment.historyList.get(position - 1)).getMyId());
            fragment.historyList.remove(position - 1);
            fragment.historyAdapterHolder.getAdapter().notifyDataSetChanged();
            // After deletion the label shows the first remaining entry's start location, or is
            // blanked when none remain.
            if(fragment.historyList != null && fragment.historyList.size() > 0)
                fragment.historyLabel.setText(((NaviHistory)fragment.historyList.get(0)).getStartLocation());
            else
                fragment.historyLabel.setText("");
        }
    }
}
