/*
 * Keeps a map overlay's items in step with a native overlay object, created in the constructor,
 * whose integer handle mOverlayObj is passed to every MapOverLay call. Items added before the map
 * has finished loading are kept in a cache and pushed to the native side when a resume notice
 * arrives for this map view; a pause notice sends new items to the cache again. Each item is keyed
 * by its hashCode, which is also what native hit tests return, so taps and drags are mapped back
 * to items by matching hashes. Subclasses react to taps by overriding the onTap methods.
 */
package com.qualatra.sdk.common;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.mapapi.map.MKMapStatus;
import com.qualatra.sdk.mapapi.map.MapView;
import com.qualatra.sdk.mapapi.map.OverlayItem;
import com.qualatra.sdk.mapapi.map.subview.Mutual;
import com.qualatra.sdk.mapnavictrl.Mercator;
import com.qualatra.sdk.mapnavictrl.Position;
import com.qualatra.sdk.mapoverlay.MapOverLay;
import com.qualatra.sdk.mapoverlay.MapOverlayItem;
import com.qualatra.sdk.mapoverlay.MarkerCluster;
import com.qualatra.sdk.mapoverlay.MarkerClusterOption;
import com.qualatra.sdk.platform.comapi.basestruct.GeoPoint;
import com.qualatra.sdk.tools.LocationTools;
import com.qualatra.sdk.tools.NIImageFormat;
import com.qualatra.sdk.tools.Resource;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class Overlay extends com.qualatra.sdk.platform.comapi.map.base.Overlay
{
	/**
	 * The same view whose hashCode the Mutual listener compares against, so only notices for this
	 * map view change the load state.
	 */
	MapView mMapView = null;
	
	private boolean mHighLevel = false;
	private boolean moveEnable = false;
	public OverlayItem mOverlayItem = null;
	
	private boolean supportDragEnable = false;				//是否需要拖动
	private boolean mMarkerClusterEnable = false;			//是否启用聚合
	private MarkerClusterOption mMarkerClusterOption = null;
	
	/**
	 * Native overlay handle from MapOverLayCreate; it stays in use until destroy hands it to
	 * MapOverLayDestroy.
	 */
	public int mOverlayObj = 0;
	/**
	 * Every item accepted by AddItem, whether it has reached the native overlay yet or is still
	 * waiting in mCacheAllItems.
	 */
	public ArrayList mAllItems = null;
	private boolean bSelfIcon = false;
	private boolean bRasterScaleEnable = false;
	private boolean bIsActive = true;
	private boolean bIsVisible = true;
	boolean bLoadFinish = false;
	/**
	 * Items added while bLoadFinish was false; they are in mAllItems but not yet in the native
	 * overlay.
	 */
	ArrayList mCacheAllItems = null;
	
	/**
	 * MarkerID pairs for items that have a marker; UpdateItem uses them to tell a position-only
	 * change from a marker change.
	 */
	private ArrayList mIDs = null;
	
	public Overlay(final MapView mapView)
	{
		super(mapView);
		
		mMapView = mapView;
		
		this.mOverlayObj = MapOverLay.MapOverLayCreate(mapView.getMapNaviCtrl()
				.pMapNaviCtrl, getOverlayPriority());
		MapOverLay.MapOverlaySetStatus(this.mOverlayObj, true);
		this.mAllItems = new ArrayList();
		this.mIDs = new ArrayList();
		
		this.mCacheAllItems = new ArrayList();
		bLoadFinish = this.mMapView.getController().isMapLoadFinish();

		Mutual.setListener(new Mutual.MutualInterface()
		{
			@Override
			public void MutuanResumeNotify(int iHashCode)
			{
				// Each cached item is already in mAllItems, so AddItem sends it to the native
				// overlay and then returns at its duplicate check without adding it or its
				// MarkerID a second time.
				if (iHashCode == mMapView.hashCode())
				{
					bLoadFinish = true;
					if (mCacheAllItems != null)
					{
						for (OverlayItem item: (ArrayList<OverlayItem>)mCacheAllItems)
						{
							AddItem(item);
						}
						mCacheAllItems.clear();
					}
				}
			}
			
			@Override
			public void MutuanPauseNotify(int iHashCode)
			{
				if (iHashCode == mMapView.hashCode())
					bLoadFinish = false;
			}
		});
	}
	
	/**
	 * Copies an item into the native struct; the item's hashCode becomes the key that later native
	 * updates, removals and focus results refer to.
	 */
	private MapOverlayItem OverlayItem2MapOverlayItem(OverlayItem item)
	{
		MapOverlayItem overlayItem = new MapOverlayItem();

		if(item.getMarker() != null)
			overlayItem.pMarker = NIImageFormat.drawable2Bitmap(item.getMarker(), bSelfIcon);
		else
			overlayItem.pMarker = null;
		
		overlayItem.MakWidth = Resource.getWidth(item.getMarker(), bSelfIcon);
		overlayItem.MakHeight = Resource.getHeight(item.getMarker(), bSelfIcon);
		overlayItem.anchorX = item.getAnchorX();
		overlayItem.anchorY = item.getAnchorY();
		overlayItem.hashCode = item.hashCode();
		overlayItem.visiable = item.getVisiable();
		overlayItem.direction = item.getDirection();
		overlayItem.itemPriority = item.getPriority();
		overlayItem.scrCenter = item.getScrPoint();
		overlayItem.bscrpos = item.getScrPosable();
		overlayItem.posCenter = LocationTools.GeoPointToPosition(item.getPoint());
		
		return overlayItem;
	}
	
	/**
	 * Rounds a screen density up to the next of 1, 1.5, 2 or 3; for example 1.3 gives 1.5 and 2.2
	 * gives 3, while 1, 1.5, 2 and values from 3 upward are returned unchanged.
	 */
	private float getDensity(float density){
		if(density <1){
			density = 1;
		}else if(density >1 && density < 1.5){
			density = 1.5f;
		}else if(density >1.5 && density < 2){
			density = 2f;
		}else if(density >2 && density < 3){
			density = 3f;
		}
		return density;
	}
	
	public void AddItem(OverlayItem item)
	{
		if(item != null)
		{
			// Before the map has finished loading, the item only goes to the cache and mAllItems;
			// the resume notice in the constructor pushes it later.
			if (this.bLoadFinish)
			{
				MapOverLay.MapAddOverLayItem(this.mOverlayObj, OverlayItem2MapOverlayItem(item));
				for (Iterator it = this.mAllItems.iterator(); it.hasNext();)
					if (((OverlayItem) it.next()).hashCode() == item.hashCode())
					{
						Log.e("", "");
						return;
					}
				this.mAllItems.add(item);
				
				if(item.getMarker() != null)
				{
					MarkerID markerId = new MarkerID(item.hashCode(), item.getMarker().hashCode());
					mIDs.add(markerId);
				}
				
			}
			else
			{
				this.mCacheAllItems.add(item);
				this.mAllItems.add(item);
				
				if(item.getMarker() != null)
				{
					MarkerID markerId = new MarkerID(item.hashCode(), item.getMarker().hashCode());
					mIDs.add(markerId);
				}
			}
		}
	}
	
	public boolean HighLevel()
	{
		return this.mHighLevel;
	}
	
	/**
	 * Finds the centre of the cached items as the middle of their bounding box in Mercator units;
	 * for example items at ix 100 and 300 give 100 + 200 / 2 = 200. A null conversion returns lat
	 * and lon 0, and an empty cache returns the map centre in E6 units.
	 */
	public Position MapGetCacheGeoCenter()
	{
		Position posCenter = new Position();
		Mercator min = null;
		Mercator point = null;
		posCenter.lat = 0;
		posCenter.lon = 0;
		if (this.mCacheAllItems != null)
		{
			Mercator max = null;
			int j = 0;
			for (Iterator it = this.mCacheAllItems.iterator(); it.hasNext();)
			{
				OverlayItem item = (OverlayItem) it.next();
				point = LocationTools.PositionToMercator(LocationTools.GeoPointToPosition(item.getPoint()));
				if (point == null)
					return posCenter;
				
				if (j == 0)
				{
					min = point;
					max = LocationTools.PositionToMercator(LocationTools.GeoPointToPosition(item.getPoint()));
				}
				
				if (min.ix > point.ix)
					min.ix = point.ix;
				if (min.iy > point.iy)
					min.iy = point.iy;
				if (max.ix < point.ix)
					max.ix = point.ix;
				if (max.iy < point.iy)
					max.iy = point.iy;
				j++;
			}
			
			Log.e("Navinfo ", "Navinfo debug log i:" + j);
			if (j == 0)
			{
				GeoPoint mapCenter = this.mMapView.getMapCenter();
				if (mapCenter != null)
				{
					posCenter. lat = mapCenter.getLatitudeE6();
					posCenter.lon = mapCenter.getLongitudeE6();
				}
				return posCenter;
			}
			
			point.ix = (min.ix + (max.ix - min.ix) / 2);
			point.iy = (min.iy + (max.iy - min.iy) / 2);
			return LocationTools.MercatorToPosition(point);
		}
		return posCenter;
	}
	
	public MarkerCluster MapGetFocusMakerCluster(Rect rect)
	{
		return MapOverLay.MapGetFocusMakerCluster(this.mOverlayObj, 
		rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
	}
	
	public int[] MapGetFocusOverLayItem(Rect rect)
	{
		return MapOverLay.MapGetFocusOverLayItem(this.mOverlayObj, 
		  rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top);
	}
	
	public void RemoveAll()
	{
		if (this.mCacheAllItems != null)
			this.mCacheAllItems.clear();
		if (this.mAllItems != null)
			this.mAllItems.clear();
		
		if (this.mIDs != null)
			this.mIDs.clear();
		
		MapOverLay.MapRemoveAllOverLayItem(this.mOverlayObj);
	}
	
	/**
	 * Returns true for any non-null item, whether or not it was found; false only for null.
	 */
	public boolean RemoveItem(OverlayItem item)
	{
		if (item != null)
		{
			OverlayItem existing = null;
			int wasCached = 0;
			if (this.mCacheAllItems != null)
			{
				for (Iterator it = this.mCacheAllItems.iterator(); it.hasNext();)
				{
					existing = (OverlayItem) it.next();
					if (item.hashCode() != existing.hashCode())
						continue;
					
					
					this.mCacheAllItems.remove(existing);
					wasCached = 1;
					break;
				}
			}
			if (this.mAllItems != null)
			{
				for (Iterator it = this.mAllItems.iterator(); it.hasNext();)
				{
					existing = (OverlayItem) it.next();
					if (item.hashCode() != existing.hashCode())
						continue;
					
					
					this.mAllItems.remove(existing);
					
					for (Iterator itr = this.mIDs.iterator(); itr.hasNext();)
					{
						MarkerID id = (MarkerID) itr.next();
						if (id.itemID == item.hashCode())
						{
							this.mIDs.remove(id);
							break;
						}
						
					}
					// An item that was still cached never reached the native overlay, so there is
					// nothing to remove there.
					if (wasCached != 0)
						break;
					
					MapOverLay.MapRemoveOverLayItem(mOverlayObj, existing.hashCode());
					
					break;
				}
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only items held in mAllItems are handled. An item still in the cache counts as updated at
	 * once, since it will be sent with its current values when the cache is flushed. Returns false
	 * while the map is not loaded.
	 */
	public boolean UpdateItem(OverlayItem item)
	{
		if ((item != null) && (this.mAllItems != null) && (this.mAllItems.contains(item)))
		{
			if (this.mCacheAllItems != null && this.mCacheAllItems.size() > 0)
				for (Iterator it = this.mCacheAllItems.iterator(); it.hasNext();)
					if (((OverlayItem) it.next()).equals(item))
						return true;
					
			if (this.bLoadFinish)
			{
				//UPDATA POSITION ONLY// 
				for (Iterator itr = this.mIDs.iterator(); itr.hasNext();)
				{
					MarkerID id = (MarkerID) itr.next();
					if (id.itemID == item.hashCode())
					{
						// Same marker hash as recorded means only the position changed; a
						// different one is recorded and the full update below sends the new
						// marker.
						if (id.markerID == item.getMarker().hashCode())
							return MapOverLay. MapUpdateOverLayItemPosition(this.mOverlayObj, 	OverlayItem2MapOverlayItem(item));
						else
						{
							id.markerID = item.getMarker().hashCode();
							break;
						}
					}
				}
					
				return MapOverLay.MapUpdateOverLayItem(this.mOverlayObj,
						OverlayItem2MapOverlayItem(item));
			}
		}

		return false;
	}
	
	/**
	 * Moves the item chosen by findPosition to the geographic point under the touch, then sends it
	 * through UpdateItem.
	 */
	public boolean UpdateItemPosition(MotionEvent pos)
	{		
		boolean state = false;
		if (mOverlayItem != null )
		{
			GeoPoint geoPoint = this.mMapView.getProjection().fromPixels((int)pos.getX(), (int)pos.getY());
			this.mOverlayItem.mPoint = geoPoint;
			state =  UpdateItem(mOverlayItem);
		}
		
		return state;
	}

	public void UpdatePriority(int priority)
	{
		MapOverLay.MapUpdateOverLayPriority(this.mOverlayObj, priority);
	}
	
	public void destroy()
	{
		super.destroy();

		this.mAllItems = null;
		this.mIDs = null;
		MapOverLay.MapOverLayDestroy(this.mOverlayObj);
	}
	
	/**
	 * The touch point is passed in as the Rect's left and top. A focus result of 0 means no item
	 * was hit. The return value is moveEnable, which can still be true from an earlier hit or from
	 * setMoveEnable.
	 */
	public boolean findPosition(MotionEvent pos)
	{	
		if (this.mAllItems != null && this.mAllItems.size() > 0)
		{
			Rect rect = new Rect((int)pos.getX(), (int)pos.getY(), 0, 0);
			int[] results = MapGetFocusOverLayItem(rect);
			int focusitem = results.length != 0 ? results[0] : 0;
			
			if (focusitem != 0)
				for (OverlayItem item:(ArrayList<OverlayItem>)mAllItems)
				{
					if (item.hashCode() == focusitem)
					{
						moveEnable = true;
						mOverlayItem = item;
					}
				}
		}
		return moveEnable;
	}

	public GeoPoint getCenter()
	{	
		// Before the map has loaded, the native overlay has no items yet, so the centre is worked
		// out from the cache.
		return LocationTools
			.PositionToGeoPoint(!this.mMapView.getController().isMapLoadFinish() 
			? MapGetCacheGeoCenter(): MapOverLay.MapGetOverLayCenter(this.mOverlayObj));
	}
	
	public int getLatSpanE6()
	{
	    return MapOverLay.MapGetOverLayLatSpan(this.mOverlayObj);
	}

	public int getLonSpanE6()
	{
	    return MapOverLay.MapGetOverLayLonSpan(this.mOverlayObj);
	}
	
	public boolean getMarkerClusterEnable()
	{
	    return mMarkerClusterEnable;
	}
	
	public MarkerClusterOption getMarkerClusterOption()
	{
	    return mMarkerClusterOption;
	}
	
	public boolean getMoveEnable()
	{
		return moveEnable;
	}

	public int getObjectCode()
	{
		return mOverlayObj;
	}


	public boolean getRasterScaleEnable()
	{
	    return this.bRasterScaleEnable;
	}

	public boolean getSupportDragEnable()
	{
		return supportDragEnable;
	}

	public void setIconOwer(boolean iIconOwner)
	{
	    this.bSelfIcon = iIconOwner;
	}

	public int getZoomToShowAllPoi(ArrayList pts, Position ptCenter)
	{
	    return MapOverLay.getZoomToShowAllPoi(this.mOverlayObj, pts, ptCenter);
	}

	public void hide(){
		this.setVisible(false);
		
	}
	
	public boolean isActive(){
		return this.bIsActive;
	}
	
	public boolean isVisible(){
		return this.bIsVisible;
	}
	
	/**
	 * Clusters are tested first when clustering is on; then hit hashes are turned into positions
	 * in mAllItems, for example a hit on the second item gives index 1, and a hash with no match
	 * stays 0. With no hit, the tapped point goes to the GeoPoint onTap. Returns false when the
	 * overlay has no items.
	 */
	public boolean onClickedEvent(int x, int y)
	{	
		boolean state = false;
		if (this.mAllItems != null && this.mAllItems.size() > 0)
		{
			Rect rect = new Rect(x, y, 0, 0);
			if (this.mMarkerClusterEnable)
			{
				MarkerCluster markercluster = MapGetFocusMakerCluster(rect);
				if (markercluster != null)
					return onTap(markercluster);
			}

			int[] results = MapGetFocusOverLayItem(rect);
			if (results.length != 0)
			{	
				int[] m_results = new int[results.length];
				for (int i=0; i < results.length; i++)
				{
					m_results[i] = 0;
					int index = 0;
					for (OverlayItem item:(ArrayList<OverlayItem>)mAllItems)
					{
						if (item.hashCode() == results[i])
						{
							m_results[i] = index;
							break;
						}
						index++;
					}
				}
				return onTap(m_results);
			}
			else
				//此时未点中任何覆盖物
				state = onTap(this.mMapView.getProjection().fromPixels(x, y), 
		                 this.mMapView);
		}
		
		return state;
	}
	
	public void onMapStatusChange(MKMapStatus status)
	{
		
	}
	
	protected boolean onTap(MarkerCluster markerCluster)
	{
		return false;
	}

	protected boolean onTap(GeoPoint geopoint, MapView mapview)
	{
		return false;
	}
	
	protected boolean onTap(int[] indexes)
	{
		return false;
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		return false;
	}
	
	/**
	 * The visibility and active flags only reach the native overlay here; the native status is on
	 * only when both are true.
	 */
	public void refresh(){
		MapOverLay.MapOverlaySetStatus(this.mOverlayObj, isActive() && isVisible());		
	}
	
	public void setActive(boolean active) {
		this.bIsActive = active;	
	}
	
	public void setHighLevel(boolean highlevel)
	{
		this.mHighLevel = highlevel;
	}
	
	public void setMarkerClusterEnable(boolean markerclusterenable)
	{
	    mMarkerClusterEnable = markerclusterenable;
	    MapOverLay.MapOverLaySetMarkerClusterEnable(this.mOverlayObj, 
	      markerclusterenable);
	}
	
	public void setMarkerClusterOption(MarkerClusterOption option)
	{
	    mMarkerClusterOption = option;
	    // The density is first rounded by getDensity and then divided by 1.5: density 2 gives 2 /
	    // 1.5 ≈ 1.33, and 2.5 rounds to 3 and gives 2.
	    float iDensity = this.getDensity(Const.getAppContext().getResources()
		    .getDisplayMetrics().density);
		iDensity = iDensity / 1.5f;
	    MapOverLay.MapOverLaySetMarkerClusterOption(this.mOverlayObj,
	      option,iDensity);
	}
	public void setMoveEnable(boolean iEnableOverlayMove)
	{
	    this.moveEnable = iEnableOverlayMove;
	}

	@Override
	public void setOverlayPriority(int iOverlayPriority)
	{		
	    super.setOverlayPriority(iOverlayPriority);
	    // Keeps the base class priority and the native overlay's priority the same.
	    UpdatePriority(iOverlayPriority);		 
	}
	
	public void setRasterScaleEnable(boolean rasterscaleenable){
	    this.bRasterScaleEnable = rasterscaleenable;
	    MapOverLay.MapOverLaySetRasterScaleEnable(this.mOverlayObj, rasterscaleenable);
	}
	
	public void setSupportDragEnable(boolean supportdragenable)
	{
		this.supportDragEnable = supportdragenable;
	}

	public void setVisible(boolean visible){
		this.bIsVisible = visible;
	}
	
	public void show(){
		this.setVisible(true);
	}
	
	/**
	 * Counts items in the native overlay, so items still waiting in the cache are not included.
	 */
	public int size()
	{
		return MapOverLay.MapGetOverLayItemCount(mOverlayObj);
	}
	
	/**
	 * Pairs an item's hashCode with its marker's hashCode at the time it was added or last
	 * updated.
	 */
	class MarkerID
	{
		public long itemID;
		public long markerID;

		public MarkerID(long itemID, long markerID)
		{
			this.itemID = itemID;
			this.markerID = markerID;
		}
	}
}
