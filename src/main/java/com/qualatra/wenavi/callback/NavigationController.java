/*
 * Drives route planning and guidance on whichever MapView the current page hands over. showRoute
 * and startNavigation first call attach, which releases the NaviManager on the previous map and
 * builds a fresh one on the new map. plan() then asks that navigator for a route from start to
 * target. onRoutePlanListener reports the planned route and launches guidance when startNavigation
 * asked for it. Voice prompts from onNavigationListener pass through audioQueue to a separate
 * audio thread that is woken through audioLock, and real guidance feeds GPS fixes from
 * LocationManager into the navigator.
 */
package com.qualatra.wenavi.callback;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.qualatra.audio.AudioPlayer;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.search.geocode.GeoCoder;
import com.qualatra.sdk.naviapi.NaviInfo;
import com.qualatra.sdk.naviapi.NaviManager;
import com.qualatra.sdk.naviapi.NaviState;
import com.qualatra.sdk.naviapi.NavigationListener;
import com.qualatra.sdk.naviapi.RoutePlanListener;
import com.qualatra.sdk.naviapi.routeplan.MKRoute;
import com.qualatra.sdk.naviapi.routeplan.RoutePlanData;
import com.qualatra.sdk.naviapi.setting.SettingManager;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 路线规划和导航: 在页面的地图上规划到目的地的路线, 模拟导航或按GPS位置导航, 导航提示依次播报;
 * 当前位置和目的地的地址; 开始的导航记入导航历史. 结果(RET_ROUTE_PLAN, RET_NAVI_INFO, RET_CURRENT_LOCATION, RET_TARGET_ADDRESS)交给页面
 */
class NavigationController implements RoutePlanListener, NavigationListener, LocationListener {
    static final String TAG = NavigationController.class.getCanonicalName();
    /**
     * Monitor shared with the AudioPlayRunnable thread; notify is called on it after each queued
     * prompt and after a stop request, which wakes any thread waiting on it.
     */
    final Object audioLock = new Object();
    /**
     * Prompts are offered in onNavigationListener and polled by the audio thread through
     * pollAudioText; poll returns null when the queue is empty.
     */
    final Queue<String> audioQueue = new ConcurrentLinkedQueue<String>();
    volatile boolean isAudioPlaying = false;
    /**
     * Set before the audio thread starts so activateNavigator does not start a second one while it
     * is true; stopNavigation clears it.
     */
    volatile boolean isAudioThreadRunning = false;
    /**
     * Applied to the navigator on every launch; NavigatorStyleClickListener receives this
     * controller.
     */
    int navigatorStyle = NaviManager.NaviStyle_North;
    /**
     * Nothing in this class assigns the two addresses, so they stay null until set from outside;
     * they are read when reporting RET_TARGET_ADDRESS and RET_CURRENT_LOCATION.
     */
    String targetAddress = null;
    String currentAddress = null;
    /**
     * Last known position, from locate or from a GPS fix; showRoute passes it to each new settings
     * panel.
     */
    GeoPoint currentLocation = null;
    private final Context context;
    private final ControllerKey reporter;
    /**
     * Two geocoders so that a target lookup and a current-position lookup each reach their own
     * listener.
     */
    private final GeoCoder targetGeoCoder = GeoCoder.newInstance();
    private final GeoCoder locationGeoCoder = GeoCoder.newInstance();
    private AudioPlayer player = null;
    private MapView mapView = null;
    /**
     * Recreated by every attach and set to null once release destroys it.
     */
    private NaviManager navigator = null;
    private GeoPoint start = null;
    private GeoPoint target = null;
    private Bundle destination = null;
    private boolean simulate = false;
    /**
     * One-shot flag: startNavigation sets it and the first finished plan clears it, so later
     * replans only redraw the route.
     */
    private boolean launchWhenPlanned = false;
    /**
     * True after any navigation event except NAVI_NAVIFINISH.
     */
    private boolean navigating = false;
    private SettingsPanel settingsPanel = null;

    NavigationController(Context context, ControllerKey reporter) {
        this.context = context;
        this.reporter = reporter;
        targetGeoCoder.setOnGetGeoCoderResultListener(new TargetAddressListener(this));
        locationGeoCoder.setOnGetGeoCoderResultListener(new LocationAddressListener(this));
    }

