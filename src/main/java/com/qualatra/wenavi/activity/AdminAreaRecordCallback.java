/*
 * Passes an admin-area record list from AdminAreaRecordListener into the AdminAreaPicker it wraps,
 * then has the picker redraw its list view and refresh its state.
 */
package com.qualatra.wenavi.activity;

import android.util.Log;

import com.qualatra.wenavi.model.AdminAreaRecordListener;

import java.util.List;

class AdminAreaRecordCallback implements AdminAreaRecordListener {
    final AdminAreaPicker picker;

    AdminAreaRecordCallback(AdminAreaPicker areaPicker) {
        picker = areaPicker;
    }

    @Override
    public void onAdminAreaRecordResponse(List list) {
        Log.d("updateDatabase", "onAdminAreaRecordResponse");
        picker.recordList = list;
        // A null list still clears the picker's old list but skips both redraw steps.
        if(picker.recordList != null) {
            Log.d("updateDatabase", "onAdminAreaRecordResponse updateListView");
            picker.updateListView();
            picker.refreshPickerState();
        }
    }
}
