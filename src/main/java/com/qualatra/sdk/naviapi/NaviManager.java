/*
 * Wraps a navigation controller around a MapView, turning its route-planning, route-line and
 * guidance callbacks into map drawing and listener events. The constructor creates the controller,
 * registers the three callbacks and adds the route-point overlay and the car overlay to the map.
 * Callers set plan parameters and call showRoute to request a plan. The plan callback then draws
 * the stored route's points and passes a RoutePlanData to the listener. launchNavigator starts
 * guidance, and in non-simulated mode the first setNavigatorGPS call moves the route start to that
 * fix. destroy removes every overlay, releases the controller and sets the field to null, and only
 * setNavigatorVoicePlayerBusy checks for that null.
 */
package com.qualatra.sdk.naviapi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.qualatra.sdk.mapapi.map.Geometry;
import com.qualatra.sdk.mapapi.map.Graphic;
import com.qualatra.sdk.mapapi.map.GraphicsOverlay;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.Symbol;
import com.qualatra.sdk.mapnavictrl.NaviDrawRouteArray;
import com.qualatra.sdk.mapnavictrl.NaviEnvironment;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.naviapi.icon.MyCarOverlay;
import com.qualatra.sdk.naviapi.icon.NavigationOverlay;
import com.qualatra.sdk.naviapi.routeplan.MKRoute;
import com.qualatra.sdk.naviapi.routeplan.RoutePlanData;
import com.qualatra.sdk.naviapi.setting.SettingManager;
import com.qualatra.sdk.navishell.NaviBaseController;
import com.qualatra.sdk.navishell.NaviDRLineCBFn;
import com.qualatra.sdk.navishell.NaviOrdinaryNaviCBFn;
import com.qualatra.sdk.navishell.NaviOrdinaryNaviInfo;
import com.qualatra.sdk.navishell.NaviRoutePlanCBFn;
import com.qualatra.sdk.navishell.NaviRoutePlanInfo;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.LocationTools;

import java.util.ArrayList;

