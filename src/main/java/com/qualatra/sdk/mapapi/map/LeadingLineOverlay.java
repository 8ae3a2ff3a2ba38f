package com.qualatra.sdk.mapapi.map;

import android.graphics.Point;

import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.mapapi.utils.DistanceUtil;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.platform.comapi.map.base.Overlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LeadingLineOverlay extends Overlay {

    private GeoPoint mgeopoint;
    private Point mscrpoint;
    private Symbol mSymbol = new Symbol();
    private Geometry mGeometry;
    private Graphic mGraphic = null;
    MapView mMapView = null;
    boolean bLoadFinish = false;
    private int mPriority = 0;

    // Graphics queued while the map is not loaded, replayed on resume
    ArrayList mCacheAllItems = null;
    private int pGraphicsOverlay;
    private List allGraphic;
    private boolean mbSetLine = false;

    public LeadingLineOverlay(final MapView mapview) {
        super(mapview);
        mMapView = mapview;
        allGraphic = new ArrayList();
        mCacheAllItems = new ArrayList();
        pGraphicsOverlay = com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsOverlayCreate(
                mMapView.getMapNaviCtrl().pMapNaviCtrl, 0x6);
        mPriority = 0x6;
        bLoadFinish = mMapView.getController().isMapLoadFinish();
        Mutual.setListener(new Mutual.MutualInterface() {
            @Override
            public void MutuanPauseNotify(int handle) {
                if (handle == mMapView.hashCode()) {
                    bLoadFinish = false;
                }
            }

            @Override
            public void MutuanResumeNotify(int handle) {
                if (handle == mMapView.hashCode()) {
                    bLoadFinish = true;
                    if (null != mCacheAllItems) {
                        Iterator iterator = mCacheAllItems.iterator();
                        while (iterator.hasNext()) {
                            Graphic graphic = (Graphic) iterator.next();
                            setData(graphic);
                            updateData(graphic);
                        }
                        mCacheAllItems.clear();
                    }
                }
            }
        });
    }

    final long setData(final Graphic object) {
        if (!bLoadFinish) {
            mCacheAllItems.add(object);
        } else {
            GraphicsOverlayItem item = new GraphicsOverlayItem();
            item.type = object.getGeometry().type;
            item.hashCode = object.hashCode();
            item.geoPoints = object.getGeometry().geoPoints;
            item.radiusORpixel = object.getGeometry().radiusORpixel;
            if (object.getSymbol().mColor != null) {
                item.color = object.getSymbol().mColor.toInt();
            }
            if (object.getSymbol().arrowColor != null) {
                item.arrowColor = object.getSymbol().arrowColor.toInt();
            }
            item.showArrow = object.getSymbol().showArrow;
            item.status = object.getSymbol().status;
            item.linewidth = object.getSymbol().linewidth;
            if (object.getSymbol().strokeColor != null) {
                item.strokeColor = object.getSymbol().strokeColor.toInt();
            }
            item.strokeWidth = object.getSymbol().strokeWidth;
            com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsAddOverLayItem(pGraphicsOverlay, item,
                    item.geoPoints);
            allGraphic.add(object);
        }
        return object.getID();
    }

    final long updateData(final Graphic object) {
        if (!bLoadFinish) {
            if (!mCacheAllItems.contains(object)) {
                mCacheAllItems.add(object);
            }
        } else {
            GraphicsOverlayItem item = new GraphicsOverlayItem();
            item.type = object.getGeometry().type;
            item.hashCode = object.hashCode();
            item.geoPoints = object.getGeometry().geoPoints;
            item.radiusORpixel = object.getGeometry().radiusORpixel;
            if (object.getSymbol().mColor != null) {
                item.color = object.getSymbol().mColor.toInt();
            }
            if (object.getSymbol().arrowColor != null) {
                item.arrowColor = object.getSymbol().arrowColor.toInt();
            }
            item.showArrow = object.getSymbol().showArrow;
            item.status = object.getSymbol().status;
            item.linewidth = object.getSymbol().linewidth;
            if (object.getSymbol().strokeColor != null) {
                item.strokeColor = object.getSymbol().strokeColor.toInt();
            }
            item.strokeWidth = object.getSymbol().strokeWidth;
            com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdateOverLayItemPositions(pGraphicsOverlay, item,
                    item.geoPoints);
            if (!allGraphic.contains(object)) {
                allGraphic.add(object);
            }
        }
        return object.getID();
    }

    @Override
    public void destroy() {
        super.destroy();
        com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsOverlayDestroy(pGraphicsOverlay);
    }

    @Override
    public int getOverlayPriority() {
        return mPriority;
    }

    public void remove() {
        mCacheAllItems.clear();
        Iterator iterator = allGraphic.iterator();
        while (iterator.hasNext()) {
            int hashCode = ((Graphic) iterator.next()).hashCode();
            com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsRemoveOverLayItem(pGraphicsOverlay, hashCode);
        }
        allGraphic.clear();
    }

    public void setLine(GeoPoint geoPoint, Point scrPoint) {
        mgeopoint = geoPoint;
        mscrpoint = scrPoint;
        mbSetLine = true;
    }

    public void setLineSymbol(Symbol.Color color, int width) {
        mSymbol.setLineSymbol(color, width);
    }

    @Override
    public void setOverlayPriority(int i) {
        mPriority = i;
        com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdatePriority(pGraphicsOverlay, i);
    }

    @Override
    public void show() {
        super.show();
    }

    public double update() {
        double d = 0.0;
        if (mbSetLine) {
            GeoPoint[] geoPts = new GeoPoint[2];
            GeoPoint geoPoint = new GeoPoint(mscrpoint.y, mscrpoint.x);
            geoPts[0] = mgeopoint;
            geoPts[1] = geoPoint;
            if (mGraphic != null) {
                mGraphic.getGeometry().setLeadingLine(geoPts);
            } else {
                mGeometry = new Geometry();
                mGeometry.setLeadingLine(geoPts);
                mGraphic = new Graphic(mGeometry, mSymbol);
            }
            updateData(mGraphic);
            d = DistanceUtil.getDistance(geoPts[0], geoPts[1]);
        }
        return d;
    }

    public void updatePriority(int i) {
        com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdatePriority(pGraphicsOverlay, i);
    }
}
