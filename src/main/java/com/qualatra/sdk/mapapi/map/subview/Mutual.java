/*
 * Keeps one static list of sub-view callbacks shared across the process. The map calls
 * ResumeNotify or PauseNotify to pass its code to each registered listener, in the order they were
 * added.
 */
package com.qualatra.sdk.mapapi.map.subview;

import java.util.ArrayList;

/**
 * map与子View之间互调的消息传递
 *
 */
public class Mutual {
	/**
	 * Created on the first setListener call and never cleared; the same listener can be added more
	 * than once.
	 */
	private static ArrayList mAllListener = null;
	
	/**
	 * 在map中使用，call子View的MutuanResumeNotify
	 * @param code
	 */
	public static void ResumeNotify(int code){
		// With no listener registered, the call returns without doing anything.
		if (mAllListener != null && mAllListener.size() > 0) {
			for (Object value : mAllListener) {
				MutualInterface work = (MutualInterface)value;
				if (work != null) {
					work.MutuanResumeNotify(code);
				}
			}
		}
	}
	
	/**
	 * 在map中使用，call子View的MutuanPauseNotify
	 * @param code
	 */
	public static void PauseNotify(int code){
		if (mAllListener != null &&mAllListener.size() >0) {
			for (Object value : mAllListener) {
				MutualInterface work = (MutualInterface)value;
				if (work != null) {
					work.MutuanPauseNotify(code);
				}
				
			}
		}
	}
	
	/**
	 * 在子View中使用，来设置回调，（子View都必须实现此接口）
	 * @param listenter
	 */
	public static void setListener(MutualInterface listenter){
		if(mAllListener == null)
			mAllListener = new ArrayList();
		
		mAllListener.add(listenter);
	}
	
	/**
	 * Removes by position, not by listener. An index past the end throws from ArrayList unless the
	 * list is null or empty.
	 */
	public static void removeListener(int index){
		if (mAllListener  != null && mAllListener.size() > 0) {
			mAllListener.remove(index);
		}
		
	}

	public interface MutualInterface {
		/**
		 * map触发，子View的恢复
		 * @param code
		 */
		void MutuanResumeNotify(int code);
		/**
		 * map触发，子View的暂停
		 * @param code
		 */
		void MutuanPauseNotify(int code);
	}
}
