/*
 * Audio callback that, once playback finishes, posts empty message 7 to the fragment's handler so
 * the follow-up runs there; errors are ignored.
 */
package com.qualatra.wenavi.activity;

import com.qualatra.audio.IAudioGenerateListerner;

class PlaybackListener implements IAudioGenerateListerner {
	final Page_01301_Fragment fragment;
	PlaybackListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPlayFinished() {
		this.fragment.handler.sendEmptyMessage(7);
	}
	@Override
	public void onError(String errorCode) {
	}
}
