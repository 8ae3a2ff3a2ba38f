/*
 * Wraps the renderer passed to setRenderer so a waiting thread can learn when a requested frame
 * has been drawn. The caller supplies a CountDownLatch in startSignal, sets bRunMainThread and
 * waits on the latch; onDrawFrame counts it down after that frame. bPaused tracks onPause and
 * onResume, so setFiniEvent can briefly resume a paused view.
 */
package com.qualatra.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 地图绘制面板: 主线程请求一帧(bRunMainThread)并等待startSignal,渲染线程画完该帧后释放
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {
	public boolean bRunMainThread = false;
	/**
	 * Must be assigned before bRunMainThread becomes true, because onDrawFrame counts it down.
	 */
	public CountDownLatch startSignal = null;
	private boolean bPaused = false;

	public GLSurfaceView(Context context) {
		super(context);
	}

	public GLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setRenderer(final Renderer renderer) {
		super.setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				renderer.onSurfaceCreated(gl, config);
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				renderer.onSurfaceChanged(gl, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				renderer.onDrawFrame(gl);
				if (bRunMainThread) {
					// The flag is cleared before the count down, so each request is released by
					// only one frame.
					bRunMainThread = false;
					startSignal.countDown();
				}
			}
		});
	}

	public void requestRender(boolean bRedraw) {
		requestRender();
	}

	// 结束事件: 暂停状态下也要让结束帧画完
	public void setFiniEvent(boolean bFini) {
		if (bPaused) {
			if (bFini) {
				// Calls super directly so bPaused stays true, and a later setFiniEvent(false)
				// pauses the view again.
				super.onResume();
			} else {
				super.onPause();
			}
		}
	}

	@Override
	public void onPause() {
		bPaused = true;
		super.onPause();
	}

	@Override
	public void onResume() {
		bPaused = false;
		super.onResume();
	}
}
