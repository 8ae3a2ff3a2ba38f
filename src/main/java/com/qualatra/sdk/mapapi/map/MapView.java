/*
 * Hosts an Android map as a ViewGroup that stacks a main map view with optional zoom-in, zoom-out,
 * scale, compass and traffic controls, each built on demand by sub-view id and then attached or
 * detached as a child. Each constructor records its arguments, builds and attaches the main map
 * view, registers relay listeners on it, creates the MapController and registers a sub-view
 * callback keyed by this view's hashCode. The package-private update methods push scale and
 * rotation info into the controls. Most public getters forward to the controller's base controller
 * and return -1, 0, false or null when it is absent. Overlays sit in a priority-sorted list that
 * gets touches before the view does and is torn down in destroy().
 */
package com.qualatra.sdk.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualatra.sdk.common.PriorityComparator;
import com.qualatra.sdk.mapapi.map.subview.MapCompassView;
import com.qualatra.sdk.mapapi.map.subview.MapMainView;
import com.qualatra.sdk.mapapi.map.subview.MapScaleView;
import com.qualatra.sdk.mapapi.map.subview.MapTrafficEventView;
import com.qualatra.sdk.mapapi.map.subview.MapZoominView;
import com.qualatra.sdk.mapapi.map.subview.MapZoomoutView;
import com.qualatra.sdk.mapapi.map.subview.SubViewEvent;
import com.qualatra.sdk.mapnavictrl.AppMapStatusChangeNotifyAdapter;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.mapnavictrl.MapScaleInfo;
import com.qualatra.sdk.mapshell.BaseGeoPoint;
import com.qualatra.sdk.mapshell.MapBaseController;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.platform.comapi.map.Projection;
import com.qualatra.sdk.platform.comapi.map.base.Overlay;
import com.qualatra.sdk.tools.NILog;
import com.qualatra.sdk.view.MapEventListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 地图View
 *
 * Sub view ids: 1 main map, 2 zoom in, 3 zoom out, 4 scale, 5 compass, 6 traffic.
 */
public class MapView extends ViewGroup {
    // scale units: meters, kilometers
    private String[] mScaleMeasures = {"米","公里",};

    // sub views
    MapMainView mMapView = null;
    /**
     * Control sub views stay null until their Show method first switches them on; hiding only
     * detaches them, so the same objects and their settings are reused when shown again.
     */
    private MapScaleView mMapScaleView = null;
    private MapZoominView mZoominView = null;
    private MapZoomoutView mZoomoutView = null;
    private MapTrafficEventView mTrafficView = null;
    private MapCompassView mCompassView = null;

    /**
     * Last scale info applied to the zoom buttons; updateMapZoomBtn compares its scaleid to skip
     * repeated enable updates, and the Show methods replay it when a control appears.
     */
    private MapScaleInfo mCurscaleinfo = null; // private returned variables
    /**
     * A single instance reused by getScaleInfo, so every caller receives the same object,
     * overwritten on each call.
     */
    private ScaleInfo mScaleinfo = null; // public returned variables
    Context mContext = null; // context for sub components
    private AttributeSet mAttributeSet = null; // construct methods parameters
    private int mStyle = 0; // construct methods parameter
    /**
     * Holds 0, 1 or 2 for the one-, two- or three-argument constructor; SubViewContruction uses it
     * to choose which sub-view constructor overloads receive the saved attributes and style.
     */
    private int mConstruction = 0; // which constructor was used

    // views constrols switches
    private boolean isZoomViewShown = false;
    /**
     * These flags let the Show methods ignore a request for the state already set; all start
     * false, so the first real change is always to shown.
     */
    private boolean isScaleViewShown = false;
    private boolean isTrafficViewShown = false;
    private boolean isCompassViewShown = false;

    /**
     * Set once the caller places a control explicitly; setMapControlsShowPoint then leaves that
     * control where it is on later size changes.
     */
    private boolean isSelfTrafficPosition = false;
    private boolean isSelfZoomPosition = false; // zoom In and zoom out

    /**
     * setPOILabel does nothing while this is false, and it starts false.
     */
    boolean isLoadFinish = false;

    // listeners
    MKMapViewListener mMKMapViewListener = null;
    /**
     * App listeners stored by the reg methods; each reg call replaces the previous value, and null
     * is stored as given.
     */
    MKMapTouchListener mMKMapTouchListener = null;
    MKMapStatusChangeListener mMKMapStatusChangeListener = null;
    MKMarkerDragListener mMKMarkerDragListener = null;

