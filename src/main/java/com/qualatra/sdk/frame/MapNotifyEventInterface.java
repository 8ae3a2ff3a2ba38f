package com.qualatra.sdk.frame;

/**
 * 
 * 类名称：MapNotifyEventInterface <br>
 * 类描述：地图绘制模块通知接口 <br>
 */
public interface MapNotifyEventInterface {
	
		/**
		 * 地图模块通知事件
		 * @param notifyevent  地图模块通知事件值
		 * @param index 为某类事件标识索引（比如：事件为道路连接路径显示完毕事件，index为序号）
		 */
		public void MapNotifyCallBack(int notifyevent, String index);
}
