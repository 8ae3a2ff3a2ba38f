/*
 * Hosts a new MapView as a support-library Fragment's view and passes pause and resume through to
 * it. onCreateView builds the map and registers an empty touch listener with MapTouchEvent, and
 * onDestroyView unregisters that same listener instance. The map exists only after onCreateView,
 * so onPause, onResume and MapFragmentManagerDestroy depend on it having run. The map is destroyed
 * only when the caller calls MapFragmentManagerDestroy, not in onDestroy.
 */
package com.qualatra.sdk.mapapi.map;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.qualatra.sdk.mapapi.map.subview.MapTouchEvent;

public class SupportMapFragment extends Fragment {

	private MapView mMapView = null;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	/**
	 * 提供手势监听接口
	 */
	private MapTouchEvent.TouchListener mTouchListener = new MapTouchEvent.TouchListener() {

		public void onTouchEvent(MotionEvent event) {
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMapView = new MapView(getActivity());
		MapTouchEvent.setTouchListener(mTouchListener);
		return mMapView;
	}

	@Override
	public void onDestroyView() {
		MapTouchEvent.removeTouchListener(mTouchListener);
		super.onDestroyView();
	}

	/**
	 * 在mapfragment销毁时，调用方法，释放资源
	 */
	public void MapFragmentManagerDestroy() {
		mMapView.destroy();
	}

	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 在mapview暂停时，调用方法
	 */
	public void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	/**
	 * 在mapview重新获取时，调用方法
	 */
	public void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * 返回MapView实例.
	 */
	public MapView getMapView() {
		return mMapView;
	}

}
