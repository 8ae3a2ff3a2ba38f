/*
 * Reports the end of audio playback to the 01301 page fragment by posting empty message 7 on its
 * handler; error reports are ignored.
 */
package com.qualatra.wenavi.activity;

import com.qualatra.audio.IAudioGenerateListerner;

class AudioPlayListener implements IAudioGenerateListerner {
	final Page_01301_Fragment	fragment	;
	
	AudioPlayListener(Page_01301_Fragment fragment) {
		this.fragment = fragment;
	};
	
	@Override
	public void onPlayFinished() {
		fragment.handler.sendEmptyMessage(7);
	}
	
	@Override
	public void onError(String content) {
	}
}
