/*
 * Sends Ground images to a native ground overlay through static native methods, addressing each
 * item by the Ground's hashCode. Until the owning map is loaded, addGround and updateGround queue
 * grounds in two cache lists. A listener registered with Mutual sets the loaded flag and replays
 * adds and then updates when this view resumes, and clears the flag on pause. Each native item is
 * built from the Ground's bitmap, its corners and centre converted to Position, and its anchor.
 * allGround holds only the grounds already added natively, and it backs getGround, size, clear and
 * removeGround.
 */
package com.qualatra.sdk.mapapi.map;

import com.qualatra.sdk.common.Overlay;
import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.tools.LocationTools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroundOverlay extends Overlay{
	/**
	 * Native handle from GroundOverlayCreate, passed to every native call and released in destroy.
	 */
	private int pGroundOverlay;
	private List allGround;
	MapView mMapView = null;
	ArrayList mCacheAddAllItems = null;
	ArrayList mCacheUpdateAllItems = null;
	private int mPriority = 0;
	boolean bLoadFinish = false;

	public GroundOverlay(MapView view) {
		super(view);
		mMapView = view;
		allGround = new ArrayList();
		mCacheAddAllItems = new ArrayList();
		mCacheUpdateAllItems = new ArrayList();

		// Priority is set first so that the same value is passed to the native create and stored
		// for later use.
		mPriority = 9;
		pGroundOverlay = GroundOverlayCreate(view.getMapNaviCtrl().pMapNaviCtrl, mPriority);
		bLoadFinish = mMapView.getController().isMapLoadFinish();
		// Grounds added while the map is not loaded are cached and flushed on resume
		Mutual.setListener(new Mutual.MutualInterface() {

			@Override
			public void MutuanResumeNotify(int hashcode) {
				if(hashcode == mMapView.hashCode()) {
					// The flag must be true before the replay; otherwise addGround would append to
					// the list being iterated.
					bLoadFinish = true;
					if(mCacheAddAllItems != null) {
						Iterator it = mCacheAddAllItems.iterator();
						while(it.hasNext()) {
							Ground ground = (Ground) it.next();
							addGround(ground);
							
						}
						mCacheAddAllItems.clear();
					}
					
					if (mCacheUpdateAllItems != null) {
						Iterator it = mCacheUpdateAllItems.iterator();
						
						while (it.hasNext()) {
							Ground ground = (Ground) it.next();
							updateGround(ground);
						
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

	/**
	 * Each ground goes through addGround, so caching applies to each item on its own.
	 */
	public void addAllGround(List list) {
		Iterator it = list.iterator();
		while (it.hasNext()) {
			Ground ground = (Ground) it.next();
			addGround(ground);
		}
	}

	/**
	 * direction is always 0 and visiable is always true. Bitmap width and height are copied only
	 * when a bitmap exists. The ground joins allGround only on the native path.
	 */
	public void addGround(Ground ground) {
		if(bLoadFinish == false) {
			mCacheAddAllItems.add(ground);
		}else {
			GroundOverlayItem item = new GroundOverlayItem();
			if (ground.getBitMap() != null) {
				item.pMarker = ground.getBitMap();
				item.MakWidth = ground.getBitMap().getWidth();
				item.MakHeight = ground.getBitMap().getHeight();
			} else {
				item.pMarker = null;
			}
			item.leftBottom = (LocationTools.GeoPointToPosition(ground
					.getLeftBottom()));
			item.rightTop = (LocationTools.GeoPointToPosition(ground
					.getRightTop()));
			item.anchorX = ground.getAnchorX();
			item.anchorY = ground.getAnchorY();
			item.hashCode = ground.hashCode();
			item.visiable = true;
			item.direction = 0;
			item.posCenter = (LocationTools.GeoPointToPosition(ground
					.getLocation()));
			GroundAddOverLayItem(pGroundOverlay, item);
			allGround.add(ground);
		}
	}

	/**
	 * Clears the caches as well, so nothing removed here comes back on resume.
	 */
	public void clear() {
		mCacheAddAllItems.clear();
		mCacheUpdateAllItems.clear();
		Iterator it = allGround.iterator();
		while (it.hasNext()) {
			Ground ground = (Ground) it.next();
			GroundRemoveOverLayItem(pGroundOverlay,
					ground.hashCode());
		}
		allGround.clear();
	}

	@Override
	public void destroy() {
		super.destroy();
		GroundOverlayDestroy(pGroundOverlay);
	}

	/**
	 * Indexes only grounds already drawn; cached grounds are not counted.
	 */
	public Ground getGround(int index) {
		if (allGround != null && index < allGround.size()) {
			return ((Ground) allGround.get(index));
		} else

			return null;
	}

	/**
	 * Matches by hashCode in each list and removes at most one entry per list, breaking right
	 * after the removal.
	 */
	public void removeGround(Ground ground) {
		
		Iterator cacheIt = mCacheAddAllItems.iterator();
		while (cacheIt.hasNext()) {
			Ground g = (Ground) cacheIt.next();
			if (g.hashCode() == ground.hashCode()) {
				mCacheAddAllItems.remove(g);
				break;
			}
		}
		
		cacheIt = mCacheUpdateAllItems.iterator();
		while (cacheIt.hasNext()) {
			Ground g = (Ground) cacheIt.next();
			if (g.hashCode() == ground.hashCode()) {
				mCacheUpdateAllItems.remove(g);
				break;
			}
		}
		
		Iterator it = allGround.iterator();
		while (it.hasNext()) {
			Ground g = (Ground) it.next();
			if (g.hashCode() == ground.hashCode()) {
				GroundRemoveOverLayItem(pGroundOverlay, g.hashCode());
				allGround.remove(g);
				break;
			}
		}
	}

	/**
	 * Counts only drawn grounds, not cached ones.
	 */
	public int size() {
		return allGround != null ? allGround.size() : 0;
	}

	/**
	 * Does not add to allGround, so updating a ground that was never added does not make it
	 * visible to getGround or size.
	 */
	public void updateGround(Ground ground) {
		if(bLoadFinish == false) {
			mCacheUpdateAllItems.add(ground);
		}else {
			GroundOverlayItem item = new GroundOverlayItem();
			if (ground.getBitMap() != null) {
				item.pMarker = ground.getBitMap();
				item.MakWidth = ground.getBitMap().getWidth();
				item.MakHeight = ground.getBitMap().getHeight();
			} else {
				item.pMarker = null;
			}
			item.leftBottom = (LocationTools.GeoPointToPosition(ground
					.getLeftBottom()));
			item.rightTop = (LocationTools.GeoPointToPosition(ground
					.getRightTop()));
			item.anchorX = ground.getAnchorX();
			item.anchorY = ground.getAnchorY();
			item.hashCode = ground.hashCode();
			item.visiable = true;
			item.direction = 0;
			item.posCenter = (LocationTools.GeoPointToPosition(ground
					.getLocation()));
			GroundUpdateOverLayItem(pGroundOverlay, item);
		}
	}


	public static native int GroundOverlayCreate(int nHandle, int nPriority);

	public static native void GroundOverlayDestroy(int nOverLay);

	public static native void GroundAddOverLayItem(int nOverLay,
			GroundOverlayItem groundOverlayItem);

	public static native void GroundUpdateOverLayItem(int nOverLay,
			GroundOverlayItem groundOverlayItem);

	/**
	 * The boolean result is ignored by both callers in this class.
	 */
	public static native boolean GroundRemoveOverLayItem(int nOverLay,
			int nHashCode);

	public static native void GroundUpdatePriority(int nOverLay, int nPriority);

}
