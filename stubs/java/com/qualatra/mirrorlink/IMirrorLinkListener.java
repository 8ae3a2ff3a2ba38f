/*
 * Lists the key, knob, blocking, mode, display and session callbacks and the category and audio
 * queries that an app implements to answer the head unit.
 */
package com.qualatra.mirrorlink;

import com.qualatra.mirrorlink.MirrorLinkEvent.DeviceKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.ITUKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateAxis;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobShiftDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.MultimediaKey;

/**
 * Stand-in for the MirrorLink SDK of the car head unit: what the app shown on the head unit
 * answers and receives (keys, knob, blocking, modes, display and session changes).
 */
public interface IMirrorLinkListener {
    void onMirrorLinkClientKnobKeyPush(int repeats);

    void onMirrorLinkClientKnobKeyPull(int repeats);

    void onMirrorLinkClientKnobKeyRotate(int repeats, KnobRotateAxis axis, KnobRotateDirection direction);

    void onMirrorLinkClientKnobKeyShift(int repeats, KnobShiftDirection direction);

    void onMirrorLinkClientFunctionKeyDown(int key);

    void onMirrorLinkCkientMultimediaKeyDown(MultimediaKey key);

    void onMirrorLinkClientDeviceKeyDown(DeviceKey key);

    void onMirrorLinkClientITUkeyDown(ITUKey key);

    void onAudioBlocked(IMirrorLinkManager mlm);

    void onAudioUnblocked(IMirrorLinkManager mlm);

    void onFramebufferBlocked(IMirrorLinkManager mlm);

    void onFramebufferUnblocked(IMirrorLinkManager mlm);

    void onDriveModeChange(IMirrorLinkManager mlm);

    void onMicrophoneStatusChanged(IMirrorLinkManager mlm);

    void onNightModeChanged(IMirrorLinkManager mlm);

    int[] getAudioCategory();

    int getFrameCategory();

    boolean isHandleAudioBlock();

    boolean isHandleFramebufferBlock();

    void onMirrorLinkDeviceDisplayChanged(IMirrorLinkManager mlm);

    void onMirrorLinkSessionChanged(IMirrorLinkManager mlm);

    boolean hasAudio();

    int getAppCategory();
}