public class NaviManager {
    /**
     * Values for setNavigatorStyle, which passes them unchanged to the controller's direction
     * setting.
     */
    public static final int NaviStyle_North = 0;
    public static final int NaviStyle_Street = 1;
    /**
     * Set by showRoute and read later by the plan callback and setNavigatorGPS, so showRoute has
     * to run before either of them uses it.
     */
    MKRoute mRouteData;
    private NaviBaseController mNaviBaseController = null;
    NavigationListener mNavigationListener = null;
    RoutePlanListener mRoutePlanListener = null;
    NavigationOverlay mOverlay = null;
    MapView mMapView = null;
    private MyCarOverlay mMyCarOverlay = null;
    GraphicsOverlay mGraphicsOverlay = null;
    /**
     * Colour channels, alpha and width for the coloured route line drawn in the line callback. No
     * method in this class changes them; setDrawRouteProperty sends its values to the controller
     * instead.
     */
    int mLineR = 255;
    int mLineG = 255;
    int mLineB = 255;
    int mLinealpha = 200;
    int mLinewidth = 14;
    /**
     * Set only by launchNavigator in non-simulated mode and cleared by the first setNavigatorGPS
     * call after it, so the start point is moved at most once per launch.
     */
    private boolean bResetStartPos = false;
    private NaviRoutePlanCBFn mRouteListener = new NaviRoutePlanCBFn() {
        @Override
        public void NaviRoutePlanCallBack(int status, NaviRoutePlanInfo naviRoutePlanInfo, int extMsg) {
            // data stays null when the engine gives no plan info, and the listener is still called
            // with null so it can act on status and extMsg alone.
            RoutePlanData data = null;
            if (naviRoutePlanInfo != null) {
                data = new RoutePlanData();
                data.commonDistance = naviRoutePlanInfo.nCommonPlanDis;
                data.commonTime = naviRoutePlanInfo.nCommonPlanTime;
                data.trafficDistance = naviRoutePlanInfo.nRealPlanDis;
                data.trafficTime = naviRoutePlanInfo.nRealPlanTime;
                data.voice = naviRoutePlanInfo.pOtherVoice;
                if (naviRoutePlanInfo.sWeatherInfo != null) {
                    data.weatherInfo = new WeatherData();
                    data.weatherInfo.temperature = naviRoutePlanInfo.sWeatherInfo.nTemperature;
                    data.weatherInfo.cityText = naviRoutePlanInfo.sWeatherInfo.pCityStr;
                    data.weatherInfo.weatherText = naviRoutePlanInfo.sWeatherInfo.pWeatherStr;
                    data.weatherInfo.environmentText = naviRoutePlanInfo.sWeatherInfo.pEnvironmentStr;
                    data.weatherInfo.weatherImageID = naviRoutePlanInfo.sWeatherInfo.nWeatherImage;
                }
                // The overlay's points come from the MKRoute stored by showRoute, not from
                // naviRoutePlanInfo, which carries only distances, times, voice and weather.
                NaviManager.this.mOverlay.setRoutePoint(NaviManager.this.mRouteData);
                NaviManager.this.mMapView.refresh();
            }
            if (NaviManager.this.mRoutePlanListener != null) {
                NaviManager.this.mRoutePlanListener.onRoutePlanListener(status, data, extMsg);
            }
        }
    };
    /**
     * Status 0 rebuilds every route polyline from the array, and status 1 clears them; other
     * statuses only reach the overlay-attach check at the end.
     */
    private NaviDRLineCBFn mDRLineListener = new NaviDRLineCBFn() {
        @Override
        public void NaviDRLineCallBack(NaviDrawRouteArray naviDrawRouteArray, int status) {
            switch (status) {
                case 0:
                    if (naviDrawRouteArray != null && naviDrawRouteArray.nCount > 0) {
                        // The graphics overlay is created the first time lines arrive, with
                        // priority 5 (the car overlay uses 10). Later redraws clear it instead, so
                        // old lines don't pile up.
                        if (NaviManager.this.mGraphicsOverlay == null) {
                            NaviManager.this.mGraphicsOverlay = new GraphicsOverlay(NaviManager.this.mMapView);
                            NaviManager.this.mGraphicsOverlay.setOverlayPriority(5);
                        } else {
                            NaviManager.this.mGraphicsOverlay.removeAll();
                        }
                        for (int i = 0; i < naviDrawRouteArray.nCount; i++) {
                            // Segments with no points or a null line array are skipped, so a
                            // partly empty array still draws its valid segments.
                            if (naviDrawRouteArray.pDrawRouteInfo[i].nCount > 0 && naviDrawRouteArray.pDrawRouteInfo[i].pLine != null) {
                                GeoPoint[] geoPoints = new GeoPoint[naviDrawRouteArray.pDrawRouteInfo[i].nCount];
                                for (int j = 0; j < naviDrawRouteArray.pDrawRouteInfo[i].nCount; j++) {
                                    // GeoPoint takes latitude first, the same order used for the
                                    // guidance position and the GPS start reset.
                                    geoPoints[j] = new GeoPoint(naviDrawRouteArray.pDrawRouteInfo[i].pLine[j].lat, naviDrawRouteArray.pDrawRouteInfo[i].pLine[j].lon);
                                }
                                // Dark outline drawn wider underneath the colored route line
                                Geometry geometry = new Geometry();
                                geometry.setPolyLine(geoPoints);
                                Symbol symbol = new Symbol();
                                // The colour's first argument is alpha, as in the coloured line
                                // below, so this is opaque black. With the default width 14 the
                                // outline is 18 wide, leaving a 2-unit border on each side.
                                symbol.setLineSymbol(new Symbol.Color(255, 0, 0, 0), NaviManager.this.mLinewidth + 4);
                                Graphic graphic = new Graphic(geometry, symbol);
                                NaviManager.this.mGraphicsOverlay.setData(graphic);
                                // Same points again as a second graphic, added after the outline
                                // and drawn with the mLine fields (default white at alpha 200,
                                // width 14).
                                Geometry geometry2 = new Geometry();
                                geometry2.setPolyLine(geoPoints);
                                Symbol symbol2 = new Symbol();
                                symbol2.setLineSymbol(new Symbol.Color(NaviManager.this.mLinealpha, NaviManager.this.mLineR, NaviManager.this.mLineG, NaviManager.this.mLineB), NaviManager.this.mLinewidth);
                                Graphic graphic2 = new Graphic(geometry2, symbol2);
                                NaviManager.this.mGraphicsOverlay.setData(graphic2);
                            }
                        }
                        break;
                    }
                    break;
                case 1:
                    // Clearing only empties the overlay; the overlay object is kept for the next
                    // status-0 redraw.
                    if (NaviManager.this.mGraphicsOverlay != null) {
                        NaviManager.this.mGraphicsOverlay.removeAll();
                        break;
                    }
                    break;
            }
            // Attaches the overlay to the map once, after it exists. The contains check stops
            // repeat callbacks from adding it twice.
            if (NaviManager.this.mGraphicsOverlay != null && !NaviManager.this.mMapView.getOverlays().contains(NaviManager.this.mGraphicsOverlay)) {
                NaviManager.this.mMapView.getOverlays().add(NaviManager.this.mGraphicsOverlay);
            }
        }
    };
    /**
     * Copies the engine's guidance info into a NaviInfo and forwards it; as with planning, the
     * listener gets null info when the engine supplies none.
     */
    private NaviOrdinaryNaviCBFn mNaviListener = new NaviOrdinaryNaviCBFn() {
        @Override
        public void NaviOrdinaryNaviCallBack(int status, NaviOrdinaryNaviInfo info, int extMsg) {
            NaviInfo naviInfo = null;
            if (info != null) {
                naviInfo = new NaviInfo();
                naviInfo.status = info.iNaviStatus;
                naviInfo.onceDistance = info.dwOnceDistance;
                naviInfo.surplusDistance = info.dwSurplusDistance;
                naviInfo.surplusTime = info.dwSurplusTime;
                naviInfo.routeName = info.pRouteName;
                naviInfo.nextRouteName = info.pNextRouteName;
                naviInfo.directionToEnd = info.dDirectionToEnd;
                // Built as (iLociy, iLocix), following the latitude-first GeoPoint order used
                // elsewhere in this class.
                naviInfo.geoPt = new GeoPoint(info.iLociy, info.iLocix);
                naviInfo.speed = info.dSpeed;
                naviInfo.direction = info.dDirection;
                naviInfo.cueIcon = info.iCueType;
                naviInfo.cueDis = info.iCueDis;
                if (info.sWeatherInfo != null) {
                    naviInfo.weatherInfo = new WeatherData();
                    naviInfo.weatherInfo.temperature = info.sWeatherInfo.nTemperature;
                    naviInfo.weatherInfo.cityText = info.sWeatherInfo.pCityStr;
                    naviInfo.weatherInfo.weatherText = info.sWeatherInfo.pWeatherStr;
                    naviInfo.weatherInfo.environmentText = info.sWeatherInfo.pEnvironmentStr;
                    naviInfo.weatherInfo.weatherImageID = info.sWeatherInfo.nWeatherImage;
                }
                // voiceString is set in both branches, so a NaviInfo always gets the wav data or
                // an explicit null.
                if (info.pNaviWavData != null) {
                    naviInfo.voiceString = info.pNaviWavData;
                } else {
                    naviInfo.voiceString = null;
                }
            }
            if (NaviManager.this.mNavigationListener != null) {
                NaviManager.this.mNavigationListener.onNavigationListener(status, naviInfo, extMsg);
            }
        }
    };
    /**
     * Screen density divided by 3, used to scale route widths sent to the controller; density 3.0
     * gives 1.0 and density 1.5 gives 0.5.
     */
    private float mZoomratio;