    /**
     * Cleared by onPause and destroy, set again by onResume.
     */
    public boolean bStopEnable = true;

    // controller
    MapController mMapController = null;

    // overlays
    List mOverlayList = null;

    // mapstatus
    MKMapStatus mMKMapStatus = new MKMapStatus();

    // components
    int mComponents = 0x1000;

    /**
     * Field initializers run after super() and before each constructor body, so these relay
     * objects already exist when CreateSubView registers them on the main map view during
     * construction.
     */
    private SubViewEvent.SubViewInterface mSubViewCallback = new MapViewSubViewCallback(this);

    /**
     * The same projection instance is returned by every getProjection call.
     */
    private Projection mProjection = new MapViewProjection(this);

    private MapEventListener mMapEventListener = new MapViewOverlayGestureListener(this);

    MKMapViewListener mMkViewListener = new MapViewListenerRelay(this);

    private MKMapTouchListener mMKTouchListener = new MapViewTouchRelay(this);

    /**
     * 下面是MapView的构造函数。
     * 作用分为三个部分：1. 构造函数传入的参数记录，2. 成员的创建和初始化 3. 调用到的公共函数。初始化函数
     */
    public MapView(Context context) {
        super(context);

        mContext = context; // with empty AttributeSet
        // Mode 0 makes every sub view built later use its context-only constructor.
        mConstruction = 0;

        // Construction
        CreateSubView(SubViewEvent.view_map);
        // The main view must be built before it is attached; building it also creates the
        // MapController, which every later mMapController.getBaseController() call depends on. The
        // callback is then registered under this view's hashCode, the same key handed to the zoom,
        // compass and traffic views when they are built.
        ShowSubView(SubViewEvent.view_map);
        // Register listener
        SubViewEvent.setListener(mSubViewCallback, this.hashCode());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mAttributeSet = attrs;
        // The attributes are kept so sub views built later, on the first Show call, get the same
        // XML attributes as this view.
        mConstruction = 1;

        // Construction
        CreateSubView(SubViewEvent.view_map);
        ShowSubView(SubViewEvent.view_map);
        // Register listener
        SubViewEvent.setListener(mSubViewCallback, this.hashCode());
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        mAttributeSet = attrs;
        mStyle = defStyle;
        // The style reaches the control sub views only; the main map view is still built with
        // context and attributes, as in mode 1.
        mConstruction = 2;

        // Construction
        CreateSubView(SubViewEvent.view_map);
        ShowSubView(SubViewEvent.view_map);
        // Register listener
        SubViewEvent.setListener(mSubViewCallback, this.hashCode());
    }

    /**
     * 私有方法区
     */

    // CreateSubView or not and Construction
    private void CreateSubView(int nSubViewId) {
        // Builds the sub view first, then wires its listeners (only the main map view gets any),
        // then places the controls.
        SubViewContruction(nSubViewId);
        SetSubViewListener(nSubViewId);
        // Before the first layout getWidth() and getHeight() are 0, so placement done during
        // construction is provisional; onSizeChanged repeats it once a real size is known, and a
        // control built later uses the current size.
        setMapControlsShowPoint(this.getWidth(), this.getHeight());
    }

    // measures
    private String GetMapScaleMeters(MapScaleInfo info) {

        String result = "";
        int Meters = info.scaleMeters;
        String unit;
        result = String.valueOf(Meters);
        unit = mScaleMeasures[0];

        // Values of 1000 or more switch to the second unit with at most one decimal digit: 2500
        // becomes 2.5 with the kilometre unit, 1000 becomes 1, while 850 stays 850 with the metre
        // unit.
        if (Meters >= 1000) {
            // NumberFormat.getInstance() follows the default locale, so the decimal separator and
            // digit grouping depend on the device settings.
            NumberFormat nf = NumberFormat.getInstance();

            nf.setMaximumFractionDigits(1);
            // Dividing by 1000.0 keeps the fraction; integer division would turn 2500 into 2.
            result = nf.format((Meters / 1000.0));
            unit = mScaleMeasures[1];
        }

        result += unit;

        return result;
    }

