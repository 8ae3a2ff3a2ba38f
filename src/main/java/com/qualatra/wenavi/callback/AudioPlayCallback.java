/*
 * Passes the end of audio playback to a ResultReporter as a single status code.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.audio.IAudioGenerateListerner;

class AudioPlayCallback implements IAudioGenerateListerner {

	final ResultReporter reporter;

	AudioPlayCallback(ResultReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void onPlayFinished() {
		reporter.report(new Object[] { "RET_PLAY_ERROR_FINISH" });

	}

	@Override
	public void onError(String message) {
		// The error message is dropped, so finishing and failing report the same code.
		reporter.report(new Object[] { "RET_PLAY_ERROR_FINISH" });
	}

}
