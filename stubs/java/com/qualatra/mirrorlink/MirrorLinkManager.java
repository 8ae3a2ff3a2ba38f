package com.qualatra.mirrorlink;

import android.view.KeyEvent;

import com.qualatra.mirrorlink.MirrorLinkEvent.DeviceKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.ITUKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateAxis;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobShiftDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.MultimediaKey;

/**
 * Stand-in for the MirrorLink SDK of the car head unit. There is no head unit here: the host
 * Activity hands its session (visible or not) and display changes, and the key events that the
 * head unit would inject, to this manager, which passes them to its listener (the page shown).
 */
public class MirrorLinkManager implements IMirrorLinkManager {
    private IMirrorLinkListener listener = null;

    @Override
    public void setListener(IMirrorLinkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSessionChanged() {
        if (listener != null)
            listener.onMirrorLinkSessionChanged(this);
    }

    @Override
    public void onDisplayChanged() {
        if (listener != null)
            listener.onMirrorLinkDeviceDisplayChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode) {
        if (listener == null)
            return false;
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            listener.onMirrorLinkClientITUkeyDown(ITUKey.values()[keyCode - KeyEvent.KEYCODE_0]);
        } else if (keyCode >= KeyEvent.KEYCODE_F1 && keyCode <= KeyEvent.KEYCODE_F12) {
            listener.onMirrorLinkClientFunctionKeyDown(keyCode - KeyEvent.KEYCODE_F1 + 1);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            listener.onMirrorLinkClientKnobKeyPush(0);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.onMirrorLinkClientKnobKeyRotate(0, KnobRotateAxis.Z, keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                    ? KnobRotateDirection.CLOCKWISE : KnobRotateDirection.COUNTER_CLOCKWISE);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            listener.onMirrorLinkClientKnobKeyShift(0, keyCode == KeyEvent.KEYCODE_DPAD_UP
                    ? KnobShiftDirection.UP : KnobShiftDirection.DOWN);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            listener.onMirrorLinkCkientMultimediaKeyDown(MultimediaKey.PLAY);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            listener.onMirrorLinkCkientMultimediaKeyDown(MultimediaKey.PAUSE);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            listener.onMirrorLinkCkientMultimediaKeyDown(MultimediaKey.NEXT);
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            listener.onMirrorLinkCkientMultimediaKeyDown(MultimediaKey.PREVIOUS);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            listener.onMirrorLinkClientDeviceKeyDown(DeviceKey.MENU);
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            listener.onMirrorLinkClientDeviceKeyDown(DeviceKey.SEARCH);
        } else {
            return false;
        }
        return true;
    }
}
