/*
 * Lets several views built with the same Context share one MapView: the first SharedMapView made
 * for a Context creates the MapView and stores it in a static table keyed by that Context. Each
 * view keeps its own list of overlays added through it. switchTo moves the shared MapView out of
 * whichever SharedMapView holds it and into this one, deactivates every overlay on the map, then
 * reactivates only this view's overlays. addOverlay, refresh, onPause, onResume and onLayout work
 * through myMapView, so they act only after switchTo has attached the map here.
 */
package com.qualatra.sdk.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.qualatra.sdk.common.Overlay;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class SharedMapView extends ViewGroup {
	/**
	 * Shared by every SharedMapView instance; nothing in this class removes an entry.
	 */
	private static Hashtable mapViewTable = new Hashtable();

	/**
	 * Overlays added through this view, kept in step with the MapView's own list by addOverlay and
	 * removeOverlay.
	 */
	private List mOverlayList = new ArrayList();
	private MapView myMapView = null;

	/**
	 * 
	 * @see android.view.View#View(android.content.Context)
	 */
	public SharedMapView(Context context) {
		super(context);
		// Later views for the same Context reuse the stored MapView, so their attrs and defStyle
		// are not applied to it.
		if (!mapViewTable.containsKey(context)) {
			mapViewTable.put(context, new MapView(context));
		}
	}

	/**
	 * 
	 * @see
	 * android.view.View#View(android.content.Context, android.util.AttributeSet
	 * )
	 */
	public SharedMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!mapViewTable.containsKey(context)) {
			mapViewTable.put(context, new MapView(context, attrs));
		}
	}

	/**
	 * 
	 * @see
	 * android.view.ViewGroup#ViewGroup(android.content.Context, android.util.AttributeSet, int
	 * )
	 */
	public SharedMapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!mapViewTable.containsKey(context)) {
			mapViewTable.put(context, new MapView(context, attrs, defStyle));
		}
	}

	/**
	 * Deactivates every Overlay on the map, including those added by other views; entries that are
	 * not Overlay are skipped.
	 */
	private void DeactivateAllOverlay(MapView mapview) {
		List overlays = mapview.getOverlays();
		Iterator itr;

		if (overlays != null) {

			itr = overlays.iterator();

			while (itr.hasNext()) {
				Object obj = itr.next();
				if (obj instanceof Overlay) {
					((Overlay) obj).setActive(false);
				}
			}
		}
	}

	private void activateAllMyOverlay() {
		Iterator i;

		if (this.mOverlayList != null) {

			i = this.mOverlayList.iterator();

			while (i.hasNext()) {
				Overlay obj = (Overlay) (i.next());

				obj.setActive(true);
			}
		}
	}

	private void addMapView(MapView mapview) {
		if (mapview != null) {
			// The current parent is cast to SharedMapView, so the map must sit in one or in none.
			// The old parent's myMapView is cleared, which turns its map-dependent calls into
			// no-ops.
			SharedMapView parent = (SharedMapView) mapview.getParent();
			if (parent != null) {
				parent.removeView(mapview);
				parent.setMyMapView(null);
			}
			// Index 0 puts the map below any other children of this view.
			this.addView(mapview, 0);

			setMyMapView(mapview);
		}
	}

	/**
	 * 返回指定context所绑定的MapView
	 * 
	 * @return 指定context所绑定的MapView.
	 */
	public static MapView getMapView(Context context) {
		return (MapView) mapViewTable.get(context);
	}

	/**
	 * 向MapView中添加一个Overlay
	 * 
	 * @param
	 *            overlay 待添加的Overlay
	 */
	public void addOverlay(Overlay overlay) {
		// If this view does not hold the map, the overlay is neither added to the map nor tracked.
		MapView mapview = getMyMapView();

		if (mapview != null) {
			mapview.getOverlays().add(overlay);
			this.mOverlayList.add(overlay);
		}
	}

	/**
	 * 从MapView中删除所有通过本视图添加的Overlay
	 */
	public void clearOverlays() {
		while (this.mOverlayList.size() > 0) {
			// Always removes the front entry through removeOverlay, so the map's list and
			// mOverlayList shrink together.
			this.removeOverlay(this.getOverlay(0));
		}
	}

	/**
	 * 获取自己窗口MapView
	 * 
	 * @return 窗口MapView
	 */
	public MapView getMyMapView() {
		return myMapView;
	}

	/**
	 * 获取MapView中的的指定Overlay
	 * 
	 * @param index
	 *            Overlay索引
	 * @return Overlay
	 */
	public Overlay getOverlay(int index) {
		return (Overlay) mOverlayList.get(index);
	}

	/**
	 * 
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		MapView map_view = this.getMyMapView();
		if (map_view != null) {
			// The map fills this view, using its size from the layout bounds.
			map_view.layout(0, 0, r - l, b - t);
		}
	}

	/**
	 * 实现此方法，在主Activity中通过SharedMapView调用它，以实现onPause(MapView)方法
	 */
	public void onPause() {
		MapView mapView = this.getMyMapView();

		if (mapView != null) {
			mapView.onPause();
		}
	}

	/**
	 * 实现此方法，在主Activity中通过SharedMapView调用它，以实现onResume(MapView)方法
	 */
	public void onResume() {
		MapView mapView = this.getMyMapView();

		if (mapView != null) {
			mapView.onResume();
		}
	}

	/**
	 * 添加到SharedMapView中的Overlay数量
	 * 
	 * @return 获取的Overlay数量
	 */
	public int overlaysSize() {
		return mOverlayList.size();
	}

	/**
	 * 刷新地图overlay,新加或者移除overlay之后需要调用此方法，请调用MapView接口
	 */
	public void refresh() {
		MapView mapView = this.getMyMapView();

		if (mapView != null) {
			mapView.refresh();
		}
	}

	/**
	 * 从MapView中移除Overlay
	 * 
	 * @param overlay
	 *            待移除的Overlay
	 */
	public void removeOverlay(Overlay overlay) {
		// Looks the map up by Context rather than through myMapView, so removal works even while
		// another view holds the map.
		MapView mapview = getMapView(this.getContext());

		if (mapview != null) {
			mapview.getOverlays().remove(overlay);
			this.mOverlayList.remove(overlay);
		}
	}

	/**
	 * 设置自己窗口MapView
	 * 
	 * @param myMapView 窗口MapView
	 */
	protected void setMyMapView(MapView myMapView) {
		this.myMapView = myMapView;
	}

	/**
	 * 将共享的MapView挂到本视图，并只激活本视图添加的Overlay
	 */
	public void switchTo() {
		Context context = this.getContext();
		MapView mapview = (MapView) mapViewTable.get(context);

		this.addMapView(mapview);
		// Deactivation must come before activation: this view's overlays are also in the map's
		// list and would otherwise end up inactive.
		this.DeactivateAllOverlay(mapview);
		this.activateAllMyOverlay();
	}
}
