/*
 * Displays the device's own position on a MapView as three centred overlay items: a normal marker,
 * a highlight marker and a compass marker, plus an accuracy circle in a separate GraphicsOverlay.
 * setData feeds in each fix, moves the items, recomputes heading and may pan or rotate the map
 * depending on the LocationMode. Heading comes from the orientation sensor, or from the fix's own
 * direction once movement has been sustained, combined with the map's rotation and the screen
 * rotation. A Timer thread alternates the normal and highlight markers through a main-looper
 * Handler. destroy must be called to stop the sensor listener and the timer and to remove the
 * circle overlay.
 */
package com.qualatra.sdk.mapapi.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;
import android.view.WindowManager;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.api.SensorHelper;
import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.Resource;

import java.util.Timer;
import java.util.TimerTask;

public class MyLocationOverlay extends Overlay {
    /**
     * Last accepted fix; stays null until setData gets a fix with a point, and most update paths
     * return early while it is null.
     */
    LocationData mLocationData = null;// 定位数据
    OverlayItem mMyLocItem = null;// 我的图层项
    OverlayItem mHighlightItem = null;// 我的图层项
    private OverlayItem mCompassItem = null;// 方向传感器图层项
    private Drawable mIconDefault = null;// 默认状态图标
    private Drawable mIconHighlight = null;// 高亮状态图标
    private Drawable mIconCompass = null;// 指南针状态图标
    private Drawable mResourceIconDefault = null;// 默认状态资源图标
    private Drawable mResourceIconHighlight = null;// 高亮状态资源图标
    private Drawable mResourceIconCompass = null;// 指南针状态资源图标
    // 定位图层显示方式
    private LocationMode mMode = LocationMode.NORMAL;
    /**
     * Handler message codes sent by the twinkle timer; they are separate from the LocationMode
     * enum constants of the same name.
     */
    private final int NORMAL = 1;
    private final int HIGHLIGHT = 2;
    /**
     * Non-null only while the marker alternation is running; closeTwinkleTimer resets it so
     * openTwinkleTimer can start a new one.
     */
    private Timer twinkleTimer;
    /**
     * Written on the Timer thread; each tick flips it and picks which message to post.
     */
    boolean twinkleState = false;
    private SensorHelper mSensorHelper = null;
    /**
     * Latest sensor angle, stored on every callback even when the redraw is throttled.
     */
    float gyroscopeDirection = 0f;
    private float gpsDirection = 0f;
    /**
     * Becomes true only after the fix speed stays at 5 or more for over 60 seconds; see setData.
     */
    private boolean gpsDirectionEnable = false;
    /**
     * Start, in whole seconds, of the current run of fixes with speed at or above 5; 0 means no
     * run is in progress.
     */
    private long lastTime = 0;
    private boolean enableCompass = true;
    /**
     * Copy of the map's mRotate, kept current by the status listener registered in each
     * constructor.
     */
    float angleOffse = 0f;// 旋转角度
    boolean mVisibility = true;// 是否显示我的图层
    /**
     * Truncated heading last applied to the items; -1 before any heading has been drawn.
     */
    private int currentDirection = -1;
    private Graphic mAccuracyCircleGraphic = null;
    private GraphicsOverlay mAccuracyCircleOverlay = null;
    /**
     * Cached radius and point of the drawn circle; setting them to -1 and null forces
     * drawAccuracyCircle to rebuild.
     */
    private int currentAccuracy = -1;
    private GeoPoint currentGeoPoint = null;
    private MapView mMapView;
    private MapController mController;
    private boolean isShowCompass = true;
    private Symbol.Color mAccuracyCircleColor = new Symbol.Color(0x2F65BAF1);

