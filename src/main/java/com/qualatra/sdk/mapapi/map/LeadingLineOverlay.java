/*
 * Draws a two-point leading line through a native graphics overlay handle and reports its length.
 * setLine stores the endpoints, and update builds or reuses one Graphic, pushes it through
 * updateData and returns the distance. setData and updateData turn a Graphic's geometry and symbol
 * into a GraphicsOverlayItem keyed by the Graphic's hashCode. While the map is not loaded they
 * queue the Graphic in mCacheAllItems instead, and a Mutual listener replays that queue on resume.
 */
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

    /**
     * Set by setLine and read by update; mbSetLine stays false until setLine runs, so update draws
     * nothing before then.
     */
    private GeoPoint mgeopoint;
    private Point mscrpoint;
    private Symbol mSymbol = new Symbol();
    private Geometry mGeometry;
    /**
     * Created by the first update and reused afterwards, so later updates move the same native
     * item, whose key is this Graphic's hashCode.
     */
    private Graphic mGraphic = null;
    MapView mMapView = null;
    /**
     * False sends graphics to mCacheAllItems, true sends them to the native overlay.
     */
    boolean bLoadFinish = false;
    private int mPriority = 0;

    // Graphics queued while the map is not loaded, replayed on resume
    ArrayList mCacheAllItems = null;
    private int pGraphicsOverlay;
    /**
     * Graphics already sent to the native overlay, kept so remove can delete each one by hashCode.
     */
    private List allGraphic;
    private boolean mbSetLine = false;

    public LeadingLineOverlay(final MapView mapview) {
        super(mapview);
        mMapView = mapview;
        allGraphic = new ArrayList();
        mCacheAllItems = new ArrayList();
        pGraphicsOverlay = com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsOverlayCreate(
                mMapView.getMapNaviCtrl().pMapNaviCtrl, 6);
        mPriority = 6;
        bLoadFinish = mMapView.getController().isMapLoadFinish();
        Mutual.setListener(new Mutual.MutualInterface() {
            @Override
            public void MutuanPauseNotify(int hashcode) {
                // Notifications carry a map view's hashCode, so those for other map views leave
                // this overlay alone.
                if (hashcode == mMapView.hashCode()) {
                    bLoadFinish = false;
                }
            }

            @Override
            public void MutuanResumeNotify(int hashcode) {
                if (hashcode == mMapView.hashCode()) {
                    // The flag is set before the replay so setData and updateData reach the native
                    // overlay instead of appending to mCacheAllItems while it is being iterated.
                    bLoadFinish = true;
                    if (null != mCacheAllItems) {
                        Iterator iterator = mCacheAllItems.iterator();
                        while (iterator.hasNext()) {
                            Graphic graphic = (Graphic) iterator.next();
                            // setData adds the graphic to allGraphic, so the contains check in
                            // updateData skips a second add.
                            setData(graphic);
                            updateData(graphic);
                        }
                        mCacheAllItems.clear();
                    }
                }
            }
        });
    }

    /**
     * Returns the Graphic's ID whether it was drawn or only queued; a null colour in the symbol
     * leaves that item field unset.
     */
    final long setData(final Graphic graphic) {
        if (!bLoadFinish) {
            mCacheAllItems.add(graphic);
        } else {
            GraphicsOverlayItem item = new GraphicsOverlayItem();
            item.type = graphic.getGeometry().type;
            item.hashCode = graphic.hashCode();
            item.geoPoints = graphic.getGeometry().geoPoints;
            item.radiusORpixel = graphic.getGeometry().radiusORpixel;
            if (graphic.getSymbol().mColor != null) {
                item.color = graphic.getSymbol().mColor.toInt();
            }
            if (graphic.getSymbol().arrowColor != null) {
                item.arrowColor = graphic.getSymbol().arrowColor.toInt();
            }
            item.showArrow = graphic.getSymbol().showArrow;
            item.status = graphic.getSymbol().status;
            item.linewidth = graphic.getSymbol().linewidth;
            if (graphic.getSymbol().strokeColor != null) {
                item.strokeColor = graphic.getSymbol().strokeColor.toInt();
            }
            item.strokeWidth = graphic.getSymbol().strokeWidth;
            com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsAddOverLayItem(pGraphicsOverlay, item,
                    item.geoPoints);
            allGraphic.add(graphic);
        }
        return graphic.getID();
    }

    /**
     * Does the same conversion as setData but calls the native position update; a Graphic already
     * queued or already in allGraphic is not added again.
     */
    final long updateData(final Graphic graphic) {
        if (!bLoadFinish) {
            if (!mCacheAllItems.contains(graphic)) {
                mCacheAllItems.add(graphic);
            }
        } else {
            GraphicsOverlayItem item = new GraphicsOverlayItem();
            item.type = graphic.getGeometry().type;
            item.hashCode = graphic.hashCode();
            item.geoPoints = graphic.getGeometry().geoPoints;
            item.radiusORpixel = graphic.getGeometry().radiusORpixel;
            if (graphic.getSymbol().mColor != null) {
                item.color = graphic.getSymbol().mColor.toInt();
            }
            if (graphic.getSymbol().arrowColor != null) {
                item.arrowColor = graphic.getSymbol().arrowColor.toInt();
            }
            item.showArrow = graphic.getSymbol().showArrow;
            item.status = graphic.getSymbol().status;
            item.linewidth = graphic.getSymbol().linewidth;
            if (graphic.getSymbol().strokeColor != null) {
                item.strokeColor = graphic.getSymbol().strokeColor.toInt();
            }
            item.strokeWidth = graphic.getSymbol().strokeWidth;
            com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdateOverLayItemPositions(pGraphicsOverlay, item,
                    item.geoPoints);
            if (!allGraphic.contains(graphic)) {
                allGraphic.add(graphic);
            }
        }
        return graphic.getID();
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

    /**
     * Drops queued graphics and removes each drawn one by the hashCode used as its item key; the
     * native handle stays open.
     */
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
    public void setOverlayPriority(int priority) {
        mPriority = priority;
        com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdatePriority(pGraphicsOverlay, priority);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Returns 0.0 without drawing when setLine has not run. Otherwise the stored geo point is the
     * first vertex, and the screen point becomes the second GeoPoint with its y passed first and x
     * second.
     */
    public double update() {
        double distance = 0.0;
        if (mbSetLine) {
            GeoPoint[] geoPts = new GeoPoint[2];
            geoPts[0] = mgeopoint;
            geoPts[1] = new GeoPoint(mscrpoint.y, mscrpoint.x);
            if (mGraphic != null) {
                mGraphic.getGeometry().setLeadingLine(geoPts);
            } else {
                mGeometry = new Geometry();
                mGeometry.setLeadingLine(geoPts);
                mGraphic = new Graphic(mGeometry, mSymbol);
            }
            updateData(mGraphic);
            distance = DistanceUtil.getDistance(geoPts[0], geoPts[1]);
        }
        return distance;
    }

    /**
     * Changes only the native priority and leaves mPriority, so getOverlayPriority keeps returning
     * the old value.
     */
    public void updatePriority(int priority) {
        com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdatePriority(pGraphicsOverlay, priority);
    }
}