    // hide Subview
    private void HideSubView(int nSubViewId) {

        // Only detaches the child; the sub view object and its icons and positions are kept for
        // the next ShowSubView.
        switch (nSubViewId) {
            case SubViewEvent.view_map:
                removeView(mMapView);
                break;
            case SubViewEvent.view_zoomin:
                removeView(mZoominView);
                break;
            case SubViewEvent.view_zoomout:
                removeView(mZoomoutView);
                break;
            case SubViewEvent.view_scale:
                removeView(mMapScaleView);
                break;
            case SubViewEvent.view_compass:
                removeView(mCompassView);
                break;
            case SubViewEvent.view_trafficevent:
                removeView(mTrafficView);
                break;
            default:
                break;
        }

        invalidate();
    }

    // SetSubViewListener
    private void SetSubViewListener(int nSubViewId) {
        // Only the main map view gets listeners here; the compass gets the app view listener in
        // SubViewContruction, and the other controls are tied in through the hashCode key.
        switch (nSubViewId) {
            case SubViewEvent.view_map: {
                // The relay objects from the field initializers, not the app listeners, are
                // registered on the main view, so app listeners can be registered or replaced
                // later without touching it.
                mMapView.setMapEventListener(mMapEventListener);

                mMapView.regMapTouchListner(mMKTouchListener);
                mMapView.regMapViewListener(mMkViewListener);

                // The status relay is set through a static call on the adapter rather than on the
                // main view instance.
                AppMapStatusChangeNotifyAdapter.setMapStatusChangeListener(new MapViewStatusChangeRelay(this));
                // The main view gets a reference back to this MapView, then getController()
                // creates the MapController for it.
                mMapView.setMapView(MapView.this);

                // initialize
                getController();
            }
            break;

            default:
                break;
        }
    }

    // ShowSubView
    private void ShowSubView(int nSubViewId) {
        switch (nSubViewId) {
            case SubViewEvent.view_map:
                // addView appends, so each control is drawn above the main map view, which was
                // added first in the constructor.
                addView(mMapView);
                break;
            case SubViewEvent.view_zoomin:
                addView(mZoominView);
                break;
            case SubViewEvent.view_zoomout:
                addView(mZoomoutView);
                break;
            case SubViewEvent.view_scale:
                addView(mMapScaleView);
                break;
            case SubViewEvent.view_compass:
                addView(mCompassView);
                break;
            case SubViewEvent.view_trafficevent:
                addView(mTrafficView);
                break;
            default:
                break;
        }

        invalidate();
    }

    // SubViewContruction
    private void SubViewContruction(int nSubViewId) {
        // Every branch builds the same set of sub views; only the constructor overload changes,
        // matching the one this MapView was created with.
        if (mConstruction == 0) {
            switch (nSubViewId) {
                case SubViewEvent.view_map:
                    mMapView = new MapMainView(mContext);
                    break;
                case SubViewEvent.view_zoomin:
                    mZoominView = new MapZoominView(mContext, this.hashCode());
                    break;
                case SubViewEvent.view_zoomout:
                    mZoomoutView = new MapZoomoutView(mContext, this.hashCode());
                    break;
                case SubViewEvent.view_scale:
                    mMapScaleView = new MapScaleView(mContext);
                    break;
                case SubViewEvent.view_compass:
                    mCompassView = new MapCompassView(mContext, this.hashCode());
                    // The compass receives whatever app listener is registered at this moment,
                    // which may still be null; regMapViewListener passes a later one on.
                    mCompassView.regMapViewListener(mMKMapViewListener);
                    break;
                case SubViewEvent.view_trafficevent:
                    mTrafficView = new MapTrafficEventView(mContext, this.hashCode());
                    // The traffic control always starts with its traffic flag false, whatever the
                    // base controller's traffic setting is.
                    mTrafficView.setTraffic(false);
                    break;
                default:
                    break;
            }
        } else if (mConstruction == 1) {
            switch (nSubViewId) {
                case SubViewEvent.view_map:
                    mMapView = new MapMainView(mContext, mAttributeSet);
                    break;
                case SubViewEvent.view_zoomin:
                    mZoominView = new MapZoominView(mContext, mAttributeSet, this.hashCode());
                    break;
                case SubViewEvent.view_zoomout:
                    mZoomoutView = new MapZoomoutView(mContext, mAttributeSet, this.hashCode());
                    break;
                case SubViewEvent.view_scale:
                    mMapScaleView = new MapScaleView(mContext, mAttributeSet);
                    break;
                case SubViewEvent.view_compass:
                    mCompassView = new MapCompassView(mContext, mAttributeSet, this.hashCode());
                    mCompassView.regMapViewListener(mMKMapViewListener);
                    break;
                case SubViewEvent.view_trafficevent:
                    mTrafficView = new MapTrafficEventView(mContext, mAttributeSet, this.hashCode());
                    mTrafficView.setTraffic(false);
                    break;
                default:
                    break;
            }

        } else if (mConstruction == 2) {
            switch (nSubViewId) {
                case SubViewEvent.view_map:
                    // No style overload is used for the main map view, so it gets the same
                    // arguments as in mode 1.
                    mMapView = new MapMainView(mContext, mAttributeSet);
                    break;
                case SubViewEvent.view_zoomin:
                    mZoominView = new MapZoominView(mContext, mAttributeSet, mStyle, this.hashCode());
                    break;
                case SubViewEvent.view_zoomout:
                    mZoomoutView = new MapZoomoutView(mContext, mAttributeSet, mStyle, this.hashCode());
                    break;
                case SubViewEvent.view_scale:
                    mMapScaleView = new MapScaleView(mContext, mAttributeSet, mStyle);
                    break;
                case SubViewEvent.view_compass:
                    mCompassView = new MapCompassView(mContext, mAttributeSet, mStyle, this.hashCode());
                    mCompassView.regMapViewListener(mMKMapViewListener);
                    break;
                case SubViewEvent.view_trafficevent:
                    mTrafficView = new MapTrafficEventView(mContext, mAttributeSet, mStyle, this.hashCode());
                    mTrafficView.setTraffic(false);
                    break;
                default:
                    break;
            }
        }
    }


