package com.qualatra.sdk.frame;

/**
 * 
 * 类名称：SurfaceCreateFinishInterface <br>
 * 类描述：开放API的地图Surface创建完毕通知接口  <br>
 */
public interface SurfaceCreateFinishInterface {
	
		/**
		 * 地图Surface创建完毕通知
		 */
		public void SurfaceCreateFinishNotifyCallBack();
		
		/**
		 * 地图Surface销毁完毕通知
		 */				
		public void SurfaceDestroyFinishNotifyCallBack();
		
		/**
		 * 渲染Surface创建完毕通知
		 * @param NetPathURL  网络路径
		 * @param pathsing    路径
		 * @param pathobj     路径
		 */		
		public void RenderSurfaceCreateFinishNotifyCallBack(String NetPathURL, String pathsing,String pathobj);
}