    /**
     * 路线规划页面: 在它的地图上显示从出发点到目的地(DestinationModel.toBundle())的路线, 查出目的地的地址;
     * 路线由CMD_ROUTE_PLAN_...规划; 调试面板连接当前位置和目的地
     */
    void showRoute(MapView mapView, Bundle destination, View debugPanel) {
        // Any navigator still on another page's map is replaced before the new destination is
        // read.
        attach(mapView);
        this.destination = destination;
        // startPosition is a serialized GeoPoint in the bundle and becomes the route's origin.
        start = (GeoPoint) destination.getSerializable("startPosition");
        target = new GeoPoint(destination.getInt("latitude"), destination.getInt("longitude"));
        // A new panel is built on each call, bound to this page's debug view and target, and it
        // receives the last known location at once.
        settingsPanel = new SettingsPanel(debugPanel, mapView, target, reporter);
        settingsPanel.showLocation(currentLocation);
        // The address arrives later in TargetAddressListener, not here.
        targetGeoCoder.reverseGeoCode(target);
    }

    /**
     * 按偏好(CMD_ROUTE_PLAN_TIME, _HIGHWAY, _DISTANCE, _FREECHARGE)重新规划路线
     */
    void planRoute(String type) {
        // HIGHWAY maps to high-priority roads and DISTANCE to shortest distance. Every other
        // value, including TIME, FREECHARGE and unknown strings, maps to fastest time. For
        // example, CMD_ROUTE_PLAN_FREECHARGE plans for fastest time with the second flag true;
        // every other type passes false.
        int planType = "CMD_ROUTE_PLAN_HIGHWAY".equals(type) ? SettingManager.NAVIPLANTYPE_HIGHPRIORITY
                : "CMD_ROUTE_PLAN_DISTANCE".equals(type) ? SettingManager.NAVIPLANTYPE_SHORTESTDISTANCE
                : SettingManager.NAVIPLANTYPE_FASTESTTIME;
        // The preference is stored in the shared SettingManager, which plan() hands to the
        // navigator, so it also holds for later plans.
        SettingManager.getInstance().setRoutePlanParam(planType, "CMD_ROUTE_PLAN_FREECHARGE".equals(type),
                SettingManager.NAVIPLANMODE_DRIVE);
        plan();
    }

    /**
     * 导航页面: 在它的地图上规划同一路线, 规划完成后开始模拟导航或实际导航; styleButton切换地图方向
     */
    void startNavigation(MapView mapView, View styleButton, boolean simulate) {
        attach(mapView);
        this.simulate = simulate;
        launchWhenPlanned = true;
        styleButton.setOnClickListener(new NavigatorStyleClickListener(this));
        // Needs start and target from an earlier showRoute; the launch happens later in
        // onRoutePlanListener, not in this method.
        plan();
    }

    /**
     * 停止导航: 不再接收GPS位置, 未播的提示不再播报
     */
    void stopNavigation() {
        navigator.quitNavigator();
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        // The pending prompts are dropped and the flag is cleared before the notify, so a thread
        // woken from audioLock sees both the empty queue and the cleared flag.
        audioQueue.clear();
        isAudioThreadRunning = false;
        synchronized (audioLock) {
            audioLock.notify();
        }
    }

    /**
     * 页面的地图销毁前: 导航在它上面时停止并释放导航
     */
    void release(MapView mapView) {
        // Only the map that the navigator is attached to releases it; when a page destroys some
        // other map, the current navigation continues.
        if (mapView == this.mapView && navigator != null) {
            stopNavigation();
            navigator.destroy();
            navigator = null;
        }
    }

    /**
     * 当前位置: 地图移到该处, 并查出它的地址
     */
    void locate(GeoPoint position) {
        // Position is stored and shown before the null check, so the panel also learns that the
        // position is gone. A null position reports RET_ERROR instead of a lookup. Expects
        // settingsPanel from an earlier showRoute.
        currentLocation = position;
        settingsPanel.showLocation(position);
        if (position == null) {
            reporter.report("RET_ERROR", "无法获取当前位置");
        } else {
            locationGeoCoder.reverseGeoCode(position);
        }
    }

    void showCurrentLocation(GeoPoint location) {
        // Reports currentAddress as it stands at this moment, which may still be null.
        mapView.getController().setCenter(location);
        reporter.report("RET_CURRENT_LOCATION", currentAddress);
    }

