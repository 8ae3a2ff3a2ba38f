package com.qualatra.wenavi.activity;

import android.view.View;

class ClearNaviHistoryClickListener implements android.view.View.OnClickListener {
    final Page_04201_Fragment fragment;

    ClearNaviHistoryClickListener(Page_04201_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        // The confirmation is shown even when the history is already empty.
        fragment.showConfirm("\u63D0\u793A", "\u60A8\u786E\u8BA4\u8981\u5220\u9664\u6240\u6709\u5386\u53F2\u8BB0\u5F55\u4E48?", new ClearNaviHistoryConfirmListener(this));
    }
}
