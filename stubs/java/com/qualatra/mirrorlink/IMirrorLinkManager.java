package com.qualatra.mirrorlink;

/**
 * Stand-in for the MirrorLink SDK of the car head unit: the manager of the link, as the host
 * Activity uses it and as the listener receives it with each event.
 */
public interface IMirrorLinkManager {
    void setListener(IMirrorLinkListener listener);

    void onSessionChanged();

    void onDisplayChanged();

    boolean onKeyDown(int keyCode);
}