    /**
     * 构造函数
     *
     * @param mapView 地图View
     */
    public MyLocationOverlay(MapView mapView) {
        super(mapView);
        mMapView = mapView;
        mController = mMapView.getController();
        // The arrow-style asset icons are only used when an orientation sensor exists; otherwise
        // the no-direction variants are loaded.
        if (SensorHelper.isSupportOrientationSensor()) {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position.png");
        } else {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position_nodir.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position_nodir.png");
        }
        mResourceIconCompass = Resource.getDrawableFromAssets(
                Const.getAppContext(), "res/image/compass_position.png");
        // The highlight icon is also the default asset icon here, so the two items look the same
        // until setMarker is given two icons.
        mIconDefault = mResourceIconDefault;
        mIconHighlight = mResourceIconDefault;
        mIconCompass = mResourceIconCompass;
        // Receives true here because only the overlay's own asset icons are used; the other
        // constructors pass false for caller icons.
        setIconOwer(true);

        // Must follow the icon assignments, because the items take their markers from
        // mIconDefault, mIconHighlight and mIconCompass at creation.
        InitMyPosition();
        InitGyroscope();
        // Keeps angleOffse equal to the map rotation so that getCurDirection adds it to the sensor
        // or GPS heading.
        mMapView.regMapStatusChangeListner(new MKMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MKMapStatus mapStatus) {
                angleOffse = mapStatus.mRotate;
            }
        });
        // The timer is still null at this point, so this leaves the markers not alternating.
        closeTwinkleTimer();
        setOverlayPriority(10);
    }

    public void initLayer() {
        mMapView.ShowCompassControl(true);
    }

    /**
     * 构造函数
     *
     * @param mapView      地图View
     * @param defaultDrawd 默认状态图标
     */
    public MyLocationOverlay(MapView mapView, Drawable defaultDrawd) {
        super(mapView);
        mMapView = mapView;
        mController = mMapView.getController();
        if (SensorHelper.isSupportOrientationSensor()) {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position.png");
        } else {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position_nodir.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position_nodir.png");
        }
        mResourceIconCompass = Resource.getDrawableFromAssets(
                Const.getAppContext(), "res/image/compass_position.png");
        // The caller's icon serves for both the default and the highlight item, so the markers do
        // not visibly alternate.
        mIconDefault = defaultDrawd;
        mIconHighlight = mIconDefault;
        mIconCompass = mResourceIconCompass;
        setIconOwer(false);

        InitMyPosition();
        InitGyroscope();
        mMapView.regMapStatusChangeListner(new MKMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MKMapStatus mapStatus) {
                angleOffse = mapStatus.mRotate;
            }
        });
        closeTwinkleTimer();
        setOverlayPriority(10);
    }

    /**
     * 构造函数
     *
     * @param mapView      地图View
     * @param defaultDrawd 默认状态图标
     * @param headDrawable 高亮状态图标
     */
    public MyLocationOverlay(MapView mapView, Drawable defaultDrawd,
                             Drawable headDrawable) {
        super(mapView);
        mMapView = mapView;
        mController = mMapView.getController();
        if (SensorHelper.isSupportOrientationSensor()) {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position.png");
        } else {
            mResourceIconDefault = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/default_position_nodir.png");
            mResourceIconHighlight = Resource.getDrawableFromAssets(
                    Const.getAppContext(),
                    "res/image/highlight_position_nodir.png");
        }
        mResourceIconCompass = Resource.getDrawableFromAssets(
                Const.getAppContext(), "res/image/compass_position.png");
        mIconDefault = defaultDrawd;
        // With distinct default and highlight icons, this constructor is the only one that starts
        // the twinkle timer.
        mIconHighlight = headDrawable;
        mIconCompass = mResourceIconCompass;
        setIconOwer(false);

        InitMyPosition();
        InitGyroscope();
        mMapView.regMapStatusChangeListner(new MKMapStatusChangeListener() {
            @Override
            public void onMapStatusChange(MKMapStatus mapStatus) {
                angleOffse = mapStatus.mRotate;
            }
        });
        openTwinkleTimer();
        setOverlayPriority(10);
    }

    /**
     * Registers a listener only when an orientation sensor is supported; without one,
     * mSensorHelper stays null and the heading only changes through GPS direction or map rotation.
     */
    private void InitGyroscope() {
        if (SensorHelper.isSupportOrientationSensor()) {
            mSensorHelper = new SensorHelper();
            mSensorHelper
                    .registerGyroscopeListener(new SensorHelper.GyroscopeListener() {
                        @Override
                        public void onRotationAngleChanged(float angle) {
                            gyroscopeDirection = angle;
                            // Throttles redraws to at most one every 100 ms, so a burst of sensor
                            // events redraws once and uses the newest stored angle.
                            if (System.currentTimeMillis() - mCurrentTimeMillis > 100) {
                                mCurrentTimeMillis = System.currentTimeMillis();
                                updateDirection();
                            }
                        }
                    });
        }
    }

    /**
     * All three items are centred on the fix; only the normal marker starts visible, and none is
     * on the map until setData adds it.
     */
    private void InitMyPosition() {
        mMyLocItem = new OverlayItem();
        mMyLocItem.setAnchor(OverlayItem.ALING_CENTER);
        mMyLocItem.setMarker(mIconDefault);
        mMyLocItem.setSnippet("");
        mMyLocItem.setTitle("");
        mMyLocItem.setVisiable(true);
        mHighlightItem = new OverlayItem();
        mHighlightItem.setAnchor(OverlayItem.ALING_CENTER);
        mHighlightItem.setMarker(mIconHighlight);
        mHighlightItem.setSnippet("");
        mHighlightItem.setTitle("");
        mHighlightItem.setVisiable(false);
        mCompassItem = new OverlayItem();
        mCompassItem.setAnchor(OverlayItem.ALING_CENTER);
        mCompassItem.setMarker(mIconCompass);
        mCompassItem.setSnippet("");
        mCompassItem.setTitle("");
        mCompassItem.setVisiable(false);
    }

    /**
     * Bound to the main looper so that item visibility changes requested from the Timer thread run
     * on the main thread.
     */
    Handler mHandler = new Handler(Const.getAppContext()
            .getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NORMAL:
                    // NORMAL shows the default marker and hides the highlight one, and HIGHLIGHT
                    // does the reverse; neither shows while mVisibility is false.
                    mMyLocItem.setVisiable(mVisibility ? true : false);
                    mHighlightItem.setVisiable(false);
                    // Items are only pushed to the map after setData has added them, which is when
                    // mLocationData becomes non-null.
                    if (mLocationData != null) {
                        UpdateItem(mMyLocItem);
                        UpdateItem(mHighlightItem);
                    }
                    break;
                case HIGHLIGHT:
                    mMyLocItem.setVisiable(false);
                    mHighlightItem.setVisiable(mVisibility ? true : false);
                    if (mLocationData != null) {
                        UpdateItem(mMyLocItem);
                        UpdateItem(mHighlightItem);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * cancel stops future ticks and purge drops cancelled tasks from the queue; calling it with no
     * timer does nothing.
     */
    private void closeTwinkleTimer() {
        if (twinkleTimer != null) {
            twinkleTimer.cancel();
            twinkleTimer.purge();
            twinkleTimer = null;
        }
    }

    /**
     * 禁用方向传感器
     */
    public void disableCompass() {
        enableCompass = false;
    }

    /**
     * Returns false for every tap; protected, so a subclass can override what onTap reports.
     */
    protected boolean dispatchTap() {
        return false;
    }

    /**
     * 启用方向传感器
     */
    public void enableCompass() {
        enableCompass = true;
    }

    /**
     * 获取当前地图旋转角度
     *
     * @return
     */
    public float getCurDirection() {
        // GPS direction is used only when the compass is enabled and sustained movement has
        // switched it on; in every other case the sensor angle is used, with the map rotation
        // added either way.
        float curDirection = enableCompass ? (gpsDirectionEnable ? (gpsDirection + angleOffse)
                : (gyroscopeDirection + angleOffse))
                : (gyroscopeDirection + angleOffse);
        // Adds the screen rotation and wraps: sensor 350, map rotation 20 and a 90-degree display
        // give 460 % 360 = 100. Java's % keeps the sign, so a negative sum stays negative.
        return (curDirection + getDisplayRotation()) % 360;
    }

    /**
     * 获取我的位置显示状态
     *
     * @return
     */
    public LocationMode getLocationMode() {
        return mMode;
    }

    /**
     * 获取当前位置数据
     *
     * @return
     */
    public LocationData getMyLocation() {
        return mLocationData;
    }

    @Override
    public int getOverlayPriority() {
        return super.getOverlayPriority();
    }

    /**
     * 是否已启用方向传感器
     *
     * @return
     */
    public boolean isCompassEnable() {
        return enableCompass;
    }

    /**
     * Time of the last throttled redraw from the sensor listener; 0 lets the first event through.
     */
    long mCurrentTimeMillis = 0;

    /**
     * Called from the sensor listener, setData and setLocationMode; it needs a fix and a loaded
     * map before it touches anything.
     */
    final void updateDirection() {
        // 检查位置数据和地图加载
        if (mLocationData == null || !mController.isMapLoadFinish())
            return;
        float curDirection = getCurDirection();
        // Only a change of two or more whole degrees redraws: from 10, a heading of 12 redraws but
        // 11 does not, and 359 to 0 counts as a change of 359.
        if (Math.abs(currentDirection - (int) curDirection) > 1) {
            currentDirection = (int) curDirection;
            if (mMyLocItem != null) {
                mMyLocItem.setDirection(curDirection);
                UpdateItem(mMyLocItem);
            }
            if (mHighlightItem != null) {
                mHighlightItem.setDirection(curDirection);
                UpdateItem(mHighlightItem);
            }
            // 更新方向传感器（根据地图旋转角度）
            switch (mMode) {
                // Only COMPASS mode rotates the map; NORMAL and FOLLOWING only turn the markers.
                case COMPASS:
                    // 方向传感器图层项不随地图旋转
                    if (mCompassItem != null) {
                        // The compass item is given the map rotation rather than the heading, so
                        // it turns with angleOffse.
                        mCompassItem.setDirection(angleOffse);
                        UpdateItem(mCompassItem);
                    }
                    compassRotateMap();
                    break;
                default:
                    break;
            }
        }
    }

    private void compassRotateMap() {
        // Subtracts the newly stored heading from the current map rotation, so each redraw in
        // COMPASS mode turns the map by the current heading.
        mController.setRotation(mMapView.getMapRotation() - currentDirection);
    }

    /**
     * 更新我的位置
     */
    private void updatePosition() {
        // Pans only in COMPASS and FOLLOWING modes; NORMAL leaves the map where the user placed
        // it.
        if (mLocationData == null || !mController.isMapLoadFinish()) {
            return;
        }
        // 拖动我
        switch (mMode) {
            case COMPASS:
                mController.animateTo(mLocationData.pt);
                break;
            case FOLLOWING:
                mController.animateTo(mLocationData.pt);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean onTap(int[] indexes) {
        return dispatchTap();
    }

    /**
     * 自定义精度圈颜色
     *
     * @param color 颜色
     */
    public void setAccuracyCircleColor(Symbol.Color color) {
        mAccuracyCircleColor = color;
        // Clearing the cached radius and point makes the next drawAccuracyCircle call rebuild the
        // circle with the new color; nothing is drawn until a fix exists.
        currentAccuracy = -1;
        currentGeoPoint = null;
        drawAccuracyCircle();
    }

    public void setCompassIcon(Drawable compassDrawable) {
        // Null restores the asset compass icon, with setIconOwer true; any other drawable is used
        // as given, with false.
        if (compassDrawable == null) {
            setIconOwer(true);
            mIconCompass = mResourceIconCompass;
        } else {
            setIconOwer(false);
            mIconCompass = compassDrawable;
        }
        mCompassItem.setMarker(mIconCompass);
        // The compass item shows only when the layer is visible, showCompass is on and the mode is
        // COMPASS; this same condition recurs in setLocationMode, setVisibility and showCompass.
        mCompassItem
                .setVisiable(mVisibility && isShowCompass && mMode == LocationMode.COMPASS ? true
                        : false);
        UpdateItem(mCompassItem);
    }

    /**
     * 设置我的位置数据
     *
     * @param locationData 位置数据
     */
    public void setData(LocationData locationData) {
        // Fixes without a point are ignored, leaving the previous fix and all items unchanged.
        if (locationData == null || locationData.pt == null) {
            return;
        }
        // Below speed 5 the run resets and GPS direction turns off. Example: speeds of 5 or more
        // at 1000 s and 1061 s give 61 > 60, so GPS direction turns on.
        if (locationData.speed < 5) {
            lastTime = 0;
            gpsDirectionEnable = false;
        } else {
            // Whole seconds; the check below restarts the run if the clock has gone backwards.
            long currentTime = System.currentTimeMillis() / 1000;
            if (lastTime == 0) {
                lastTime = currentTime;
            }
            if (currentTime < lastTime) {
                lastTime = currentTime;
            }
            if (currentTime - lastTime > 60) {
                gpsDirectionEnable = true;
            }
        }
        // gpsDirection only follows the fix while enabled, so it keeps the last value taken during
        // movement.
        if (gpsDirectionEnable) {
            gpsDirection = locationData.direction;
        }
        this.mLocationData = locationData;
        // The first fix adds each item through AddItem; later fixes find it in the inherited
        // mAllItems and call UpdateItem instead.
        mCompassItem.setGeoPoint(mLocationData.pt);
        if (mAllItems.contains(mCompassItem)) {
            UpdateItem(mCompassItem);
        } else {
            AddItem(mCompassItem);
        }
        mMyLocItem.setGeoPoint(mLocationData.pt);
        if (mAllItems.contains(mMyLocItem)) {
            UpdateItem(mMyLocItem);
        } else {
            AddItem(mMyLocItem);
        }
        mHighlightItem.setGeoPoint(mLocationData.pt);
        if (mAllItems.contains(mHighlightItem)) {
            UpdateItem(mHighlightItem);
        } else {
            AddItem(mHighlightItem);
        }
        // Heading first, then panning, then the circle, so every item already sits on the new
        // point when the map moves.
        updateDirection();
        updatePosition();
        // A hidden layer skips the circle; setVisibility(true) later forces a rebuild from the
        // stored fix.
        if (mVisibility) {
            drawAccuracyCircle();
        }
    }

    /**
     * 设置我的位置显示模式
     *
     * @param locationMode 我的位置显示模式
     */
    public void setLocationMode(LocationMode locationMode) {
        mMode = locationMode;
        // Resetting to -1 lets a heading of one degree or more pass the change check, so COMPASS
        // mode rotates the map right away.
        currentDirection = -1;
        updateDirection();
        updatePosition();
        mCompassItem
                .setVisiable(mVisibility && isShowCompass && mMode == LocationMode.COMPASS ? true
                        : false);
        UpdateItem(mCompassItem);
    }

    /**
     * 设置我的位置显示默认状态图标
     *
     * @param drawable 图标
     */
    public void setMarker(Drawable drawable) {
        // Null restores the default asset icon for both items; any drawable is used for both, so
        // there is nothing to alternate.
        if (drawable == null) {
            setIconOwer(true);
            mIconDefault = mResourceIconDefault;
            mIconHighlight = mResourceIconDefault;
        } else {
            setIconOwer(false);
            mIconDefault = drawable;
            mIconHighlight = drawable;
        }
        // Stops the alternation and shows only the default item; a timer from an earlier setMarker
        // call ends here.
        closeTwinkleTimer();
        mMyLocItem.setMarker(mIconDefault);
        mHighlightItem.setMarker(mIconHighlight);
        mMyLocItem.setVisiable(mVisibility);
        mHighlightItem.setVisiable(false);
        if (mLocationData != null) {
            UpdateItem(mMyLocItem);
            UpdateItem(mHighlightItem);
        }
    }

    /**
     * 设置我的位置显示闪动状态图标
     *
     * @param defaultDrawable   默认状态图标
     * @param highlightDrawable 高亮状态图标
     */
    public void setMarker(Drawable defaultDrawable, Drawable highlightDrawable) {
        // Either drawable being null falls back to both asset icons, so one custom icon is never
        // paired with an asset icon.
        if (defaultDrawable == null || highlightDrawable == null) {
            setIconOwer(true);
            mIconDefault = mResourceIconDefault;
            mIconHighlight = mResourceIconHighlight;
        } else {
            setIconOwer(false);
            mIconDefault = defaultDrawable;
            mIconHighlight = highlightDrawable;
        }
        mMyLocItem.setMarker(mIconDefault);
        mHighlightItem.setMarker(mIconHighlight);
        mMyLocItem.setVisiable(mVisibility);
        // Both items start visible; the twinkle timer's first tick, after 500 ms, hides one of
        // them.
        mHighlightItem.setVisiable(mVisibility);
        if (mLocationData != null) {
            UpdateItem(mMyLocItem);
            UpdateItem(mHighlightItem);
        }
        // Does nothing if a timer is already running, so repeated calls never start a second one.
        openTwinkleTimer();
    }

    @Override
    public void setOverlayPriority(int priority) {
        super.setOverlayPriority(priority);
    }

    /**
     * 设置是否显示我的图层
     *
     * @param b 是否显示我的图层
     */
    public void setVisibility(boolean b) {
        // The highlight item is always hidden here; a running twinkle timer brings it back on its
        // next tick once the layer is visible.
        mVisibility = b;
        mMyLocItem.setVisiable(mVisibility);
        mHighlightItem.setVisiable(false);
        mCompassItem.setVisiable(mVisibility && isShowCompass
                && mMode == LocationMode.COMPASS);
        UpdateItem(mHighlightItem);
        UpdateItem(mMyLocItem);
        UpdateItem(mCompassItem);
        // Becoming visible forces the circle to be rebuilt, while becoming hidden removes and
        // destroys the circle overlay entirely.
        if (mVisibility) {
            currentAccuracy = -1;
            currentGeoPoint = null;
            drawAccuracyCircle();
        } else {
            if (mAccuracyCircleOverlay != null) {
                mMapView.getOverlays().remove(mAccuracyCircleOverlay);
                mAccuracyCircleOverlay.destroy();
                mAccuracyCircleOverlay = null;
            }
        }
    }

    /**
     * 自定义精度圈图形
     *
     * @return 精度圈图形
     */
    private Graphic createAccuracyCircleGraphic() {
        Graphic graphic = null;
        // Returns null without a fix; drawAccuracyCircle only calls it after checking that a fix
        // exists.
        if (mLocationData != null) {
            Geometry geometry = new Geometry();
            // The accuracy is truncated to an int radius, so 12.9 draws as 12.
            geometry.setCircle(mLocationData.pt, (int) mLocationData.accuracy);
            Symbol symbol = new Symbol();
            symbol.setSurface(mAccuracyCircleColor, 1, 1);
            graphic = new Graphic(geometry, symbol);
        }
        return graphic;
    }

    /**
     * 绘制精度圈
     */
    private void drawAccuracyCircle() {
        // Rebuilds only when the truncated accuracy or the point differs from the cache, so
        // repeated identical fixes leave the existing overlay alone.
        if (mLocationData != null
                && (currentAccuracy != (int) mLocationData.accuracy
                || currentGeoPoint == null || !currentGeoPoint
                .equals(mLocationData.pt))) {
            currentAccuracy = (int) mLocationData.accuracy;
            currentGeoPoint = mLocationData.pt;
            // The old overlay is removed and destroyed before the new one is built, so at most one
            // circle overlay is ever on the map.
            if (mAccuracyCircleOverlay != null) {
                mMapView.getOverlays().remove(mAccuracyCircleOverlay);
                mAccuracyCircleOverlay.destroy();
                mAccuracyCircleOverlay = null;
            }
            mAccuracyCircleOverlay = new GraphicsOverlay(mMapView);
            mAccuracyCircleGraphic = createAccuracyCircleGraphic();
            mAccuracyCircleOverlay
                    .setOverlayPriority(9);
            mAccuracyCircleOverlay.setData(mAccuracyCircleGraphic);
            mMapView.getOverlays().add(mAccuracyCircleOverlay);
        }
    }

    /**
     * 开启闪动定时器
     */
    private void openTwinkleTimer() {
        if (twinkleTimer == null) {
            twinkleTimer = new Timer();
            // First tick after 500 ms, then every 500 ms, so each marker shows for half a second.
            twinkleTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A hidden layer posts nothing, leaving the item visibility set by
                    // setVisibility untouched.
                    if (!mVisibility) {
                        return;
                    }
                    if (twinkleState) {
                        twinkleState = false;
                        mHandler.sendEmptyMessage(HIGHLIGHT);
                    } else {
                        twinkleState = true;
                        mHandler.sendEmptyMessage(NORMAL);
                    }
                }
            }, 500, 500);
        }
    }

    private static int getDisplayRotation() {
        WindowManager wm = (WindowManager) Const.getAppContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            int rotation = wm.getDefaultDisplay().getRotation();
            // Maps the Surface constants to degrees; an unrecognised value or a missing
            // WindowManager yields 0.
            switch (rotation) {
                case Surface.ROTATION_0:
                    return 0;
                case Surface.ROTATION_90:
                    return 90;
                case Surface.ROTATION_180:
                    return 180;
                case Surface.ROTATION_270:
                    return 270;
            }
        }
        return 0;
    }

    /**
     * 销毁定位图层
     */
    @Override
    public void destroy() {
        // Clearing the fix makes any sensor callback or pending Handler message that arrives
        // afterwards skip its map updates.
        mLocationData = null;
        if (mSensorHelper != null) {
            mSensorHelper.unregisterListener();
        }
        closeTwinkleTimer();
        if (mAccuracyCircleOverlay != null) {
            mMapView.getOverlays().remove(mAccuracyCircleOverlay);
            mAccuracyCircleOverlay.destroy();
            mAccuracyCircleOverlay = null;
        }
        // The base overlay is destroyed last, after the sensor, timer and circle overlay have been
        // released.
        super.destroy();
    }

    /**
     * 设置是否显示指南针图层
     *
     * @param b 是否显示指南针图层
     */
    public void showCompass(boolean b) {
        isShowCompass = b;
        // Takes effect right away; when the mode is not COMPASS or the layer is hidden, the
        // compass item stays hidden whatever is passed.
        mCompassItem.setVisiable(mVisibility && isShowCompass
                && mMode == LocationMode.COMPASS);
        UpdateItem(mCompassItem);
    }

    /**
     * 定位图层显示方式
     */
    public enum LocationMode {
        /**
         * 不跟随
         */
        NORMAL,
        /**
         * 跟随
         */
        FOLLOWING,
        /**
         * 指南针
         */
        COMPASS
    }
}
