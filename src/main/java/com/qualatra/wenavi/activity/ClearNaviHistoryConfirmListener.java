/*
 * Confirms clearing all navigation history. On the positive choice (which == 0) it sends
 * CMD_DEL_ALL_HISTORY, empties and redraws the fragment's local history list, and blanks the
 * history label. It reaches the fragment through the click listener that opened the dialog.
 */
package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

class ClearNaviHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ClearNaviHistoryClickListener listener;

    ClearNaviHistoryConfirmListener(ClearNaviHistoryClickListener clickListener) {
        super();
        listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == 0) {
            listener.fragment.sendCommand("CMD_DEL_ALL_HISTORY");
            if(listener.fragment.historyList != null) {
                listener.fragment.historyList.clear();
                listener.fragment.refreshHistoryList();
            }
            // The label is blanked even when the list is null.
            listener.fragment.historyLabel.setText("");
        }
    }
}
