/*
 * Static event hub that links map sub-views to their parent map by an integer map code.
 * setListener stores one SubViewInterface per map code in a lazily created HashMap, and a later
 * call with the same code replaces the earlier one. notice calls only the listener whose key
 * equals the given code, while noticeall calls every registered listener. Until setListener has
 * run once, both notice methods do nothing.
 */
package com.qualatra.sdk.mapapi.map.subview;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SubViewEvent {
	/**
	 * MapView 内部绘制事件的标示
	 */
	public static final int mapview_event_redraw = 100;     //屏幕渲染事件
	public static final int mapview_event_loadfinish = 101; //地图数据刷新事件
	public static final int mapview_event_snapshot = 102;   //地图截屏事件
	
	/**
	 * 内部子view控件标示
	 */	
	public static final int view_map = 1;
	public static final int view_zoomin = 2;
	public static final int view_zoomout = 3;
	public static final int view_compass = 5;
	public static final int view_trafficevent = 6;
	
	/**
	 * Map内部指标事件的标示
	 */
	public static final int view_scale = 4;
	public static final int traffic_event_on = 200;
	public static final int traffic_event_off = 201;
	/**
	 * 任意一各View通过调用Notice将事件发出，主要用于CompassView、MapZoominView、MapZoomoutView发送事件，
	 * 父View根据监听的事件去响应对应的缩放等操作，MapView做绘制图像时也会发动事件给MapView，MapView获取事件的回调
	 * 然后重绘MapView中的地图元素， 仅仅从mListeners查找对应的的view、然后调用回调的响应接口。
	 * @param code
	 * @param value
	 * @param data
	 */	
	private static Map mListeners = null;
	/**
	 * Walks all entries even though keys are unique, so at most one callback runs per call.
	 */
	public static void notice(int code, int value, Object data,int mapCode){
		if (mListeners != null && mListeners.size() > 0) {
			Set set = mListeners.entrySet();
			Iterator iterator = set.iterator();
		    while(iterator.hasNext()){
		      Map.Entry entry =(Map.Entry)iterator.next();
				// The key is cast to Integer and unboxed against the int, so the codes compare by
				// value.
				if((Integer)entry.getKey() == mapCode)
				{
					SubViewInterface view = (SubViewInterface)entry.getValue();
					view.SubViewCallBack(code, value, data);	
				}
		    }
			
		}
	}
	
	public static void noticeall(int code, int value, Object data){
		if (mListeners != null && mListeners.size() > 0) {
			
			Set set = mListeners.entrySet();
			Iterator iterator = set.iterator();
		    while(iterator.hasNext()){
		      Map.Entry entry =(Map.Entry)iterator.next();
					// There is no map-code filter here: each registered listener gets the same
					// code, value and data.
					SubViewInterface view = (SubViewInterface)entry.getValue();
					view.SubViewCallBack(code, value, data);
		    }
		}
	}
	
	/**
	 * 任意一各View必须实现此接口，并将自身作为mListeners传递进来
	 * @param listenter
	 * @param mapCode
	 */
	public static void setListener(SubViewInterface listenter,int mapCode){
		if (mListeners == null) {
			mListeners = new HashMap();
			
		}
		// Putting an existing mapCode overwrites its previous listener, so each map keeps only its
		// latest registration.
		mListeners.put(mapCode, listenter);
	}

	/**
	 * 任意一各View必须实现此接口，父View通过此接口接受消息
	 *
	 */
	public interface SubViewInterface {
		void SubViewCallBack(int code, int value, Object data);
	}

}
