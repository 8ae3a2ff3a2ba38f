package com.qualatra.sdk.frame;

/**
 * 
 * 类名称：LocateNotifyEventInterface <br>
 * 类描述：定位模块通知接口 <br>
 */
public interface LocateNotifyEventInterface  {
	
		/**
		 * 定位通知事件
		 * @param notifyevent  定位模块通知事件值
		 */
		public void LocateNotifyEventCallBack(int notifyevent);
}
