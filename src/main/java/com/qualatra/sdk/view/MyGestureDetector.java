/*
 * Turns the MotionEvents passed to onTouchEvent into listener callbacks for one-finger gestures
 * (down, show press, tap, double tap, long press, scroll, fling) and two-finger gestures (scale,
 * rotate, multi-finger scroll, multi-tap). Timed gestures are driven by messages posted to
 * mHandler, whose GestureHandler calls back into the listeners once a delay has passed and no
 * later event has removed the message. On each two-finger move, three context methods compare the
 * event with the baseline snapshot mPrevEvent. The first of scale, rotate or scroll to pass its
 * threshold is locked in until a pointer goes up. Listeners read the results through the getters
 * during their callbacks, and the baseline only advances when a listener returns true, so small
 * movements add up until one is consumed.
 */
package com.qualatra.sdk.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.qualatra.sdk.app.DeviceInfo;

public class MyGestureDetector
{
  /**
   * Message codes for mHandler, dispatched in GestureHandler.handleMessage; cancelTouch removes
   * SHOW_PRESS, LONG_PRESS and TAP but leaves MULTI_TAP pending.
   */
  private static final int TAP = 3;
  private static final int SHOW_PRESS = 1;
  private static final int LONG_PRESS = 2;
  private static final int MULTI_TAP = 4;
  /**
   * Direction codes reported by getMultiScrollDirection; DIRECTION_NONE marks a move whose two
   * fingers disagree, and a multi scroll cannot start while the direction is NONE.
   */
  private static final int DIRECTION_UP = 0;
  private static final int DIRECTION_DOWN = 1;
  private static final int DIRECTION_LEFT = 2;
  private static final int DIRECTION_RIGHT = 3;
  private static final int DIRECTION_NONE = -1;
  /**
   * Two-finger and double-tap-drag callbacks only fire when current summed pressure divided by
   * previous summed pressure is above this; for example 0.5 / 0.8 = 0.625 skips the callback,
   * while 0.6 / 0.8 = 0.75 lets it run.
   */
  private static final float PRESSURE_THRESHOLD = 0.67F;
  /**
   * Used twice: as the largest allowed disagreement between the two fingers' movement on the
   * scroll axis, and as the focus distance a multi scroll must exceed before it starts.
   */
  private static final int MULTISCROLL_THRESHOLD = 10;
  /**
   * Degrees; a rotation only starts when the accumulated rotate angle lies strictly between 5 and
   * 355, and a scale only starts when it lies below 5 or above 355.
   */
  private static final int ROTATE_THRESHOLD = 5;
  /**
   * Change in span, in event coordinate units, that a scale needs before it starts; spans of 100
   * then 120 differ by 20 and qualify.
   */
  private static final int SCALE_THRESHOLD = 15;
  private static final String TAG = MyGestureDetector.class.getSimpleName();
  /**
   * Squared radius, so 20 units; once a single-finger move strays further than that from the down
   * point, the next down can no longer count as a double tap.
   */
  private int mBiggerTouchSlopSquare = 400;
  /**
   * Set once a double-tap drag moves more than 2 units vertically; it decides whether ACTION_UP
   * reports onDoubleTapEvent or ends a scale, and it is cleared on every single-finger up.
   */
  private boolean mIsSingleFingerDoubleClickMove = false;

  /**
   * Read once from the platform defaults when the class loads; the multi-tap window is twice the
   * tap timeout.
   */
  private static final int LONGPRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
  private static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
  private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
  private static final int MULTI_TAP_TIMEOUT = 2 * TAP_TIMEOUT;
  private Context mContext = null;

  /**
   * True between ACTION_DOWN and the matching single-finger ACTION_UP; the TAP message only
   * confirms a single tap once this is false.
   */
  boolean mStillDown;
  /**
   * Copy of the latest ACTION_DOWN, passed as the start event to onScroll, onFling, onScrollEnd,
   * onLongPress and onShowPress, and used as the first down when the next down is checked for a
   * double tap.
   */
  MotionEvent mCurrentDownEvent;
  /**
   * mPreviousUpEvent is the last single-finger up used by the double-tap test; mPrevEvent is the
   * baseline the two-finger contexts measure from; mCurrEvent is a copy of the latest event handed
   * to a context method.
   */
  private MotionEvent mPreviousUpEvent;
  private MotionEvent mPrevEvent;
  private MotionEvent mCurrEvent;

  /**
   * True from the second pointer going down until a scale, rotate or scroll starts or the
   * MULTI_TAP timer fires.
   */
  boolean mIsMultiTapping;
  /**
   * mAlwaysInTapRegion stays true until a move exceeds the touch slop; mAlwaysInBiggerTapRegion
   * stays true until a move exceeds the 20-unit radius.
   */
  private boolean mAlwaysInTapRegion;
  private boolean mAlwaysInBiggerTapRegion;
  private float mLastMotionX;
  private float mLastMotionY;
  /**
   * Squared slop values, so distance checks compare squared distances without a square root.
   */
  private int mTouchSlopSquare;
  private int mDoubleTapSlopSquare;
  private int mMinimumFlingVelocity;

  /**
   * -1 means not yet computed; the context methods reset these and the span and factor getters
   * fill them in lazily.
   */
  private float mCurrLen;
  private float mPrevLen;
  private float mScaleFactor;
  private float mScaleFocusX;
  private float mScaleFocusY;
  private long mScaleTimeDelta;

  // single finger mode
  private float mBasicSinglerFingerDiff = 80.0F;
  // multi finger rotate detection
  private float mPrevAngle;
  private float mCurrAngle;
  private float mRotateAngle;
  private float mRotateFocusX;
  private float mRotateFocusY;
  private long mRotateTimeDelta;
  // multi finger scroll detection
  private float mMultiScrollFocusX;
  private float mMultiScrollFocusY;
  private int mMultiScrollDirection;
  private float mMultiScrollDistance;
  private long mMultiScrollTimeDelta;
  // pressure detection
  private float mCurrPressure;
  private float mPrevPressure;
  // multi finger multi-tap detection
  private float mMultiTapFocusX;
  private float mMultiTapFocusY;

  /**
   * Signed offsets from pointer 0 to pointer 1 in the baseline and the current event; the spans
   * are derived from these.
   */
  private float mCurrFingerDiffX;
  private float mCurrFingerDiffY;
  private float mPrevFingerDiffX;
  private float mPrevFingerDiffY;

  /**
   * The mBottomFinger fields always hold pointer index 0 and the mTopFinger fields index 1; which
   * of them is really on top is decided by mTopFingerIsPointer1 in the getters.
   */
  private float mBottomFingerBeginX;
  private float mBottomFingerBeginY;
  private float mTopFingerBeginX;
  private float mTopFingerBeginY;
  private float mTopFingerCurrX;
  private float mTopFingerCurrY;
  private float mBottomFingerCurrX;
  private float mBottomFingerCurrY;

