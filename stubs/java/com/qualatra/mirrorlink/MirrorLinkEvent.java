package com.qualatra.mirrorlink;

/**
 * Stand-in for the MirrorLink SDK of the car head unit: the kinds of key and knob events.
 */
public class MirrorLinkEvent {
    public enum DeviceKey { MENU, SEARCH }

    public enum ITUKey { KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7, KEY_8, KEY_9 }

    public enum KnobRotateAxis { Z }

    public enum KnobRotateDirection { CLOCKWISE, COUNTER_CLOCKWISE }

    public enum KnobShiftDirection { UP, DOWN }

    public enum MultimediaKey { PLAY, PAUSE, NEXT, PREVIOUS }
}