    public NaviManager(MapView mapView, Context context) {
        this.mNaviBaseController = new NaviBaseController();
        // The controller must be created on the map's navigation control before the listeners
        // below are registered on it.
        this.mNaviBaseController.NaviControllerCreate(mapView.getMapNaviCtrl());
        this.mNaviBaseController.NaviControllerSetPlanListener(this.mRouteListener);
        this.mNaviBaseController.NaviControllerSetNaviListener(this.mNaviListener);
        this.mNaviBaseController.NaviControllerSetDRLineListener(this.mDRLineListener);
        this.mMapView = mapView;
        this.mOverlay = new NavigationOverlay(this.mMapView);
        this.mMyCarOverlay = new MyCarOverlay(this.mMapView);
        this.mZoomratio = context.getResources().getDisplayMetrics().density / 3.0f;
        // Car overlay gets priority 10, above the default given to the route-point overlay, which
        // is added first.
        this.mMyCarOverlay.setOverlayPriority(10);
        this.mMapView.getOverlays().add(this.mOverlay);
        this.mMapView.getOverlays().add(this.mMyCarOverlay);
    }

    /**
     * Removes and destroys the graphics overlay only if a line callback ever created it, then
     * releases both fixed overlays and the controller before a final map refresh.
     */
    public void destroy() {
        Log.e("", "navidev  destroy");
        if (this.mGraphicsOverlay != null) {
            this.mMapView.getOverlays().remove(this.mGraphicsOverlay);
            this.mGraphicsOverlay.destroy();
        }
        this.mMapView.getOverlays().remove(this.mOverlay);
        this.mMapView.getOverlays().remove(this.mMyCarOverlay);
        this.mOverlay.destroy();
        this.mMyCarOverlay.destroy();
        this.mNaviBaseController.NaviControllerDestroy();
        this.mNaviBaseController = null;
        this.mMapView.refresh();
    }