  /**
   * True from the second pointer going down until the first pointer lifts or the gesture is
   * cancelled, so later two-pointer events do not restart the setup.
   */
  private boolean mGestureInProgress;
  private boolean mIsDoubleTapping;
  private boolean mIsLongpressEnabled;
  private boolean mScrolling;
  private boolean mInLongPress;
  OnDoubleTapListener mDoubleTapListener;
  private OnMultiScrollGestureListener mMultiScrollListener;
  private OnMultiTapListener mMultiTapListener;
  private OnRotationGestureListener mRotationListener;
  private OnScaleGestureListener mScaleListener;
  final OnGestureListener mListener;
  private VelocityTracker mVelocityTracker;
  /**
   * mMultiTouch blocks single-finger handling until the next ACTION_DOWN. At most one of
   * mMultiScale, mMultiRotate and mMultiScroll turns true per gesture, because each start test
   * needs all three false.
   */
  private boolean mMultiTouch;
  private boolean mMultiScale;
  private boolean mMultiRotate;
  private boolean mMultiScroll;
  /**
   * Both are set together on the first pointer up so that remaining two-pointer moves are ignored;
   * they are cleared when the next second pointer goes down.
   */
  private boolean mPointerOneUp;
  private boolean mPointerTwoUp;
  /**
   * True when pointer 1 started at an equal or smaller y than pointer 0, meaning higher on screen.
   */
  private boolean mTopFingerIsPointer1;
  /**
   * Delivers the delayed SHOW_PRESS, LONG_PRESS, TAP and MULTI_TAP messages on the looper chosen
   * in the constructor.
   */
  private final Handler mHandler;

  @Deprecated
  public MyGestureDetector(OnGestureListener listener)
  {
    this(null, listener, null);
  }

  @Deprecated
  public MyGestureDetector(OnGestureListener listener, Handler handler)
  {
    this(null, listener, handler);
  }

  public MyGestureDetector(Context context, OnGestureListener listener)
  {
    this(context, listener, null);
  }

  /**
   * With a Handler given, messages run on that handler's looper; otherwise GestureHandler binds to
   * the constructing thread's looper. A listener that also implements OnDoubleTapListener is
   * registered for double taps, and init rejects a null listener after the handler is made.
   */
  public MyGestureDetector(final Context context, OnGestureListener listener, Handler handler)
  {
    this.mContext = context;
    if (handler != null)
    {
      this.mHandler = new GestureHandler(handler);
    } else {
      this.mHandler = new GestureHandler();
    }
    this.mListener = listener;
    if ((listener instanceof OnDoubleTapListener))
      setOnDoubleTapListener((OnDoubleTapListener)listener);
    init(context);
  }

  /**
   * Drops pending single-finger timers and the velocity tracker when a second finger arrives or a
   * single-finger gesture is cancelled; MULTI_TAP is left untouched.
   */
  private void cancelTouch()
  {
    this.mHandler.removeMessages(SHOW_PRESS);
    this.mHandler.removeMessages(LONG_PRESS);
    this.mHandler.removeMessages(TAP);
    if(mVelocityTracker!=null) {
      this.mVelocityTracker.recycle();
      this.mVelocityTracker = null;
    }
    this.mIsDoubleTapping = false;
    this.mStillDown = false;
    if (this.mInLongPress)
      this.mInLongPress = false;
  }

  /**
   * Removing TAP first keeps a held press from also being confirmed as a single tap later;
   * mInLongPress then routes later moves to onLongPressScroll and the up to onLongPressScrollEnd.
   */
  final void dispatchLongPress()
  {
    this.mHandler.removeMessages(TAP);
    this.mInLongPress = true;
    this.mListener.onLongPress(this.mCurrentDownEvent);
  }

  /**
   * Without a Context the unscaled static ViewConfiguration values are used; with one, the
   * density-scaled values are. Slops are squared for later comparisons, so a slop of 8 is stored
   * as 64.
   */
  private void init(Context context)
  {
    if (this.mListener == null)
      throw new NullPointerException("OnGestureListener must not be null");
    int touchSlop;
    int doubleTapSlop;
    this.mContext = context;
    this.mIsLongpressEnabled = true;
    if(context==null){
      touchSlop = ViewConfiguration.getTouchSlop();
      doubleTapSlop = ViewConfiguration.getTouchSlop();
      this.mMinimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
    }else{
      ViewConfiguration configuration =  ViewConfiguration.get(context);
      touchSlop = configuration.getScaledTouchSlop();
      doubleTapSlop = configuration.getScaledDoubleTapSlop();
      this.mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    this.mTouchSlopSquare = (touchSlop * touchSlop);
    this.mDoubleTapSlopSquare = (doubleTapSlop * doubleTapSlop);
  }

  /**
   * Needs three things: the first tap never left the 20-unit region, the second down came no later
   * than DOUBLE_TAP_TIMEOUT after the first up, and the two downs lie within the double-tap slop.
   * Coordinates are truncated to int before subtracting, so downs at (100.7,100) and (110.2,105)
   * give deltas 10 and 5, squared sum 125.
   */
  private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown)
  {
    boolean isDoubleTap = false;
    if ((this.mAlwaysInBiggerTapRegion) && (secondDown.getEventTime() - firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT)) {
      int deltaX = (int)firstDown.getX() - (int)secondDown.getX();
      int deltaY = (int)firstDown.getY() - (int)secondDown.getY();
      if (deltaX * deltaX + deltaY * deltaY < this.mDoubleTapSlopSquare)
        isDoubleTap = true;
    }
    return isDoubleTap;
  }

