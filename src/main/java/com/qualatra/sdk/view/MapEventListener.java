package com.qualatra.sdk.view;

import android.view.MotionEvent;

/**
 * Receives every gesture the map view reports: taps, double taps, multi-finger taps, long presses,
 * scrolls, flings, rotation and scaling. Every method is abstract, so an implementer must define
 * all of them, and adding a method here breaks every existing implementation. The explicit public
 * on some methods changes nothing, since all interface methods are public. Methods that return
 * boolean follow one rule: true means the event is consumed and false lets dispatch continue.
 * Rotation and scaling each come as a begin, progress and end triple that receives the
 * MyGestureDetector instead of a MotionEvent, and the end call carries a cancelled flag. Scrolling
 * and long-press scrolling each have a matching end callback. onMultiPress is where an implementer
 * chooses between a multi-tap and a scale gesture; returning true selects scale.
 */
public interface MapEventListener {

    /**
     * Callback method to be invoked when a press event is shown.
     * 
     * @param e
     *            the down motion event.
     */
    public void onShowPress(MotionEvent e);

    /**
     * Callback method to be invoked when the on-up motion event occurred.
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    public boolean onSingleTapUp(MotionEvent e);

    /**
     * Callback method to be invoked when the on-up motion event occurred.
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onSingleTapConfirmed(MotionEvent e);

    /**
     * Callback method to be invoked when the on-down motion event occurred.
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onDown(MotionEvent e);

    /**
     * Callback method to be invoked when the on-up motion event occurred.
     * When a tap occurs, double tap gesture can occurs (the OnSingleTapConfirmed and OnDoubleTap events).
     * (double tap is a quick succession of two taps).
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onDoubleTap(MotionEvent e);

    /**
     * Callback method to be invoked when the on-up motion event occurred. When a tap
     * occurs, double tap gesture can occurs (the OnSingleTapConfirmed and
     * OnDoubleTap events). This method decides what happen when the
     * OnDoubleTapEvent is launched or not.
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onDoubleTapEvent(MotionEvent e);

    /**
     * Callback method to be invoked when the on-up motion event occurred. This method is used to make a difference
     * between multi tap gesture and scale gesture.
     * Return true if you want the scale gesture and no multi tap.
     * 
     * @param e
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onMultiPress(MotionEvent e);

    /**
     * Callback method to be invoked when a tap event occurs with the exact location.
     * Tap gesture is to tap on the screen using two fingers.
     * 
     * @param myGestureDetector
     *            the gesture detector.
     * @return boolean return true if the event is consumed, false if the event should continue dispatching.
     */
    public boolean onMultiTapUp(MyGestureDetector myGestureDetector);

    /**
     * Callback method to be invoked when the on-move motion event occurred.
     * 
     * @param e1
     *            The motion event that occurred.
     * @param e2
     *            The motion event that occurred.
     * @param distanceX
     *            The distance in the specified axe that the event moved since the last notification.
     * @param distanceY
     *            The distance in the specified axe that the event moved since the last notification.
     */
    boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    /**
     * Callback method to be invoked when the on-move motion event occurred.
     * 
     * @param first
     *            The motion event that occurred.
     * @param second
     *            The motion event that occurred.
     * @return boolean Return true if the event is consumed, false if the event should continue dispatching.
     */
    public boolean onScrollEnd(MotionEvent first, MotionEvent second);

    /**
     * Callback method to be invoked when the on-scroll motion event occurred, and the user makes long press.
     * 
     * @param e
     *            The motion event that occurred.
     */
    void onLongPressScroll(MotionEvent e);

    /**
     * Callback method to be invoked when the on-scroll motion event is ended, and the user has makes long press.
     * 
     * @param e
     *            The motion event that occurred.
     */
    public void onLongPressScrollEnd(MotionEvent e);

    /**
     * Callback method to be invoked when a fling event occurs.
     * 
     * @param e1
     *            The first down motion event that triggered the fling.
     * @param e2
     *            The move motion event that triggered the current onFling.
     * @param velocityX
     *            The velocity of this fling measured in pixels per second along the x axis.
     * @param velocityY
     *            The velocity of this fling measured in pixels per second along the y axis.
     * @return boolean return true if the event is consumed, false if the event should continue dispatching.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

    /**
     * Callback method to be invoked when the on-down motion event occurred. When a tap occurs a long press can occur
     * (the onLongPress event).
     * 
     * @param e
     *            The down motion event that triggered the onLongPress.
     */
    public void onLongPress(MotionEvent e);

    /**
     * Callback method to be invoked when the on-rotate motion event is starting.
     * 
     * @param detector
     *            The gesture detector.
     * @return boolean return true if you want the on-scroll to watch the on-rotate, otherwise return false.
     */
    boolean onRotateBegin(MyGestureDetector detector);

    /**
     * Callback method to be invoked when the on-rotate motion is in progress.
     * 
     * @param detector
     *            The gesture detector.
     * @return boolean return true if you want the on-scroll to watch the on-rotate, otherwise return false.
     */
    boolean onRotate(MyGestureDetector detector);

    /**
     * Callback method to be invoked when the on-rotate motion is ended.
     * 
     * @param detector
     *            The gesture detector.
     * @param cancelled
     *            the boolean that indicates the status of the on-rotate.
     */
    void onRotateEnd(MyGestureDetector detector, boolean cancelled);

    /**
     * Callback method to be invoked when the on-scale motion event is starting.
     * 
     * @param detector
     *            The gesture detector.
     * @return boolean return true if you want the on-scroll to watch the on-scale, otherwise return false.
     */
    boolean onScaleBegin(MyGestureDetector detector);

    /**
     * Callback method to be invoked when the on-scale motion is in progress.
     * 
     * @param detector
     *            The gesture detector.
     * @return boolean return true if you want the on-scroll to watch the on-scale, otherwise return false.
     */
    boolean onScale(MyGestureDetector detector);

    /**
     * Callback method to be invoked when the on-scale motion is ended.
     * 
     * @param detector
     *            The gesture detector.
     * @param cancelled
     *            the boolean that indicates the status of the on-scale.
     */
    void onScaleEnd(MyGestureDetector detector, boolean cancelled);
}