    /**
     * After destroy the controller is null and this call does nothing.
     */
    public void setNavigatorVoicePlayerBusy(boolean isPlaying) {
        if (this.mNaviBaseController != null) {
            this.mNaviBaseController.NaviControllerSetNaviVoiceBusy(isPlaying);
        }
    }

    public void isInBackground(boolean isInBackground) {
        this.mNaviBaseController.NaviControllerIsInBackground(isInBackground);
    }

    /**
     * Latitude and longitude are truncated to int for the start-point GeoPoint, while the
     * controller gets the full double values.
     */
    public boolean setNavigatorGPS(double longitude, double latitude, double speed, double direction) {
        // In real navigation the route start is moved to the first GPS fix
        if (this.bResetStartPos) {
            // Needs mRouteData from showRoute; the overlay is then told to redraw its start and
            // end markers from the changed route.
            this.mRouteData.setStartPoint(new GeoPoint((int) latitude, (int) longitude));
            this.mOverlay.resetStartEndPos(this.mRouteData);
            this.bResetStartPos = false;
        }
        return this.mNaviBaseController.NaviControllerNaviUpdateGPS(longitude, latitude, speed, direction);
    }

    public void changeSimulateSpeed(boolean isSimulate) {
        this.mNaviBaseController.NaviControllerSetNaviSpeed(isSimulate);
    }

    /**
     * The car overlay is bound to the controller before guidance starts. Both branches start
     * navigation the same way; only non-simulated mode arms the start-point reset.
     */
    public boolean launchNavigator(boolean isSimulate) {
        this.mMyCarOverlay.setMyCar(this.mNaviBaseController);
        if (isSimulate) {
            return this.mNaviBaseController.NaviRouteOrdinaryNavi(isSimulate, 0);
        }
        this.bResetStartPos = true;
        return this.mNaviBaseController.NaviRouteOrdinaryNavi(isSimulate, 0);
    }

    /**
     * Stops the controller's display and clears both fixed overlays, but leaves the route-line
     * graphics overlay and the controller alive, unlike destroy.
     */
    public void quitNavigator() {
        this.mNaviBaseController.NaviStopShow();
        this.mOverlay.removeAll();
        this.mMyCarOverlay.removeAll();
        this.mMapView.refresh();
    }