  /**
   * Recycles the two-finger snapshots; afterwards mPrevEvent is null, so a context method needing
   * it may only run after a new baseline is obtained.
   */
  private void reset()
  {
    if (this.mPrevEvent != null) {
      this.mPrevEvent.recycle();
      this.mPrevEvent = null;
    }

    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
      this.mCurrEvent = null;
    }
  }

  /**
   * Direction comes from the focus (midpoint) movement along its dominant axis, and ties go to the
   * vertical axis. The distance is signed and negative for left or up. Example: baseline fingers
   * (100,200),(200,200) and current (90,203),(190,203) give a focus delta of (-10,3), so LEFT with
   * distance -10; both fingers moved -10 in x, a difference of 0, so LEFT survives the agreement
   * check.
   */
  private void setMultiScrollContext(MotionEvent event)
  {
    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
    }
    this.mCurrEvent = MotionEvent.obtain(event);
    this.mMultiScrollDistance = 0.0F;
    this.mMultiScrollDirection = DIRECTION_UP;

    MotionEvent prev = this.mPrevEvent;
    float prevX0 = prev.getX(0);
    float prevY0 = prev.getY(0);
    float prevX1 = prev.getX(1);
    float prevY1 = prev.getY(1);
    float currX0 = event.getX(0);
    float currY0 = event.getY(0);
    float currX1 = event.getX(1);
    float currY1 = event.getY(1);
    this.mMultiScrollFocusX = ((currX0 + currX1) / 2.0F);
    this.mMultiScrollFocusY = ((currY0 + currY1) / 2.0F);
    float focusDeltaX = this.mMultiScrollFocusX - (prevX0 + prevX1) / 2.0F;
    float focusDeltaY = this.mMultiScrollFocusY - (prevY0 + prevY1) / 2.0F;
    // The else-branches nest: negative x movement yields LEFT or a vertical direction, anything
    // else yields RIGHT or a vertical one. With no movement at all the result is DOWN with
    // distance 0, which the agreement check below turns into NONE.
    if (focusDeltaX < 0.0F)
      if (Math.abs(focusDeltaX) > Math.abs(focusDeltaY))
      {
        this.mMultiScrollDirection = DIRECTION_LEFT;
        this.mMultiScrollDistance = focusDeltaX;
      }
      else
      {
        if (focusDeltaY < 0.0F)
          this.mMultiScrollDirection = DIRECTION_UP;
        else
          this.mMultiScrollDirection = DIRECTION_DOWN;

        this.mMultiScrollDistance = focusDeltaY;
      }
    else if (Math.abs(focusDeltaX) > Math.abs(focusDeltaY))
    {
      this.mMultiScrollDirection = DIRECTION_RIGHT;
      this.mMultiScrollDistance = focusDeltaX;
    }
    else
    {
      if (focusDeltaY < 0.0F)
        this.mMultiScrollDirection = DIRECTION_UP;
      else
        this.mMultiScrollDirection = DIRECTION_DOWN;

      this.mMultiScrollDistance = focusDeltaY;
    }

    // both fingers must move the same way by a similar amount to start a multi scroll
    if (!this.mMultiScroll)
      switch (this.mMultiScrollDirection)
      {
        case DIRECTION_UP:
          if ( (currY0 - prevY0 >= 0.0F) || (currY1 - prevY1 >= 0.0F) || (Math.abs(currY0 - prevY0 - (currY1 - prevY1)) > MULTISCROLL_THRESHOLD) )
            this.mMultiScrollDirection = DIRECTION_NONE;
          break;
        case DIRECTION_DOWN:
            if ( (currY0 - prevY0 <= 0.0F) || (currY1 - prevY1 <= 0.0F) || (Math.abs(currY0 - prevY0 - (currY1 - prevY1)) > MULTISCROLL_THRESHOLD) )
              this.mMultiScrollDirection = DIRECTION_NONE;
            break;
        case DIRECTION_LEFT:
          if ( (currX0 - prevX0 >= 0.0F) || (currX1 - prevX1 >= 0.0F) || (Math.abs(currX0 - prevX0 - (currX1 - prevX1)) > MULTISCROLL_THRESHOLD) )
            this.mMultiScrollDirection = DIRECTION_NONE;
          break;
        case DIRECTION_RIGHT:
            if ( (currX0 - prevX0 <= 0.0F) || (currX1 - prevX1 <= 0.0F) || (Math.abs(currX0 - prevX0 - (currX1 - prevX1)) > MULTISCROLL_THRESHOLD) )
                this.mMultiScrollDirection = DIRECTION_NONE;
            break;
        default:
            break;
      }
    // Measured from mPrevEvent, which only advances when a listener consumes a move, so the delta
    // spans every unconsumed move since the last one.
    this.mMultiScrollTimeDelta = (event.getEventTime() - this.mPrevEvent.getEventTime());
    this.mCurrPressure = (event.getPressure(0) + event.getPressure(1));
    this.mPrevPressure = (prev.getPressure(0) + prev.getPressure(1));
  }

  /**
   * Called on the first pointer up; the focus is the midpoint of the two pointers at that moment.
   */
  private void setMultiTapContext(MotionEvent event)
  {
    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
    }
    this.mCurrEvent = MotionEvent.obtain(event);
    float x0 = event.getX(0);
    float y0 = event.getY(0);
    float x1 = event.getX(1);
    float y1 = event.getY(1);
    this.mMultiTapFocusX = (x0 + 0.5F * (x1 - x0));
    this.mMultiTapFocusY = (y0 + 0.5F * (y1 - y0));
  }

  /**
   * Angles are those of the line from pointer 0 to pointer 1, in degrees from 0 to 360. atan only
   * gives -90 to 90, so the sign of the y difference picks the half-plane. For example, with dx =
   * -1 and dy = 1, atan gives -45, which becomes 135.
   */
  private void setRotationContext(MotionEvent event)
  {
    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
    }
    this.mCurrEvent = MotionEvent.obtain(event);
    this.mRotateFocusX = 0.0F;
    this.mRotateFocusY = 0.0F;
    this.mCurrAngle = 0.0F;
    this.mPrevAngle = 0.0F;
    this.mRotateAngle = 0.0F;

    // y values are negated so that angles grow counter-clockwise
    MotionEvent prev = this.mPrevEvent;
    float prevX0 = prev.getX(0);
    float prevY0 = -prev.getY(0);
    float prevX1 = prev.getX(1);
    float prevY1 = -prev.getY(1);
    float currX0 = event.getX(0);
    float currY0 = -event.getY(0);
    float currX1 = event.getX(1);
    float currY1 = -event.getY(1);
    // When the two x values are equal, the line is vertical and atan would divide by zero, so 90
    // or 270 is set directly; equal points also land on 270.
    if (prevX1 != prevX0)
    {
      this.mPrevAngle = ((float)(180.0D * Math.atan((prevY1 - prevY0) / (prevX1 - prevX0)) / Math.PI));
      if (prevY1 - prevY0 >= 0.0F)
      {
        if (this.mPrevAngle < 0.0F)
          this.mPrevAngle = (180.0F + this.mPrevAngle);
      }
      else if (this.mPrevAngle >= 0.0F)
        this.mPrevAngle = (180.0F + this.mPrevAngle);
      else
        this.mPrevAngle = (360.0F + this.mPrevAngle);

    }
    else
    {
      if (prevY1 - prevY0 > 0.0F) {
        this.mPrevAngle = 90.0F;
      } else {
        this.mPrevAngle = 270.0F;
      }

    }

    if (currX1 != currX0)
    {
      this.mCurrAngle = ((float)(180.0D * Math.atan((currY1 - currY0) / (currX1 - currX0)) / Math.PI));
      if (currY1 - currY0 >= 0.0F)
      {
        if (this.mCurrAngle < 0.0F)
          this.mCurrAngle = (180.0F + this.mCurrAngle);
      }
      else if (this.mCurrAngle >= 0.0F)
        this.mCurrAngle = (180.0F + this.mCurrAngle);
      else
        this.mCurrAngle = (360.0F + this.mCurrAngle);

    }
    else
    {
      if (currY1 - currY0 > 0.0F) {
        this.mCurrAngle = 90.0F;
      } else {
        this.mCurrAngle = 270.0F;
      }

    }

    // A counter-clockwise turn of the fingers from 30 to 40 degrees gives (360 + 30 - 40) % 360 =
    // 350, while a clockwise turn from 40 to 30 gives 10, so the thresholds test both ends of the
    // range.
    this.mRotateAngle = ((360.0F + this.mPrevAngle - this.mCurrAngle) % 360.0F);
    if (this.mRotateAngle != 0.0F)
    {
      // the focus is where the previous and the current finger lines cross
      if (this.mPrevAngle % 180.0F == 0.0F)
      {
        // Lines at a multiple of 180 are horizontal and at 90 or 270 vertical. These branches
        // handle those slopes without dividing by zero. When both lines are horizontal, or both
        // vertical, no branch assigns, and the focus stays at 0.
        if (this.mCurrAngle % 180.0F != 0.0F)
        {
          if (this.mCurrAngle % 90.0F == 0.0F) {
            this.mRotateFocusX = currX0;
            this.mRotateFocusY = prevY0;
          } else {
            this.mRotateFocusY = prevY0;
            this.mRotateFocusX = (currX0 + (this.mRotateFocusY - currY0) * (currX1 - currX0) / (currY1 - currY0));
          }
        }
      }
      else if (this.mPrevAngle % 90.0F == 0.0F)
      {
        if (this.mCurrAngle % 180.0F == 0.0F) {
          this.mRotateFocusX = prevX0;
          this.mRotateFocusY = currY0;
        } else if (this.mCurrAngle % 90.0F != 0.0F) {
          this.mRotateFocusX = prevX0;
          this.mRotateFocusY = (currY0 + (this.mRotateFocusX - currX0) * (currY1 - currY0) / (currX1 - currX0));
        }
      }
      else if (this.mCurrAngle % 180.0F == 0.0F)
      {
        this.mRotateFocusY = currY0;
        this.mRotateFocusX = (prevX0 + (this.mRotateFocusY - prevY0) * (prevX1 - prevX0) / (prevY1 - prevY0));
      }
      else if (this.mCurrAngle % 90.0F == 0.0F)
      {
        this.mRotateFocusX = currX0;
        this.mRotateFocusY = (prevY0 + (this.mRotateFocusX - prevX0) * (prevY1 - prevY0) / (prevX1 - prevX0));
      }
      else
      {
        // General case: the two line equations are solved for the x of their crossing, then y is
        // taken from the previous line's equation.
        this.mRotateFocusX = (((currY0 - prevY0) * (currX1 - currX0) * (prevX1 - prevX0) + (currX1 - currX0) * prevX0 * (prevY1 - prevY0) - (prevX1 - prevX0) * currX0 * (currY1 - currY0)) / ((currX1 - currX0) * (prevY1 - prevY0) - (currY1 - currY0) * (prevX1 - prevX0)));
        this.mRotateFocusY = (prevY0 + (this.mRotateFocusX - prevX0) * (prevY1 - prevY0) / (prevX1 - prevX0));
      }
    }

    // Flips y back to screen orientation after the negated-y calculations above.
    this.mRotateFocusY = -this.mRotateFocusY;
    this.mRotateTimeDelta = (event.getEventTime() - prev.getEventTime());
    this.mCurrPressure = (event.getPressure(0) + event.getPressure(1));
    this.mPrevPressure = (prev.getPressure(0) + prev.getPressure(1));
  }

  /**
   * Stores the raw finger offsets, midpoint focus, time delta and summed pressures; spans and the
   * scale factor are only computed when a getter asks. Pointer 0 updates the bottom-finger current
   * fields and pointer 1 the top-finger ones.
   */
  private void setScaleContext(MotionEvent event)
  {
    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
    }
    this.mCurrEvent = MotionEvent.obtain(event);
    this.mCurrLen = -1.0F;
    this.mPrevLen = -1.0F;
    this.mScaleFactor = -1.0F;

    MotionEvent prev = this.mPrevEvent;
    float prevX0 = prev.getX(0);
    float prevY0 = prev.getY(0);
    float prevX1 = prev.getX(1);
    float prevY1 = prev.getY(1);
    float currX0 = event.getX(0);
    float currY0 = event.getY(0);
    float currX1 = event.getX(1);
    float currY1 = event.getY(1);
    this.mPrevFingerDiffX = (prevX1 - prevX0);
    this.mPrevFingerDiffY = (prevY1 - prevY0);
    this.mCurrFingerDiffX = (currX1 - currX0);
    this.mCurrFingerDiffY = (currY1 - currY0);
    this.mScaleFocusX = (currX0 + 0.5F * (currX1 - currX0));
    this.mScaleFocusY = (currY0 + 0.5F * (currY1 - currY0));
    this.mScaleTimeDelta = (event.getEventTime() - prev.getEventTime());
    this.mCurrPressure = (event.getPressure(0) + event.getPressure(1));
    this.mPrevPressure = (prev.getPressure(0) + prev.getPressure(1));
    this.mBottomFingerCurrX = currX0;
    this.mBottomFingerCurrY = currY0;
    this.mTopFingerCurrX = currX1;
    this.mTopFingerCurrY = currY1;
  }

  /**
   * Only refreshes the values when a baseline exists, which the double-tap branch of ACTION_DOWN
   * provides. The factor is 1 + (prevY - currY) / 80, so prevY 500 and currY 460 give 1.5. A
   * negative result is folded back: currY 700 gives -1.5, which becomes 1 + (-1.5 + 1) = 0.5.
   */
  private void setSingleFingerScaleContext(MotionEvent event) {
    if (this.mCurrEvent != null) {
      this.mCurrEvent.recycle();
    }
    if (mPrevEvent != null) {
      this.mCurrEvent = MotionEvent.obtain(event);
      this.mCurrLen = -1.0F;
      this.mPrevLen = -1.0F;
      this.mScaleFactor = -1.0F;
      MotionEvent prev = this.mPrevEvent;
      float prevY = prev.getY(0);
      float currY = event.getY(0);
      this.mScaleFactor = (1.0F + (prevY - currY) / this.mBasicSinglerFingerDiff);
      if (this.mScaleFactor < 0.0F) {
        this.mScaleFactor = (1.0F + (float)(this.mScaleFactor + Math.floor(Math.abs(this.mScaleFactor))));
      }
      // Only movement beyond 2 units counts as a drag, so small jitter after a double tap still
      // ends as onDoubleTapEvent instead of a scale.
      if ((prevY != currY) && (Math.abs(prevY - currY) > 2.0D)) {
        this.mIsSingleFingerDoubleClickMove = true;
      }
      // single finger zoom is centered on the screen
      Resources resources = this.mContext != null ? this.mContext.getResources() : Resources.getSystem();
      // Landscape swaps the DeviceInfo width and height and offsets by the status bar height; any
      // other orientation leaves the previous focus in place.
      if (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        this.mScaleFocusX = ((DeviceInfo.mDrawableHeight + DeviceInfo.mStatusBarHeight) / 2);
        this.mScaleFocusY = ((DeviceInfo.mDrawableWidth - DeviceInfo.mStatusBarHeight) / 2);
      } else if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        this.mScaleFocusX = (DeviceInfo.mDrawableWidth / 2);
        this.mScaleFocusY = (DeviceInfo.mDrawableHeight / 2);
      }

      this.mScaleTimeDelta = (event.getEventTime() - prev.getEventTime());
      // Adds the down event's pressure to the single pointer's, so the pressure-ratio gate sees
      // sums as it does for two fingers.
      this.mCurrPressure = (event.getPressure(0) + this.mCurrentDownEvent.getPressure(0));
      this.mPrevPressure = (prev.getPressure(0) + this.mCurrentDownEvent.getPressure(0));
    }
  }

  /**
   * Deltas are measured from the positions captured when the second pointer went down. When
   * pointer 1 started lower on screen (mTopFingerIsPointer1 false), the top-finger fields hold the
   * bottom finger, so they are returned instead.
   */
  public float getBottomFingerDeltaX()
  {
    if (!this.mTopFingerIsPointer1)
      return this.mTopFingerCurrX - this.mTopFingerBeginX;
    return this.mBottomFingerCurrX - this.mBottomFingerBeginX;
  }

  public float getBottomFingerDeltaY()
  {
    if (!this.mTopFingerIsPointer1)
      return this.mTopFingerCurrY - this.mTopFingerBeginY;
    return this.mBottomFingerCurrY - this.mBottomFingerBeginY;
  }

  public float getBottomFingerX() {
    if (!this.mTopFingerIsPointer1)
      return this.mTopFingerCurrX;
    return this.mBottomFingerCurrX;
  }

  public float getBottomFingerY() {
    if (!this.mTopFingerIsPointer1)
      return this.mTopFingerCurrY;
    return this.mBottomFingerCurrY;
  }

  public float getCurrentAngle() {
    return this.mCurrAngle;
  }

  /**
   * In double-tap mode the span is the signed vertical finger offset; otherwise it is the
   * Euclidean distance, for example offsets 30 and 40 give 50. The result is cached until the next
   * context method resets it to -1.
   */
  public float getCurrentSpan() {
    if (this.mIsDoubleTapping) {
      if (this.mCurrLen == -1.0F) {
        this.mCurrLen = this.mCurrFingerDiffY;
      }
    }
    else if (this.mCurrLen == -1.0F) {
      float diffX = this.mCurrFingerDiffX;
      float diffY = this.mCurrFingerDiffY;
      this.mCurrLen = ((float)Math.sqrt(diffX * diffX + diffY * diffY));
    }

    return this.mCurrLen;
  }

  /**
   * Time of the event most recently copied by a context method, meant for use inside listener
   * callbacks.
   */
  public long getEventTime() {
    return this.mCurrEvent.getEventTime();
  }

  /**
   * One of the DIRECTION codes; NONE when the fingers disagreed before a scroll started.
   */
  public int getMultiScrollDirection() {
    return this.mMultiScrollDirection;
  }

  public float getMultiScrollDistance() {
    return this.mMultiScrollDistance;
  }

  public float getMultiScrollFocusX() {
    return this.mMultiScrollFocusX;
  }

  public float getMultiScrollFocusY() {
    return this.mMultiScrollFocusY;
  }

  public float getMultiScrollTimeDelta() {
    return this.mMultiScrollTimeDelta;
  }

  public float getMultiTapFocusX() {
    return this.mMultiTapFocusX;
  }

  public float getMultiTapFocusY() {
    return this.mMultiTapFocusY;
  }

  public float getPreviousAngle() {
    return this.mPrevAngle;
  }

  /**
   * Same rules as getCurrentSpan, applied to the baseline offsets.
   */
  public float getPreviousSpan() {
    if (this.mIsDoubleTapping) {
      if (this.mPrevLen == -1.0F) {
        this.mPrevLen = this.mPrevFingerDiffY;
      }
    }
    else if (this.mPrevLen == -1.0F) {
      float diffX = this.mPrevFingerDiffX;
      float diffY = this.mPrevFingerDiffY;
      this.mPrevLen = ((float)Math.sqrt(diffX * diffX + diffY * diffY));
    }

    return this.mPrevLen;
  }

  /**
   * In 0 to 360, where values near 0 are small clockwise turns and values near 360 small
   * counter-clockwise ones.
   */
  public float getRotateAngle() {
    return this.mRotateAngle;
  }

  public float getRotateFocusX() {
    return this.mRotateFocusX;
  }

  public float getRotateFocusY() {
    return this.mRotateFocusY;
  }

  public long getRotateTimeDelta() {
    return this.mRotateTimeDelta;
  }

  /**
   * Outside double-tap mode the factor is current span over previous span, computed once per
   * context, for example 120 / 100 = 1.2; in double-tap mode it is the value set by
   * setSingleFingerScaleContext.
   */
  public float getScaleFactor() {
    if (!this.mIsDoubleTapping)
    {
      if (this.mScaleFactor == -1.0F)
        this.mScaleFactor = (getCurrentSpan() / getPreviousSpan());
    }
    return this.mScaleFactor;
  }

  public float getScaleFocusX() {
    return this.mScaleFocusX;
  }

  public float getScaleFocusY() {
    return this.mScaleFocusY;
  }

  public long getScaleTimeDelta() {
    return this.mScaleTimeDelta;
  }

  /**
   * Mirror of the bottom-finger getters, picking whichever stored pointer started higher on
   * screen.
   */
  public float getTopFingerDeltaX() {
    if (this.mTopFingerIsPointer1)
      return this.mTopFingerCurrX - this.mTopFingerBeginX;
    return this.mBottomFingerCurrX - this.mBottomFingerBeginX;
  }

  public float getTopFingerDeltaY()
  {
    if (this.mTopFingerIsPointer1)
      return this.mTopFingerCurrY - this.mTopFingerBeginY;
    return this.mBottomFingerCurrY - this.mBottomFingerBeginY;
  }

  public float getTopFingerX()
  {
    if (this.mTopFingerIsPointer1)
      return this.mTopFingerCurrX;
    return this.mBottomFingerCurrX;
  }

  public float getTopFingerY() {
    if (this.mTopFingerIsPointer1)
      return this.mTopFingerCurrY;
    return this.mBottomFingerCurrY;
  }

  /**
   * True between the second pointer going down and the first pointer lifting or a cancel.
   */
  public boolean isInProgress() {
    return this.mGestureInProgress;
  }

  public boolean isLongpressEnabled() {
    return this.mIsLongpressEnabled;
  }

  /**
   * Only single-pointer events feed the velocity tracker. The second pointer's arrival is set up
   * before the switch, and the switch runs on the raw action, so pointer actions still carry their
   * index bits.
   */
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getAction();
    float x = event.getX();
    float y = event.getY();
    boolean handled = false;
    boolean doubleTapHandled = false;
    if (event.getPointerCount() == 1) {
      if (this.mVelocityTracker == null) {
        this.mVelocityTracker = VelocityTracker.obtain();
      }
      this.mVelocityTracker.addMovement(event);
    }
    else if ((!this.mGestureInProgress) && ((action == MotionEvent.ACTION_POINTER_DOWN) || (action == MotionEvent.ACTION_POINTER_2_DOWN))) {
      // A second finger first cancels the single-finger timers and closes any open scroll with
      // onScrollEnd, then captures both start positions. The getAction value matches
      // ACTION_POINTER_DOWN for a new pointer at index 0 and ACTION_POINTER_2_DOWN for one at
      // index 1.
      cancelTouch();
      if (this.mScrolling) {
        this.mListener.onScrollEnd(this.mCurrentDownEvent, event);
      }
      this.mBottomFingerBeginX = event.getX(0);
      this.mBottomFingerBeginY = event.getY(0);
      this.mTopFingerBeginX = event.getX(1);
      this.mTopFingerBeginY = event.getY(1);
      this.mTopFingerCurrX = this.mTopFingerBeginX;
      this.mTopFingerCurrY = this.mTopFingerBeginY;
      this.mBottomFingerCurrX = this.mBottomFingerBeginX;
      this.mBottomFingerCurrY = this.mBottomFingerBeginY;
      this.mPointerOneUp = false;
      this.mPointerTwoUp = false;
      this.mAlwaysInTapRegion = false;
      this.mAlwaysInBiggerTapRegion = false;
      this.mMultiTouch = true;
      this.mMultiScale = false;
      this.mMultiRotate = false;
      this.mMultiScroll = false;

      // The baseline is the same event as the current one, so the first contexts see zero
      // movement, zero rotation and a NONE scroll direction.
      reset();
      if (this.mTopFingerBeginY > this.mBottomFingerBeginY)
        this.mTopFingerIsPointer1 = false;
      else {
        this.mTopFingerIsPointer1 = true;
      }
      this.mPrevEvent = MotionEvent.obtain(event);
      this.mScaleTimeDelta = 0L;
      this.mRotateTimeDelta = 0L;
      this.mMultiScrollTimeDelta = 0L;
      setScaleContext(event);
      setRotationContext(event);
      setMultiScrollContext(event);
      // If neither a transform starts nor a pointer lifts within MULTI_TAP_TIMEOUT, the handler
      // reports onMultiTapUp.
      if (this.mMultiTapListener != null) {
        this.mIsMultiTapping = true;
        this.mMultiTapListener.onMultiPress(event);
        this.mHandler.removeMessages(MULTI_TAP);
        this.mHandler.sendEmptyMessageDelayed(MULTI_TAP, MULTI_TAP_TIMEOUT);
      }
      this.mGestureInProgress = true;
    }
    switch (action) {
      // A cancel during two-finger mode ends whichever transform was active with cancelled = true;
      // otherwise the single-finger state is dropped.
      case MotionEvent.ACTION_CANCEL:
          if (this.mMultiTouch) {
            if ((this.mMultiScale) && (this.mScaleListener != null))
              this.mScaleListener.onScaleEnd(this, true);
            if ((this.mMultiRotate) && (this.mRotationListener != null))
              this.mRotationListener.onRotateEnd(this, true);
            if ((this.mMultiScroll) && (this.mMultiScrollListener != null)) {
              this.mMultiScrollListener.onMultiScrollEnd(this, true);
            }
            this.mHandler.removeMessages(MULTI_TAP);
            this.mGestureInProgress = false;
            reset();
          }
          else {
            cancelTouch()
            ;
          }break;
      case MotionEvent.ACTION_DOWN:
        if (mDoubleTapListener != null)
        {
          // A pending TAP means this down came within DOUBLE_TAP_TIMEOUT of the previous down.
          // Otherwise a new TAP is queued, so onSingleTapConfirmed fires after that delay if the
          // finger has lifted and no further down removed it.
          boolean hadTapMessage = mHandler.hasMessages(TAP);
          if (hadTapMessage)
            mHandler.removeMessages(TAP);
          if ((this.mCurrentDownEvent != null) && (this.mPreviousUpEvent != null) && (hadTapMessage) && (isConsideredDoubleTap(this.mCurrentDownEvent, this.mPreviousUpEvent, event))){
            mIsDoubleTapping = true;
            doubleTapHandled = mDoubleTapListener.onDoubleTap(this.mCurrentDownEvent);
            // The second down becomes the baseline for the single-finger zoom that a drag after
            // the double tap produces.
            this.mPrevEvent = MotionEvent.obtain(event);
          }
          else {
            mHandler.sendEmptyMessageDelayed(TAP, DOUBLE_TAP_TIMEOUT);
          }
        }
        this.mLastMotionX = x;
        this.mLastMotionY = y;
        // The previous down is replaced only after the double-tap test above has used it.
        this.mCurrentDownEvent = MotionEvent.obtain(event);
        this.mAlwaysInTapRegion = true;
        this.mAlwaysInBiggerTapRegion = true;
        this.mStillDown = true;
        this.mInLongPress = false;
        this.mMultiTouch = false;
        this.mScrolling = false;
        // No long press is scheduled during a double tap. Times are on the uptime clock of the
        // event, so with a tap timeout of 100 and a long-press timeout of 500 the long press fires
        // 600 ms after the down.
        if ((this.mIsLongpressEnabled) && (!this.mIsDoubleTapping))
        {
          this.mHandler.removeMessages(LONG_PRESS);
          this.mHandler.sendEmptyMessageAtTime(LONG_PRESS, this.mCurrentDownEvent.getDownTime() + TAP_TIMEOUT + LONGPRESS_TIMEOUT);
        }
        this.mHandler.sendEmptyMessageAtTime(SHOW_PRESS, this.mCurrentDownEvent.getDownTime() + TAP_TIMEOUT);
        // The non-short-circuit OR makes sure onDown is called even when the double-tap listener
        // already handled the event.
        handled = doubleTapHandled | this.mListener.onDown(event);
        break;
      case MotionEvent.ACTION_MOVE:
        if (event.getPointerCount() == 1) {
          if (!this.mMultiTouch) {
            // Single-finger moves are ignored after a two-finger gesture until the next
            // ACTION_DOWN; during a long press they go to onLongPressScroll.
            if (this.mInLongPress) {
              this.mListener.onLongPressScroll(event);
            }
            else {
              // Scroll distances are last position minus current, so a finger moving right gives a
              // negative scrollX.
              float scrollX = this.mLastMotionX - x;
              float scrollY = this.mLastMotionY - y;
              if (this.mIsDoubleTapping) {
                // double tap followed by a drag zooms with one finger
                boolean wasMoving = this.mIsSingleFingerDoubleClickMove;
                // The flag is read before the context may set it, so onScaleBegin fires only on
                // the first move past 2 units.
                setSingleFingerScaleContext(event);
                if (this.mIsSingleFingerDoubleClickMove)
                {
                  if ((!wasMoving) && (this.mScaleListener != null)) {
                    this.mScaleListener.onScaleBegin(this);
                  }
                  // The baseline only advances when onScale returns true; otherwise the next
                  // factor is measured from the older baseline.
                  if ((this.mCurrPressure / this.mPrevPressure > PRESSURE_THRESHOLD) && (this.mScaleListener != null) && (this.mScaleListener.onScale(this)))
                  {
                    this.mPrevEvent.recycle();
                    this.mPrevEvent = MotionEvent.obtain(event);
                  }
                }

              }
              else if (this.mAlwaysInTapRegion) {
                // The first move past the touch slop, measured from the down point, starts
                // scrolling and cancels the tap, show-press and long-press timers. With a slop of
                // 8 (square 64), a move of (6,6) gives 72 and scrolls; a larger move past 20 units
                // also rules out the next double tap.
                int deltaX = (int)(x - this.mCurrentDownEvent.getX());
                int deltaY = (int)(y - this.mCurrentDownEvent.getY());
                int distanceSquare = deltaX * deltaX + deltaY * deltaY;
                if (distanceSquare > this.mTouchSlopSquare) {
                  handled = this.mListener.onScroll(this.mCurrentDownEvent, event, scrollX, scrollY);
                  this.mScrolling = true;
                  this.mLastMotionX = x;
                  this.mLastMotionY = y;
                  this.mAlwaysInTapRegion = false;
                  this.mHandler.removeMessages(TAP);
                  this.mHandler.removeMessages(SHOW_PRESS);
                  this.mHandler.removeMessages(LONG_PRESS);
                }
                if (distanceSquare > this.mBiggerTouchSlopSquare)
                  this.mAlwaysInBiggerTapRegion = false;
              } else if ((Math.abs(scrollX) >= 1.0F) || (Math.abs(scrollY) >= 1.0F)) {
                handled = this.mListener.onScroll(this.mCurrentDownEvent, event, scrollX, scrollY);
                this.mScrolling = true;
                this.mLastMotionX = x;
                this.mLastMotionY = y;
              }
            }
          }
        }
        else
          if ( (!this.mPointerOneUp) && (!this.mPointerTwoUp ) )
          {
            // The start tests run against the gesture's baseline, so small per-event changes add
            // up until one threshold is passed. Example: spans 100 then 120 with a rotate angle of
            // 2 start a scale; a rotate angle of 12 starts a rotation instead.
            setScaleContext(event);
            setRotationContext(event);
            setMultiScrollContext(event);
            // only one of scale, rotate and multi scroll is chosen per gesture
           if( (!this.mMultiScroll) && (!this.mMultiScale) && (!this.mMultiRotate) && (Math.abs(getCurrentSpan() - getPreviousSpan()) > SCALE_THRESHOLD) && ((getRotateAngle() < ROTATE_THRESHOLD) || (360.0F - getRotateAngle() < ROTATE_THRESHOLD)) ){
              this.mMultiScale = true;
              if (this.mScaleListener != null)
                this.mScaleListener.onScaleBegin(this);
            }
            if( (!this.mMultiScroll) && (!this.mMultiScale) && (!this.mMultiRotate) && (getRotateAngle() > ROTATE_THRESHOLD) && (360.0F - getRotateAngle() > ROTATE_THRESHOLD) ) {
              this.mMultiRotate = true;
              if (this.mRotationListener != null)
                this.mRotationListener.onRotateBegin(this);
            }
            if( (!this.mMultiScroll) && (!this.mMultiScale) && (!this.mMultiRotate) && (this.mMultiScrollDirection != DIRECTION_NONE) && (Math.abs(getMultiScrollDistance()) > MULTISCROLL_THRESHOLD) ) {
              this.mMultiScroll = true;
              if (this.mMultiScrollListener != null) {
                this.mMultiScrollListener.onMultiScrollBegin(this);
              }
            }
            // Each active listener that returns true moves the baseline to this event, so its next
            // values are relative to here.
            if (this.mCurrPressure / this.mPrevPressure > PRESSURE_THRESHOLD) {
              if ((this.mMultiScale) && (this.mScaleListener != null) && (this.mScaleListener.onScale(this)))
              {
                this.mPrevEvent.recycle();
                this.mPrevEvent = MotionEvent.obtain(event);
              }
              if ((this.mMultiRotate) && (this.mRotationListener != null) && (this.mRotationListener.onRotate(this)))
              {
                this.mPrevEvent.recycle();
                this.mPrevEvent = MotionEvent.obtain(event);
              }

              if ((this.mMultiScroll) && (this.mMultiScrollListener != null) && (this.mMultiScrollListener
                      .onMultiScroll(this)))
              {
                this.mPrevEvent.recycle();
                this.mPrevEvent = MotionEvent.obtain(event);
              }
            }
            // Once a transform has started, the gesture no longer counts as a multi-tap, and the
            // pending timer is dropped.
            if( (this.mMultiScroll) || (this.mMultiScale) || (this.mMultiRotate)) {
              this.mHandler.removeMessages(MULTI_TAP);
              this.mIsMultiTapping = false;
            }
          }
        break;
      case MotionEvent.ACTION_UP:
        // An up that ends a two-finger sequence only clears mMultiTouch; the single-finger
        // outcomes below apply only to one-finger sequences.
        if (this.mMultiTouch) {
          this.mMultiTouch = false;
        }
        else {
          this.mScrolling = false;
          this.mStillDown = false;
          MotionEvent currentUpEvent = MotionEvent.obtain(event);
          if (this.mIsDoubleTapping) {
            if (!this.mIsSingleFingerDoubleClickMove) {
              handled = this.mDoubleTapListener.onDoubleTapEvent(event);
            }else{
              if (mScaleListener != null){
                mScaleListener.onScaleEnd(this,false);
              }
            }
          }else if (this.mInLongPress) {
            this.mHandler.removeMessages(TAP);
            this.mInLongPress = false;
            this.mListener.onLongPressScrollEnd(event);
          } else if (this.mAlwaysInTapRegion) {
            handled = this.mListener.onSingleTapUp(event);
          } else {
            // Velocity is in units per second. Either axis above the minimum fling velocity gives
            // onFling, for example -800 against a minimum of 50; slower lifts close the scroll
            // with onScrollEnd.
            VelocityTracker velocityTracker = this.mVelocityTracker;
            velocityTracker.computeCurrentVelocity(1000);
            float yVelocity = velocityTracker.getYVelocity();
            float xVelocity = velocityTracker.getXVelocity();
            if ((Math.abs(yVelocity) > this.mMinimumFlingVelocity) || (Math.abs(xVelocity) > this.mMinimumFlingVelocity))
            {
              handled = this.mListener.onFling(this.mCurrentDownEvent, currentUpEvent, xVelocity, yVelocity);
            }else{
              handled = this.mListener.onScrollEnd(this.mCurrentDownEvent, currentUpEvent);
            }
          }
          // Kept for the double-tap test of the next down.
          this.mPreviousUpEvent = MotionEvent.obtain(event);
          this.mVelocityTracker.recycle();
          this.mVelocityTracker = null;
          this.mIsDoubleTapping = false;
          this.mHandler.removeMessages(SHOW_PRESS);
          this.mHandler.removeMessages(LONG_PRESS);
          this.mIsSingleFingerDoubleClickMove = false;
        }
        break;
      // Setup for the new pointer already happened before the switch; this case only logs the
      // pointer count.
      case MotionEvent.ACTION_POINTER_DOWN:
        Log.e("","wcccccccc------"+event.getPointerCount());
        break;
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_POINTER_2_UP:
        // Only the first pointer up is handled, and both flags block further two-pointer moves
        // until a new second-pointer down. The index bits of the action name the lifted pointer;
        // the other index is the finger that stays, and the scale and rotate focus move to it
        // before the end callbacks run.
        if (!mPointerOneUp && !mPointerTwoUp) {
          mPointerOneUp = true;
          mPointerTwoUp = true;
          setScaleContext(event);
          setRotationContext(event);
          setMultiScrollContext(event);
          // the focus moves to the finger that stays down
          int pointerIndex;
          if (((action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT == 0))
          {
            pointerIndex=1;
          }
          else{
            pointerIndex=0;
          }

          mScaleFocusX = event.getX(pointerIndex);
          mScaleFocusY = event.getY(pointerIndex);
          mRotateFocusX = event.getX(pointerIndex);
          mRotateFocusY = event.getY(pointerIndex);
          if ((mMultiScale) && (mScaleListener != null))
            mScaleListener.onScaleEnd(this, false);
          if ((mMultiRotate) && (mRotationListener != null))
            mRotationListener.onRotateEnd(this, false);
          if ((mMultiScroll) && (mMultiScrollListener != null)) {
            mMultiScrollListener.onMultiScrollEnd(this, false);
          }
          // A lift before any transform started reports the tap now and drops the pending
          // MULTI_TAP timer.
          if ((mIsMultiTapping) && (mMultiTapListener != null)) {
            setMultiTapContext(event);
            mHandler.removeMessages(MULTI_TAP);
            mMultiTapListener.onMultiTapUp(this);
          }
          mGestureInProgress = false;
          reset();
        }
        break;
    }
    return handled;
  }

  public void setIsLongpressEnabled(boolean isLongpressEnabled) {
    this.mIsLongpressEnabled = isLongpressEnabled;
  }

  public void setOnDoubleTapListener(OnDoubleTapListener listener) {
    this.mDoubleTapListener = listener;
  }

  public void setOnMultiScrollGestureListener(OnMultiScrollGestureListener listener) {
    this.mMultiScrollListener = listener;
  }

  public void setOnMultiTapListener(OnMultiTapListener listener) {
    this.mMultiTapListener = listener;
  }

  public void setOnRotationDetectorListener(OnRotationGestureListener listener) {
    this.mRotationListener = listener;
  }

  public void setOnScaleDetectorListener(OnScaleGestureListener listener) {
    this.mScaleListener = listener;
  }

  /**
   * The no-argument constructor uses the current thread's looper, while the other uses the given
   * handler's looper.
   */
  private class GestureHandler extends Handler {
    GestureHandler() {
    }

    GestureHandler(Handler handler) {
      super(handler.getLooper());
    }

    public void handleMessage(Message message) {
      switch (message.what) {
        // mCurrentDownEvent is read when the message runs, so it reflects the latest down at that
        // time.
        case SHOW_PRESS:
          mListener.onShowPress(mCurrentDownEvent);
          break;
        case MULTI_TAP:
          if ((mIsMultiTapping) && (mMultiTapListener != null)) {
            mMultiTapListener.onMultiTapUp(MyGestureDetector.this);
          }
          mIsMultiTapping = false;
          break;
        case LONG_PRESS:
          dispatchLongPress();
          break;
        // The tap is only confirmed once the finger is up; a second down or a long press removes
        // this message first.
        case TAP:
          if (mDoubleTapListener != null)
          {
            if (!mStillDown)
            {
              mDoubleTapListener.onSingleTapConfirmed(mCurrentDownEvent);
            }
          }
          break;
        default:
          // Only the four codes above are ever posted, so any other value throws.
          throw new RuntimeException("Unknown message " + message);
      }
    }
  }

  /**
   * The detector ignores the return value of the Begin method. A true result from onMultiScroll
   * moves the baseline, and the End method's flag is true only for ACTION_CANCEL.
   */
  public abstract interface OnMultiScrollGestureListener
  {
    public abstract boolean onMultiScroll(MyGestureDetector detector);

    public abstract boolean onMultiScrollBegin(MyGestureDetector detector);

    public abstract void onMultiScrollEnd(MyGestureDetector detector, boolean cancelled);
  }

  /**
   * onMultiPress runs when the second pointer goes down, and its result is ignored. onMultiTapUp
   * runs either on the first pointer lift or from the MULTI_TAP timer.
   */
  public abstract interface OnMultiTapListener
  {
    public abstract boolean onMultiPress(MotionEvent event);

    public abstract boolean onMultiTapUp(MyGestureDetector detector);
  }

  /**
   * onRotate returning true moves the baseline, so the next angles are relative to this event;
   * onRotateBegin's result is ignored.
   */
  public abstract interface OnRotationGestureListener
  {
    public abstract boolean onRotate(MyGestureDetector detector);

    public abstract boolean onRotateBegin(MyGestureDetector detector);

    public abstract void onRotateEnd(MyGestureDetector detector, boolean cancelled);
  }

  /**
   * Also used for the double-tap drag zoom, where onScaleEnd gets cancelled = false on the
   * single-finger up.
   */
  public abstract interface OnScaleGestureListener
  {
    public abstract boolean onScale(MyGestureDetector detector);

    public abstract boolean onScaleBegin(MyGestureDetector detector);

    public abstract void onScaleEnd(MyGestureDetector detector, boolean cancelled);
  }

  /**
   * Because onMultiScroll returns false, the baseline never moves and values stay relative to the
   * gesture start.
   */
  public static class SimpleOnMultiScrollGestureListener
          implements MyGestureDetector.OnMultiScrollGestureListener
  {
    public boolean onMultiScroll(MyGestureDetector detector)
    {
      return false;
    }

    public boolean onMultiScrollBegin(MyGestureDetector detector)
    {
      return true;
    }

    public void onMultiScrollEnd(MyGestureDetector detector, boolean cancelled)
    {
    }
  }

  public static class SimpleOnRotationGestureListener
          implements MyGestureDetector.OnRotationGestureListener
  {
    public boolean onRotate(MyGestureDetector detector)
    {
      return false;
    }

    public boolean onRotateBegin(MyGestureDetector detector)
    {
      return true;
    }

    public void onRotateEnd(MyGestureDetector detector, boolean cancelled)
    {
    }
  }

  /**
   * Because onScale returns false, the baseline never moves, so getScaleFactor stays relative to
   * the gesture start.
   */
  public static class SimpleOnScaleGestureListener
          implements MyGestureDetector.OnScaleGestureListener
  {
    public boolean onScale(MyGestureDetector detector)
    {
      return false;
    }

    public boolean onScaleBegin(MyGestureDetector detector)
    {
      return true;
    }

    public void onScaleEnd(MyGestureDetector detector, boolean cancelled)
    {
    }
  }

  /**
   * onDoubleTap receives the first tap's down event; onDoubleTapEvent receives the second up when
   * the finger did not drag.
   */
  public abstract interface OnDoubleTapListener
  {
    public abstract boolean onDoubleTap(MotionEvent event);

    public abstract boolean onDoubleTapEvent(MotionEvent event);

    public abstract boolean onSingleTapConfirmed(MotionEvent event);

    public abstract boolean onSingleTapUp(MotionEvent event);

  }

  /**
   * onScrollEnd is called both on a slow single-finger lift and when a second finger arrives
   * during a scroll.
   */
  public abstract interface OnGestureListener
  {
    public abstract boolean onDown(MotionEvent event);

    public abstract boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY);

    public abstract void onLongPress(MotionEvent event);

    public abstract void onLongPressScroll(MotionEvent event);

    public abstract void onLongPressScrollEnd(MotionEvent event);

    public abstract boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY);

    public abstract boolean onScrollEnd(MotionEvent downEvent, MotionEvent upEvent);

    public abstract void onShowPress(MotionEvent event);

    public abstract boolean onSingleTapUp(MotionEvent event);
  }

  /**
   * Implements both interfaces, so passing it to a constructor also registers it for double-tap
   * callbacks.
   */
  public static class SimpleOnGestureListener
          implements MyGestureDetector.OnGestureListener, MyGestureDetector.OnDoubleTapListener
  {
    public boolean onDoubleTap(MotionEvent event)
    {
      return false;
    }

    public boolean onDoubleTapEvent(MotionEvent event)
    {
      return false;
    }

    public boolean onDown(MotionEvent event)
    {
      return false;
    }

    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
    {
      return false;
    }

    public void onLongPress(MotionEvent event)
    {
    }

    public void onLongPressScroll(MotionEvent event)
    {
    }

    public void onLongPressScrollEnd(MotionEvent event)
    {
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
    {
      return false;
    }

    public boolean onScrollEnd(MotionEvent downEvent, MotionEvent upEvent)
    {
      return false;
    }

    public void onShowPress(MotionEvent event)
    {
    }

    public boolean onSingleTapConfirmed(MotionEvent event)
    {
      return false;
    }

    public boolean onSingleTapUp(MotionEvent event)
    {
      return false;
    }
  }
}
