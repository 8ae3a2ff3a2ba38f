/*
 * Stores one shared Message and later sends it through the Handler it names as target.
 */
package com.qualatra.sdk.common;

import android.os.Handler;
import android.os.Message;

public class MessageAdapter
{
	private static Message mMsg = null;
	
	public static void MessageSend()
	{
		// Does nothing until setMessage stores a message whose target is set.
		if(mMsg != null)
		{
			Handler target = mMsg.getTarget();
			if(target != null)
				target.sendMessage(mMsg);
		}
	}
	
	public static void setMessage(Message ReceivedMsg)
	{
		mMsg = ReceivedMsg;
	}
}