    public void setNavigatorStyle(int style) {
        this.mNaviBaseController.NaviControllerSetNaviDirection(style);
    }

    /**
     * Replaces any earlier listener; with null, guidance callbacks still run but are not
     * forwarded.
     */
    public void regNavigationListener(NavigationListener naviListener) {
        this.mNavigationListener = naviListener;
    }

    public void regRoutePlanListener(RoutePlanListener routeListener) {
        this.mRoutePlanListener = routeListener;
    }

    /**
     * Start, end and pass-point icons go to the route-point overlay; the navigation-location icon
     * goes to the car overlay.
     */
    public void setDrawIconProperty(Drawable startPoint, Drawable endPoint, Drawable passPoint, Drawable navigationLoc) {
        if (this.mOverlay != null) {
            this.mOverlay.setPointIcon(startPoint, endPoint, passPoint);
        }
        if (this.mMyCarOverlay != null) {
            this.mMyCarOverlay.setMyLocationIcon(navigationLoc);
        }
    }

    public void setCarMarker(Drawable naviloc) {
    }

    public void setDrawIconVisibility(boolean bShow) {
        if (this.mOverlay != null) {
            this.mOverlay.setVisibility(bShow);
        }
        if (this.mMyCarOverlay != null) {
            this.mMyCarOverlay.setVisibility(bShow);
        }
    }

    /**
     * Alpha is fixed at 255 and the width is scaled by mZoomratio, e.g. Width 12 at density 1.5
     * sends 12 × 0.5 = 6. The mLine fields used by the line callback are not changed.
     */
    public void setDrawRouteProperty(int ColorR, int ColorG, int ColorB, int Width) {
        this.mNaviBaseController.NaviControllerSetDrawLineProperty(ColorR, ColorG, ColorB, 255, (int) (Width * this.mZoomratio));
    }

    /**
     * Only plan type, mode and toll-road avoidance come from the SettingManager; every other
     * environment field is set to a fixed value here.
     */
    public void setNaviSetPlanParamemter(SettingManager setting) {
        NaviEnvironment data = new NaviEnvironment();
        data.iPlanType = setting.getRoutePlanType();
        data.iNaviMode = setting.getRoutePlanMode();
        data.bAvoidTollRoad = setting.getRoutePlanTollRoad();
        data.bAvoidTrafficLights = false;
        data.bVoiceCueSimple = true;
        data.iNaviVoiceType = 0;
        data.iNaviBypassPromptType = 0;
        data.uUserGender = 1;
        data.VoiceType = 2;
        this.mNaviBaseController.NaviSetPlanParamemter(data);
    }

    /**
     * Stores the route for later callbacks and asks the controller to plan from start to end. The
     * result arrives through the plan callback registered in the constructor, and this method
     * returns true whatever happens.
     */
    public boolean showRoute(MKRoute route) {
        this.mRouteData = route;
        boolean bret = true;
        Position stPos = LocationTools.GeoPointToPosition(route.getStartPoint());
        Position edPos = LocationTools.GeoPointToPosition(route.getEndPoint());
        ArrayList<GeoPoint> passPoint = route.getPassbyPoint();
        // Pass-by points are converted in their list order; with a null or empty list the
        // controller is given null for the pass points.
        if (passPoint != null && !passPoint.isEmpty() && passPoint.size() > 0) {
            ArrayList<Position> naviPos = new ArrayList<>();
            for (int i = 0; i < passPoint.size(); i++) {
                naviPos.add(LocationTools.GeoPointToPosition(passPoint.get(i)));
            }
            this.mNaviBaseController.NaviRoutePlan(stPos, edPos, naviPos);
        } else {
            this.mNaviBaseController.NaviRoutePlan(stPos, edPos, null);
        }
        return bret;
    }

    /**
     * Passes the controller's result straight through.
     */
    public boolean zoomToRouteBound() {
        return this.mNaviBaseController.zoomToRouteBound();
    }
}
