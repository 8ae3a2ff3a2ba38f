package com.qualatra.wenavi.activity;

import android.content.DialogInterface;

class ClearHistoryConfirmListener implements android.content.DialogInterface.OnClickListener {
    final ClearHistoryClickListener2 listener;

    ClearHistoryConfirmListener(ClearHistoryClickListener2 clickListener) {
        super();
        listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        if(i == 0) {
            listener.fragment.sendCommand("CMD_DEL_ALL_HISTORY");
            if(listener.fragment.historyList != null) {
                listener.fragment.historyList.clear();
                listener.fragment.refreshHistoryList();
            }
            listener.fragment.historyLabel.setText("");
        }
    }
}