    // default placement of the controls, 10px away from the parent's edges
    private void setMapControlsShowPoint(int w, int h) {

        // The scale view is told the new size and positions itself, unlike the buttons below.
        if (mMapScaleView != null) {
            mMapScaleView.viewsizechanged(w, h);
        }

        // Zoom buttons sit 10 pixels from the right and bottom edges with zoom in stacked directly
        // above zoom out: for a 1080 by 1920 view and 60 by 60 buttons, both lefts are 1010, zoom
        // out's top is 1850 and zoom in's top is 1790.
        if (!isSelfZoomPosition) {
            if (mZoomoutView != null) {
                mZoomoutView.setButtonLeft(w - mZoomoutView.getButtonWidth() - 10);
                mZoomoutView.setButtonTop(h - mZoomoutView.getButtonHeight() - 10);
            }

            if (mZoominView != null) {
                mZoominView.setButtonLeft(w - mZoominView.getButtonWidth() - 10);
                mZoominView.setButtonTop(
                        h - mZoominView.getButtonHeight() * 2 - 10);
            }
        }

        if (mTrafficView != null) {
            // By default the traffic button sits in the top-right corner, 10 pixels in from the
            // top and right edges.
            if (!isSelfTrafficPosition) {
                mTrafficView.setButtonLeft(w - mTrafficView.getButtonWidth() - 10);
                mTrafficView.setButtonTop(10);
            }
        }
    }

    /**
     * If the compass does not exist yet the angle is dropped, and it is not replayed when the
     * compass is built later.
     */
    final void updateMapRotate(int rotateAngle) {
        if (mCompassView != null) {
            mCompassView.setRotateAngle(rotateAngle);
        }
    }

    /**
     * A null info or a scale view not yet built is ignored; the text comes from GetMapScaleMeters.
     */
    final void updateMapScale(MapScaleInfo info) {
        if (info != null && mMapScaleView != null) {
            mMapScaleView.setScaleWidthAndMeters(info.scalePixels, GetMapScaleMeters(info));
        }
    }

    final void updateMapZoomBtn(MapScaleInfo info, boolean isCreate) {
        if (info != null) {
            // Button states change only when the scale level changed or isCreate forces it, as
            // when the zoom controls are being shown.
            if (null == mCurscaleinfo || mCurscaleinfo.scaleid != info.scaleid || isCreate) {

                if (mZoomoutView != null) {
                    // Level 0 disables zoom out and a level equal to scalecount disables zoom in:
                    // with scalecount 18, level 0 leaves only zoom in enabled, level 18 only zoom
                    // out, and any level between enables both.
                    if (info.scaleid == 0) {
                        mZoomoutView.setEnable(false);
                    } else {
                        mZoomoutView.setEnable(true);
                    }
                }

                if (mZoominView != null) {
                    if (info.scaleid == info.scalecount) {
                        mZoominView.setEnable(false);
                    } else {
                        mZoominView.setEnable(true);
                    }
                }

                // The given object itself is kept; ShowScaleControl later passes this same object
                // to updateMapScale.
                mCurscaleinfo = info;

            }
        }
    }

