/*
 * Keeps one process-wide list of TouchListener objects and passes each MotionEvent given to
 * onTouchEvent to every registered listener, in order of registration.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.view.MotionEvent;

import java.util.ArrayList;

public class MapTouchEvent
{
	private static ArrayList mListeners = null;
	
	public static void onTouchEvent(MotionEvent event)
	{
		if (mListeners != null && mListeners.size()>0 )
		{
			int len = mListeners.size();
			for (int i = 0; i< len; i++)
			{
				((TouchListener)mListeners.get(i)).onTouchEvent(event);
			}
		}
	}
	
	public static void setTouchListener(TouchListener listener)
	{
		if (mListeners == null)
		{
			mListeners = new ArrayList();
		}
		
		// Duplicates are not checked: a listener added twice gets each event twice, and each
		// removeTouchListener call removes one occurrence.
		mListeners.add(listener);
	}

	public static void removeTouchListener(TouchListener listener)
	{
		if (mListeners != null)
		{
			mListeners.remove(listener);
		}
	}
	
	public interface TouchListener
	{
		void onTouchEvent(MotionEvent event);
	}
}
