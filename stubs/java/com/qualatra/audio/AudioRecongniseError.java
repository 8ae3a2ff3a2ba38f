package com.qualatra.audio;

/**
 * Stand-in for the speech SDK: the kind of a recognition error.
 */
public enum AudioRecongniseError {
    NETWORK, NO_MATCH, OTHER
}