    /**
     * 公共方法，功能参考函数名称
     */

    // Controls set show or hide
    public void ShowBuiltInZoomControls(boolean b) {
        // Both buttons are built on the first change if missing; showing replays the last scale
        // info so their enable states match the current level before they are attached.
        if (b != isZoomViewShown) {
            isZoomViewShown = b;
            if (null == mZoominView) {
                CreateSubView(SubViewEvent.view_zoomin);
            }
            if (null == mZoomoutView) {
                CreateSubView(SubViewEvent.view_zoomout);
            }
            if (b) {
                updateMapZoomBtn(mCurscaleinfo, true);
                ShowSubView(SubViewEvent.view_zoomin);
                ShowSubView(SubViewEvent.view_zoomout);
            } else {
                HideSubView(SubViewEvent.view_zoomin);
                HideSubView(SubViewEvent.view_zoomout);
            }
        }
    }

    public void ShowCompassControl(boolean b) {
        // Repeated calls with the current state do nothing; otherwise the compass is built if
        // needed and then attached or detached.
        if (b != isCompassViewShown) {
            isCompassViewShown = b;
            if (null == mCompassView) {
                CreateSubView(SubViewEvent.view_compass);
            }
            if (b) {
                ShowSubView(SubViewEvent.view_compass);
            } else {
                HideSubView(SubViewEvent.view_compass);
            }
        }
    }

    public void ShowScaleControl(boolean b) {
        if (b != isScaleViewShown) {
            isScaleViewShown = b;
            if (null == mMapScaleView) {
                CreateSubView(SubViewEvent.view_scale);
            }
            if (b) {
                // Applies the last cached scale before attaching, so the bar shows a value at once
                // if scale info has already arrived; with none cached the call does nothing.
                updateMapScale(mCurscaleinfo);
                ShowSubView(SubViewEvent.view_scale);
            } else {
                HideSubView(SubViewEvent.view_scale);
            }
        }
    }

    public void ShowTrafficControl(boolean b) {
        if (b != isTrafficViewShown) {
            isTrafficViewShown = b;
            if (null == mTrafficView) {
                CreateSubView(SubViewEvent.view_trafficevent);
            }
            if (b) {
                ShowSubView(SubViewEvent.view_trafficevent);
            } else {
                HideSubView(SubViewEvent.view_trafficevent);
            }
        }
    }

    /**
     * Returns 0 until the compass has been built, as the other control size getters below do for
     * their controls.
     */
    public int getCompassPositionHeight() {
        if (mCompassView != null) {
            return mCompassView.getCompassHeight();
        } else {
            return 0;
        }
    }

    public int getCompassPositionWidth() {
        if (mCompassView != null) {
            return mCompassView.getCompassWidth();
        } else {
            return 0;
        }
    }

    /**
     * 以下为public方法
     */

    public int getBuiltInZoomControlsHeight() {
        // The stacked pair is twice the zoom-in button's height, matching the default layout that
        // puts zoom in one button height above zoom out; 0 until both buttons exist.
        return (mZoominView != null && mZoomoutView != null) ? mZoominView.getButtonHeight() * 2 : 0;
    }

    public int getBuiltInZoomControlsWidth() {
        return (mZoominView != null && mZoomoutView != null) ? mZoominView.getButtonWidth() : 0;
    }

