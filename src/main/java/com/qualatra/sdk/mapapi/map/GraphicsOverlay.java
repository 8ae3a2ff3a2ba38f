/*
 * Mirrors Graphic objects into a native graphics overlay that is addressed by an int handle, with
 * each item keyed by its graphic's hashCode. While the owning map is not loaded, setData and
 * updateData queue graphics in two cache lists instead of drawing them. A listener registered with
 * Mutual replays the adds and then the updates when this map view resumes, and clears the loaded
 * flag when it pauses. allGraphic holds only graphics already sent to the native side, so
 * removeAll and removeGraphic can remove them there by hash code.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.mapoverlay.GraphicsOverlayItem;
import com.qualatra.sdk.platform.comapi.map.base.Overlay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GraphicsOverlay extends Overlay{
	/**
	 * Handle returned by the native create call; every later native call on this overlay passes
	 * it, and destroy releases it.
	 */
	private int pGraphicsOverlay;
	/**
	 * Only graphics actually pushed to the native overlay; cached ones stay in the two cache lists
	 * until the map resumes.
	 */
	private List allGraphic;
	MapView mMapView = null;
	/**
	 * Decides whether setData and updateData draw now or queue.
	 */
	boolean bLoadFinish = false;
	private int mPriority = 0;
	ArrayList mCacheAddAllItems = null;
	ArrayList mCacheUpdateAllItems = null;

	public GraphicsOverlay(MapView view) {
		super(view);
		mMapView = view;
		allGraphic = new ArrayList();
		mCacheAddAllItems = new ArrayList();
		mCacheUpdateAllItems = new ArrayList();
		// Created at priority 6, the same value stored in mPriority on the next line.
		pGraphicsOverlay = com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsOverlayCreate(view.getMapNaviCtrl().pMapNaviCtrl, 6);
		mPriority = 6;
		// Starts from the controller's state, so an overlay built on a map that has already loaded
		// draws at once.
		bLoadFinish = mMapView.getController().isMapLoadFinish();
		// Items added while the map is not loaded are cached and flushed on resume
		Mutual.setListener(new Mutual.MutualInterface() {
			
			@Override
			public void MutuanResumeNotify(int hashcode) {
				// Notifications for other map views are ignored by comparing against this view's
				// hashCode.
				if(hashcode == mMapView.hashCode()) {
					// The flag is set before the flush so setData and updateData take the native
					// branch; otherwise they would append to the same list being iterated and
					// break the iteration.
					bLoadFinish = true;
					if(mCacheAddAllItems != null) {
						Iterator it = mCacheAddAllItems.iterator();
						while(it.hasNext()) {
							Graphic graphic = (Graphic) it.next();
							setData(graphic);
							
						}
						mCacheAddAllItems.clear();
					}
					
					// Updates are replayed after adds, so an update targets an item that the
					// native side already holds.
					if (mCacheUpdateAllItems != null) {
						Iterator it = mCacheUpdateAllItems.iterator();
						
						while (it.hasNext()) {
							Graphic graphic = (Graphic) it.next();
							updateData(graphic);
						
						}
						mCacheUpdateAllItems.clear();
					}
					
				}
				
				
			}
			
			@Override
			public void MutuanPauseNotify(int hashcode) {
				if(hashcode == mMapView.hashCode()) {
					bLoadFinish = false;
				}
				
			}
		});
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
	 * Pending caches are emptied too, so a later resume cannot re-add graphics the caller removed.
	 */
	public void removeAll() {
		mCacheAddAllItems.clear();
		mCacheUpdateAllItems.clear();
		Iterator it = allGraphic.iterator();
		while(it.hasNext()) {
			Graphic graphic = (Graphic) it.next();
			com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsRemoveOverLayItem(pGraphicsOverlay, graphic.hashCode());
		}
		allGraphic.clear();
	}

	// Removes the graphic from the pending caches and from the drawn items
	public void removeGraphic(long dataID) {
		// Matching is by hashCode widened to long; the loop breaks right after the removal, so
		// only the first match is dropped and the iterator is not advanced after the list changes.
		Iterator it = mCacheAddAllItems.iterator();
		while(it.hasNext()) {
			
			Graphic g = (Graphic) it.next();
			if(g.hashCode() == dataID) {
				
				mCacheAddAllItems.remove(g);
				break;
			}
		}
		
		it = mCacheUpdateAllItems.iterator();
		while(it.hasNext()) {
			
			Graphic g = (Graphic) it.next();
			if(g.hashCode() == dataID) {
				
				mCacheUpdateAllItems.remove(g);
				break;
			}
		}
		
		it = allGraphic.iterator();
		while(it.hasNext()) {
			
			Graphic g = (Graphic) it.next();
			if(g.hashCode() == dataID) {
				com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsRemoveOverLayItem(pGraphicsOverlay, g.hashCode());
				allGraphic.remove(g);
				return;
			}
		}
		
	}

	/**
	 * Returns graphic.getID() in both branches, even when the graphic is only cached. Symbol
	 * colours are converted with toInt only when non-null, otherwise the item keeps its default;
	 * the point list is passed to the native call separately from the item.
	 */
	public long setData(Graphic graphic) {
		if(bLoadFinish == false) {
			
			mCacheAddAllItems.add(graphic);
		}else {
			GraphicsOverlayItem item = new GraphicsOverlayItem();
			item.type = graphic.getGeometry().type;
			item.hashCode = graphic.hashCode();
			item.geoPoints = graphic.getGeometry().geoPoints;
			item.radiusORpixel = graphic.getGeometry().radiusORpixel;
			if(graphic.getSymbol().mColor != null)
				item.color = graphic.getSymbol().mColor.toInt();
			if(graphic.getSymbol().arrowColor != null)
				item.arrowColor = graphic.getSymbol().arrowColor.toInt();
			item.showArrow = graphic.getSymbol().showArrow;
			item.status = graphic.getSymbol().status;
			item.linewidth = graphic.getSymbol().linewidth;
			if(graphic.getSymbol().strokeColor != null)
				item.strokeColor = graphic.getSymbol().strokeColor.toInt();
			item.strokeWidth = graphic.getSymbol().strokeWidth;
			com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsAddOverLayItem(pGraphicsOverlay, item, item.geoPoints);
			allGraphic.add(graphic);
		}
		
		return graphic.getID();
		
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
	 * Sends item attributes and positions in two native calls. Unlike setData, it does not touch
	 * allGraphic, and cached updates are replayed through this same method on resume.
	 */
	public long updateData(Graphic graphic) {
		if(bLoadFinish == false) {
			mCacheUpdateAllItems.add(graphic);
		}else {
			GraphicsOverlayItem item = new GraphicsOverlayItem();
			item.type = graphic.getGeometry().type;
			item.hashCode = graphic.hashCode();
			item.geoPoints = graphic.getGeometry().geoPoints;
			item.radiusORpixel = graphic.getGeometry().radiusORpixel;
			if(graphic.getSymbol().mColor != null)
				item.color = graphic.getSymbol().mColor.toInt();
			if(graphic.getSymbol().arrowColor != null)
				item.arrowColor = graphic.getSymbol().arrowColor.toInt();
			item.showArrow = graphic.getSymbol().showArrow;
			item.status = graphic.getSymbol().status;
			item.linewidth = graphic.getSymbol().linewidth;
			if(graphic.getSymbol().strokeColor != null)
				item.strokeColor = graphic.getSymbol().strokeColor.toInt();
			item.strokeWidth = graphic.getSymbol().strokeWidth;
			com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdateOverLayItem(pGraphicsOverlay, item);
			com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdateOverLayItemPositions(pGraphicsOverlay, item, item.geoPoints);
		}
		
		return graphic.getID();
	}

	/**
	 * Changes only the native priority; unlike setOverlayPriority it leaves mPriority, and so
	 * getOverlayPriority, unchanged.
	 */
	public void updatePriority(int priority) {
		com.qualatra.sdk.mapoverlay.GraphicsOverlay.GraphicsUpdatePriority(pGraphicsOverlay, priority);
	}

}
