/*
 * Receives playback callbacks for an AudioPlayRunnable and clears its owner's isAudioPlaying flag
 * whether playback finishes or fails.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.audio.IAudioGenerateListerner;

/**
 * Audio Listener.
 */
class AudioPlayListener implements IAudioGenerateListerner {

    final AudioPlayRunnable thread;

    AudioPlayListener(AudioPlayRunnable thread) {
        this.thread = thread;
    }

    @Override
    public void onError(String error) {
        // The error text is not used.
        thread.owner.isAudioPlaying = false;
    }

    @Override
    public void onPlayFinished() {
        thread.owner.isAudioPlaying = false;
    }

}