    public void destroy() {
        // Teardown runs only while the main view still returns a MapNaviCtrl; the order is pause,
        // finish the surface, destroy overlays, destroy the base controller, destroy the main
        // view, then detach all children.
        if (mMapView.getMapNaviCtrl() != null) {
            mMapView.onPause();

            // The surface is finished only when the main view holds window focus at this moment.
            if (true == mMapView.hasWindowFocus()) {
                mMapView.surfaceFinish();
            }
            bStopEnable = false;

            if (mOverlayList != null) {
                // A copy is iterated because destroying one overlay can change mOverlayList, which
                // would make a live ArrayList iterator throw ConcurrentModificationException.
                Iterator iter = new ArrayList(mOverlayList).iterator();
                Overlay overlay;
                while (iter.hasNext()) {
                    overlay = (Overlay) iter.next();
                    if (!mOverlayList.contains(overlay)) {
                        continue; // taken off the map by an overlay destroyed before it
                    }
                    // Only these two overlay kinds are destroyed here; any other Overlay in the
                    // list is skipped.
                    if (overlay instanceof com.qualatra.sdk.common.Overlay) {
                        ((com.qualatra.sdk.common.Overlay) overlay).destroy();
                    } else if (overlay instanceof GraphicsOverlay) {
                        ((GraphicsOverlay) overlay).destroy();
                    }
                }
            }

            MapBaseController base = mMapController.getBaseController();

            if (base != null) {
                base.MapControllerDestroy();
            }
            mMapView.destroy();

            removeAllViews();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public Point getCenterPixel() {
        Point result = new Point();

        // Returns null rather than a point when there is no base controller, so callers must check
        // the result.
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            com.qualatra.sdk.mapnavictrl.Point temppoint = base.getCenterPixel();

            // Copies the controller's own point type into an android.graphics.Point field by
            // field.
            result.x = temppoint.x;
            result.y = temppoint.y;
        } else {
            result = null;
        }

        return result;
    }

    public MapController getController() {
        // Created once during construction through SetSubViewListener; later calls return the same
        // instance.
        if (mMapController == null) {
            mMapController = new MapController(this);
        }

        return mMapController;
    }

    public boolean getCurrentMap() {
        boolean result = false;
        if (mMapView == null) {
            result = false;
        } else {
            // true means only that the main view exists and snapShot() was called on it.
            mMapView.snapShot();
            result = true;
        }

        return result;
    }

    public int getLatitudeSpan() {
        // -1 is returned when no base controller is available, here and in the other span and
        // zoom-level getters.
        int result = -1;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.getLatitudeSpan();
        }

        return result;
    }

    public int getLongitudeSpan() {
        int result = -1;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.getLongitudeSpan();
        }

