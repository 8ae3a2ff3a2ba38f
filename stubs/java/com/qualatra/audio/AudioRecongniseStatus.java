package com.qualatra.audio;

/**
 * Stand-in for the speech SDK: the steps of a recognition.
 */
public enum AudioRecongniseStatus {
    READY, SPEAKING, RECONGNISING
}
