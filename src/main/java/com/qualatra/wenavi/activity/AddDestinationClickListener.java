/*
 * Adds a custom destination when clicked, but only while the fragment's destination list holds two
 * to four entries; at any other size it shows a warning dialog instead. A new entry gets a
 * numbered title and a placeholder location. It is sent as CMD_ADD_A_DES, appended locally, and
 * the list is redrawn.
 */
package com.qualatra.wenavi.activity;

import android.view.View;

import com.qualatra.wenavi.entity.NaviDesitination;

class AddDestinationClickListener implements android.view.View.OnClickListener {
    final Page_04201_Fragment fragment;

    AddDestinationClickListener(Page_04201_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        if(fragment.destinationList != null) {
            // Each click grows the list by one, so adding works only at sizes 2, 3 and 4 and the
            // list tops out at five. A null list makes the click do nothing.
            if(fragment.destinationList.size() > 1 && fragment.destinationList.size() < 5) {
                NaviDesitination destination = new NaviDesitination();
                // The suffix is the size before adding minus one, so a list of 2 gives suffix 1
                // and a list of 4 gives suffix 3.
                destination.setTitle((new StringBuilder()).append("\u5E38\u7528\u5730\u5740").append(fragment.destinationList.size() - 1).toString());
                destination.setLocation("\u8BF7\u7F16\u8F91\u5730\u5740");
                // The command is sent before the local list changes, so the redraw already follows
                // the send.
                fragment.sendCommand("CMD_ADD_A_DES", destination);
                fragment.destinationList.add(destination);
                fragment.refreshHistoryList();
            } else {
                fragment.showDialog("\u63D0\u793A", "\u6700\u591A\u6DFB\u52A03\u6761\u81EA\u5B9A\u4E49\u5730\u5740!", null);
            }
        }
    }
}