        return result;
    }

    public GeoPoint getMapCenter() {

        GeoPoint result = null;

        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            // The base controller's E6 latitude and longitude integers are copied into a new
            // GeoPoint; null means there is no base controller.
            result = new GeoPoint(0, 0);
            BaseGeoPoint temp = base.getMapCenter();
            result.setLatitudeE6(temp.lat);
            result.setLongitudeE6(temp.lon);
        }

        return result;
    }

    public MapNaviCtrl getMapNaviCtrl() {
        return mMapView == null ? null : mMapView.getMapNaviCtrl();
    }

    public int getMapRotation() {
        // Rotation and zoom are read from mMKMapStatus rather than queried from the controller.
        return mMKMapStatus == null ? 0 : mMKMapStatus.mRotate;
    }

    public MKMapStatus getMapStatus() {
        // Returns the status object itself, so callers see and share the same instance.
        return mMKMapStatus;
    }

    public int getMaxZoomLevel() {
        int result = -1;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.getMaxZoomLevel();
        }

        return result;
    }

    public int getMinZoomLevel() {
        int result = -1;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.getMinZoomLevel();
        }

        return result;
    }

    public List getOverlays() {
        // Created lazily and returned itself, so callers add and remove overlays on this list
        // directly; it is re-sorted with PriorityComparator on every call and before each touch
        // dispatch.
        if (mOverlayList == null) {
            mOverlayList = new ArrayList();
        }

        Collections.sort(mOverlayList, new PriorityComparator());
        return mOverlayList;
    }

    public Projection getProjection() {

        return mProjection;
    }

    public Rect getScaleArea() {

        // An empty Rect is returned while no scale control has been built.
        return mMapScaleView != null ? mMapScaleView.getScaleArea() : new Rect();
    }

    public ScaleInfo getScaleInfo() {
        // Scale is read straight from MapNaviCtrl; the result is null when it returns no scale
        // info.
        MapScaleInfo info = mMapView.getMapNaviCtrl().MapNaviCtrl_GetMapScale();
        ScaleInfo result = null;
        if (info != null) {
            if (mScaleinfo == null) {
                mScaleinfo = new ScaleInfo();
            }

            mScaleinfo.scalecount = info.scalecount;
            mScaleinfo.scaleid = info.scaleid;
            mScaleinfo.scaleMeters = info.scaleMeters;
            mScaleinfo.scalePixels = info.scalePixels;

            result = mScaleinfo;
        }
        return result;
    }

    public int getTrafficControlIconHeight() {

        return mTrafficView != null ? mTrafficView.getButtonHeight() : 0;
    }

    public int getTrafficControlIconWdith() {

        return mTrafficView != null ? mTrafficView.getButtonWidth() : 0;
    }

    public float getZoomForCircle(double radius) {
        // -1 is returned when there is no base controller.
        float result = -1;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.getZoomForCircle(radius);
        }
        return result;

    }

    public float getZoomLevel() {

        return mMKMapStatus == null ? 0 : mMKMapStatus.mZoom;
    }

    public float getZoomToBound(GeoPoint pt1, GeoPoint pt2) {
        float zoom = -1;
        MapBaseController base = mMapController.getBaseController();
        if (base != null) {
            // Coordinates go in the order pt1 lat, pt1 lon, pt2 lat, pt2 lon; the points are read
            // only when a base controller exists, so a null point fails only then.
            zoom = base.getZoomToBound(pt1.getLatitudeE6(), pt1.getLongitudeE6(), pt2.getLatitudeE6(),
                    pt2.getLongitudeE6());
        }

        return zoom;
    }

    public float getZoomToBound(GeoPoint pt1, GeoPoint pt2, int width, int height) {
        float zoom = -1;
        MapBaseController base = mMapController.getBaseController();
        if (base != null) {
            // Same as above, with the given width and height handed through unchanged.
            zoom = base.getZoomToBound_WidthAndHeight(pt1.getLatitudeE6(), pt1.getLongitudeE6(),
                    pt2.getLatitudeE6(), pt2.getLongitudeE6(), width, height);
        }

        return zoom;
    }

    public boolean isDoubleClickZooming() {

        return mMapView.isDoubleClickZooming();
    }

    public boolean isTraffic() {
        // false both when traffic is off and when there is no base controller.
        boolean result = false;
        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            result = base.isTraffic();
        }

        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Interception runs the overlay dispatch in onTouchEvent: when an overlay consumes the
        // event, true is returned and the children, the main map view included, receive a cancel
        // and no more events of that gesture.
        return onTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out over the whole area of this view; the controls' visible
        // positions come from their setButtonLeft and setButtonTop values, not from layout.
        int cnt = this.getChildCount();
        View child;
        for (int i = 0; i < cnt; i++) {
            child = this.getChildAt(i);
            child.layout(0, 0, r - l, b - t);
        }
    }

    public void onPause() {
        bStopEnable = false;
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void onResume() {
        bStopEnable = true;
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-places controls still at their default positions each time the size changes; controls
        // placed by the app keep their positions.
        setMapControlsShowPoint(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Overlays are tried in priority order and the first whose onTouchEvent returns true ends
        // the dispatch; only com.qualatra.sdk.common.Overlay instances get touches.
        if (mOverlayList != null) {
            Collections.sort(mOverlayList, new PriorityComparator());

            Iterator iter = mOverlayList.iterator();
            Overlay overlay;
            while (iter.hasNext()) {
                overlay = (Overlay) iter.next();
                if (overlay instanceof com.qualatra.sdk.common.Overlay) {
                    if (((com.qualatra.sdk.common.Overlay) overlay).onTouchEvent(event)) {
                        return true;
                    }
                }
            }
        }

        // The ViewGroup's own result is ignored and false returned, so on a down event no overlay
        // took, this view does not receive the rest of the gesture.
        super.onTouchEvent(event);
        return false;
    }

    public void refresh() {
        // Overlays refresh first, then the base controller redraws the map; with no overlay list
        // only the redraw happens.
        if (mOverlayList != null) {
            Iterator iter = mOverlayList.iterator();
            Overlay overlay;
            while (iter.hasNext()) {
                overlay = (Overlay) iter.next();
                if (overlay instanceof com.qualatra.sdk.common.Overlay) {
                    ((com.qualatra.sdk.common.Overlay) overlay).refresh();
                }
            }
        }

        MapBaseController base = mMapController.getBaseController();

        if (base != null) {
            base.mapRefresh();
        }

    }

    public void regMapStatusChangeListner(MKMapStatusChangeListener lis) {
        mMKMapStatusChangeListener = lis;
    }

    public void regMapTouchListner(MKMapTouchListener lis) {
        mMKMapTouchListener = lis;
    }

    public void regMapViewListener(MKMapViewListener lis) {
        // Also forwarded to a compass that already exists; a compass built later picks the
        // listener up in SubViewContruction.
        mMKMapViewListener = lis;

        if (mCompassView != null) {
            mCompassView.regMapViewListener(mMKMapViewListener);
        }
    }

    public void regMarkerDragListener(MKMarkerDragListener mMarkerDragListener) {
        mMKMarkerDragListener = mMarkerDragListener;
    }

    // xml control function
    public void setBuiltInZoomControlsIcon(Drawable zoominNormal, Drawable zoominPress, Drawable zoominDisable,
                                           Drawable zoomoutNormal, Drawable zoomoutPress, Drawable zoomoutDisable) {

        // Icons are applied only when both zoom buttons exist, which is after the first
        // ShowBuiltInZoomControls(true); earlier calls are dropped and not remembered.
        if (mZoominView != null && mZoomoutView != null) {
            mZoominView.setZoominSelfDraw(zoominNormal, zoominPress, zoominDisable);
            mZoomoutView.setZoomoutSelfDraw(zoomoutNormal, zoomoutPress, zoomoutDisable);

            invalidate();
        }
    }

    /**
     * Arguments come as y, then x. Zoom out is put directly under zoom in with no gap: y 100 with
     * 60-pixel buttons gives zoom out a top of 160. isSelfZoomPosition then keeps size changes
     * from moving them.
     */
    public void setBuiltInZoomControlsPosition(int y, int x) {
        if (mZoominView != null && mZoomoutView != null) {
            int gap = 0;
            mZoominView.setButtonTop(y);
            mZoominView.setButtonLeft(x);

            mZoomoutView.setButtonTop(y + mZoominView.getButtonHeight() + gap);
            mZoomoutView.setButtonLeft(x);

            isSelfZoomPosition = true;
            invalidate();
        }
    }

    public void setCompassIcon(Drawable CompassIcon) {
        if (mCompassView != null) {
            mCompassView.setCompassSelfDraw(CompassIcon);

            invalidate();
        }
    }

    /**
     * Takes y then x but passes them to setCompassMargin as x then y.
     */
    public void setCompassPosition(int y, int x) {
        if (mCompassView != null) {
            mCompassView.setCompassMargin(x, y);

            invalidate();
        }
    }

    public void setCompassResponseTouch(boolean IsResponse) {
        if (mCompassView != null) {
            mCompassView.setResponseTouchEvent(IsResponse);
        }
    }

    public void setDoubleClickZooming(boolean b) {

        mMapView.setDoubleClickZooming(b);
    }

    public void setPOILabel(boolean show) {
        if (mMapView != null) {
            // Calls before loading has finished are dropped, not queued; mComponents starts at
            // 0x1000, so that bit is set from the start and show ORs it back in.
            if (true == isLoadFinish) {
                if (show) {
                    mComponents |= 0x1000;
                } else {
                    mComponents &= 0x111;
                }
                mMapView.getMapNaviCtrl().MapNaviCtrl_ShowComponents(mComponents);

            }
        }
    }

    public void setScaleControlPosition(int y, int x) {
        // Logs the requested position even when no scale control has been built.
        NILog.e("", "setScaleControlPosition " + x + "," + y);
        if (mMapScaleView != null) {
            mMapScaleView.setScalePosition(y, x);

            invalidate();
        }
    }

    public void setTraffic(boolean b) {
        // Only the base controller's traffic setting changes; the traffic control view's own flag
        // is not touched here.
        MapBaseController base = mMapController.getBaseController();
        if (base != null) {
            base.setTraffic(b);
        }
    }

    public void setTrafficControlIcon(Drawable enableIcon, Drawable disableIcon) {

        if (mTrafficView != null) {
            mTrafficView.setTrafficSelfDraw(enableIcon, disableIcon);

            invalidate();
        }
    }

    public void setTrafficControlPosition(int y, int x) {
        if (mTrafficView != null) {
            // The custom-position flag is set only when the control exists, so a call made earlier
            // leaves the default placement in force.
            isSelfTrafficPosition = true;

            mTrafficView.setButtonTop(y);
            mTrafficView.setButtonLeft(x);

            invalidate();
        }
    }
}
