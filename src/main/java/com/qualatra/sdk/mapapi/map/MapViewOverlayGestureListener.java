/*
 * Routes map gestures to the view's overlays. A confirmed single tap is offered to each overlay of
 * the common Overlay type until one handles it. A long press starts a marker drag on the first
 * drag-capable overlay whose findPosition hits. Later long-press scrolls move every overlay in
 * move mode, and the scroll end reports drag end and resets each drag-capable overlay. All other
 * gestures return false or do nothing.
 */
package com.qualatra.sdk.mapapi.map;

import android.view.MotionEvent;

import com.qualatra.sdk.common.PriorityComparator;
import com.qualatra.sdk.platform.comapi.map.base.Overlay;
import com.qualatra.sdk.view.MapEventListener;
import com.qualatra.sdk.view.MyGestureDetector;

import java.util.Collections;
import java.util.List;

class MapViewOverlayGestureListener implements MapEventListener {
	final MapView mapView;

	MapViewOverlayGestureListener(MapView mapview) {
		mapView = mapview;

	}

	public boolean onSingleTapConfirmed(MotionEvent e) {
		// 当对Mark点的指向按下时，循环发送给所有的mark点
		boolean flag = false;
		// 当有图层列表，开始进行优先级排序
		if (mapView.mOverlayList != null) {
			// Sorts the map view's shared list in place, so the new order also holds for later
			// long-press walks over that same list.
			Collections.sort(mapView.mOverlayList, new PriorityComparator());
		} else {
			return flag;
		}

		// 分发至所有图层，直到某一图层处理了该点击
		for (Overlay baseOverlay : (List<Overlay>) mapView.mOverlayList) {
			if (baseOverlay instanceof com.qualatra.sdk.common.Overlay) {
				com.qualatra.sdk.common.Overlay overlay = (com.qualatra.sdk.common.Overlay) baseOverlay;
				// Coordinates are truncated to whole pixels. Overlays of other types are skipped
				// and leave flag unchanged.
				flag = overlay.onClickedEvent((int) (e.getX()), (int) (e.getY()));

				if (flag) {
					break;
				}
			}
		}
		return flag;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
		boolean flag = false;
		if (mapView.mOverlayList == null) {
			return;
		}
		for (Overlay baseOverlay : (List<Overlay>) mapView.mOverlayList) {
			if (baseOverlay instanceof com.qualatra.sdk.common.Overlay) {
				com.qualatra.sdk.common.Overlay overlay = (com.qualatra.sdk.common.Overlay) baseOverlay;
				if (overlay.getSupportDragEnable()) {
					// An overlay already in move mode ends the search without starting a new drag.
					if (overlay.getMoveEnable()) {
						break;
					}
					// findPosition is tried only on drag-capable overlays. The first hit notifies
					// the drag listener with that overlay's item, then stops the loop.
					flag = overlay.findPosition(e);
					if (flag) {
						if (mapView.mMKMarkerDragListener != null) {
							mapView.mMKMarkerDragListener
									.onMarkerDragStart(overlay.mOverlayItem);
						}
						break;
					}
				}
			}
		}
	}

	public void onLongPressScroll(MotionEvent e) {

		if (mapView.mOverlayList == null) {
			return;
		}
		for (Overlay baseOverlay : (List<Overlay>) mapView.mOverlayList) {
			if (baseOverlay instanceof com.qualatra.sdk.common.Overlay) {
				com.qualatra.sdk.common.Overlay overlay = (com.qualatra.sdk.common.Overlay) baseOverlay;
				if (overlay.getSupportDragEnable()) {
					if (overlay.getMoveEnable()) {
						// Unlike the long press, this loop does not stop at the first match, so
						// every overlay in move mode is updated and reported.
						overlay.UpdateItemPosition(e);
						if (mapView.mMKMarkerDragListener != null) {
							mapView.mMKMarkerDragListener
									.onMarkerDrag(overlay.mOverlayItem);
						}
					}
				}

			}
		}
	}

	public void onLongPressScrollEnd(MotionEvent e) {

		if (mapView.mOverlayList == null) {
			return;
		}
		for (Overlay baseOverlay : (List<Overlay>) mapView.mOverlayList) {
			if (baseOverlay instanceof com.qualatra.sdk.common.Overlay) {
				com.qualatra.sdk.common.Overlay overlay = (com.qualatra.sdk.common.Overlay) baseOverlay;
				if (overlay.getSupportDragEnable()) {
					if (overlay.getMoveEnable()) {
						if (mapView.mMKMarkerDragListener != null) {
							mapView.mMKMarkerDragListener
									.onMarkerDragEnd(overlay.mOverlayItem);
						}

					}
					// The reset runs for each drag-capable overlay, moving or not, so the next
					// long press starts with move mode off and no item. The end event is sent
					// before the item is cleared.
					overlay.setMoveEnable(false);
					overlay.mOverlayItem = null;
				}

			}
		}
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	public boolean onScrollEnd(MotionEvent e1, MotionEvent e2) {
		return false;
	}

	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}

	public boolean onMultiPress(MotionEvent e) {

		return false;
	}

	public boolean onMultiTapUp(MyGestureDetector detector) {

		return false;
	}

	public boolean onRotate(MyGestureDetector detector) {
		return false;
	}

	public boolean onRotateBegin(MyGestureDetector detector) {
		return false;
	}

	public void onRotateEnd(MyGestureDetector detector, boolean check) {
	}

	public boolean onScale(MyGestureDetector detector) {
		return false;
	}

	public boolean onScaleBegin(MyGestureDetector detector) {
		return false;
	}

	public void onScaleEnd(MyGestureDetector detector, boolean check) {

	}

}
