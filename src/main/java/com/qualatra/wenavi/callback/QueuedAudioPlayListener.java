/*
 * Behaves exactly like AudioPlayListener: both an error and a finished playback clear the
 * isAudioPlaying flag on the runnable's owner.
 */
package com.qualatra.wenavi.callback;

import com.qualatra.audio.IAudioGenerateListerner;

/**
 * Queued Audio Listener.
 */
class QueuedAudioPlayListener implements IAudioGenerateListerner {

    final AudioPlayRunnable thread;

    QueuedAudioPlayListener(AudioPlayRunnable thread) {
        this.thread = thread;
    }

    @Override
    public void onError(String error) {
        // The error message is dropped.
        thread.owner.isAudioPlaying = false;
    }

    @Override
    public void onPlayFinished() {
        thread.owner.isAudioPlaying = false;
    }

}