    void onTargetAddressResolved() {
        reporter.report("RET_TARGET_ADDRESS", targetAddress);
    }

    /**
     * 一次只能有一个导航(NaviManager): 先释放原有的
     */
    private void attach(MapView mapView) {
        // Passing the field itself satisfies the map check in release, so any existing navigator
        // is stopped and destroyed; on the first attach navigator is null and nothing happens.
        release(this.mapView);
        this.mapView = mapView;
        navigator = new NaviManager(mapView, context);
        navigator.regRoutePlanListener(this);
        navigator.regNavigationListener(this);
    }

    private void plan() {
        navigator.setNaviSetPlanParamemter(SettingManager.getInstance());
        MKRoute route = new MKRoute();
        // The route is built from the start and target set by showRoute; the result comes back
        // through onRoutePlanListener.
        route.customizeRoute(start, target, null);
        navigator.showRoute(route);
    }

    @Override
    public void onRoutePlanListener(int status, RoutePlanData data, int extMsg) {
        // Statuses other than finish and error are ignored; distance and time are reported as
        // RoutePlanData holds them.
        if (status == NaviState.NAVI_ROUTEPLAN_FINISH) {
            navigator.zoomToRouteBound();
            reporter.report("RET_ROUTE_PLAN", data.commonDistance, data.commonTime);
            if (launchWhenPlanned) {
                // Cleared before launching, so a replan through planRoute during guidance only
                // redraws the route.
                launchWhenPlanned = false;
                activateNavigator();
            }
        } else if (status == NaviState.NAVI_ERROR) {
            reporter.report("RET_ERROR", "路线规划失败");
        }
    }

    /**
     * 在规划好的路线上开始导航, 实际导航时由定位服务提供GPS位置
     */
    void activateNavigator() {
        // If the launch fails, none of the following steps run: no style, no audio thread and no
        // GPS.
        if (navigator.launchNavigator(simulate)) {
            navigator.setNavigatorStyle(navigatorStyle);
            if (player == null) {
                // One player is kept for this controller and reaches the audio thread through
                // getAudioPlayer.
                player = new AudioPlayer(context);
            }
            if (!isAudioThreadRunning) {
                // Set before start, so a second activation before the thread runs does not start
                // another thread.
                isAudioThreadRunning = true;
                new Thread(new AudioPlayRunnable(this)).start();
            }
            if (!simulate) {
                ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 1000, 0, this, Looper.getMainLooper());
            }
        }
    }

    boolean isNavigatorActive() {
        return navigating;
    }

    NaviManager getNavigator() {
        return navigator;
    }

    @Override
    public void onNavigationListener(int status, NaviInfo info, int extMsg) {
        // Computed first so that isNavigatorActive is already current for the steps below.
        navigating = status != NaviState.NAVI_NAVIFINISH;
        if (status == NaviState.NAVI_NAVISTART) {
            // Only the start event writes history, using the bundle from showRoute.
            reporter.addHistory(destination);
        }
        if (info != null) {
            if (info.voiceString != null) {
                // The prompt is queued before the notify so that the woken thread can poll it.
                audioQueue.offer(info.voiceString);
                synchronized (audioLock) {
                    audioLock.notify();
                }
            }
            reporter.report("RET_NAVI_INFO", info);
        }
    }

    /**
     * Called by the audio thread; returns null when no prompt is waiting.
     */
    String pollAudioText() {
        return audioQueue.poll();
    }

    AudioPlayer getAudioPlayer() {
        return player;
    }

    /**
     * 定位服务的GPS位置(度, 米/秒)交给实际导航(1/3600000度, 公里/小时)
     */
    @Override
    public void onLocationChanged(Location location) {
        // Degrees are scaled by 3600000 into whole units, so 31.2304 becomes 112429440; the int
        // cast drops any fraction.
        currentLocation = new GeoPoint((int) (location.getLatitude() * 3600000), (int) (location.getLongitude() * 3600000));
        // The navigator takes longitude before latitude; speed goes from m/s to km/h by
        // multiplying by 3.6, so 10 m/s becomes 36.
        navigator.setNavigatorGPS(currentLocation.getLongitudeE6(), currentLocation.getLatitudeE6(),
                location.getSpeed() * 3.6, location.getBearing());
    }
}
