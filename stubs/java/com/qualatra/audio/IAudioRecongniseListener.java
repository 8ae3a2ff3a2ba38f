package com.qualatra.audio;

/**
 * Stand-in for the speech SDK: what a recognition reports (its status, the words or the error).
 */
public interface IAudioRecongniseListener {
    void onError(AudioRecongniseError error, int code, String message);

    void onRecongnised(String content);

    void onStatusChanged(AudioRecongniseStatus status);
}
