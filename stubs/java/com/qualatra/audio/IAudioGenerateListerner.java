package com.qualatra.audio;

/**
 * Stand-in for the speech SDK: what a playback reports when it ends or fails.
 */
public interface IAudioGenerateListerner {
    void onPlayFinished();

    void onError(String message);
}
