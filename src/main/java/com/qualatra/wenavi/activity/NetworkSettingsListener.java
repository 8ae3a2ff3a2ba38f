package com.qualatra.wenavi.activity;

import android.content.DialogInterface;
import android.content.Intent;

class NetworkSettingsListener implements DialogInterface.OnClickListener {
	final WeNaviBaseFragment fragment;

	NetworkSettingsListener(WeNaviBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the confirm answer, 0, opens the wireless settings.
		if (which == 0) {
			Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
			// The settings screen opens in a new task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			fragment.getActivity().startActivity(intent);
		}
	}
}
