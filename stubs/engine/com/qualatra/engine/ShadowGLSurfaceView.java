// Stand-in for the GL surface that hosts the drawing of the native engine library navinfoMapSDK:
// no GL thread; the surface is created and sized when the view is laid out, and each requested frame
// runs the renderer at once, on the caller's thread.
package com.qualatra.engine;

import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

@Implements(GLSurfaceView.class)
public class ShadowGLSurfaceView extends org.robolectric.shadows.ShadowGLSurfaceView {
	/** A GL10 that names itself and does nothing else. */
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] { GL10.class },
			new InvocationHandler() {
				public Object invoke(Object proxy, Method method, Object[] args) {
					return method.getReturnType() == String.class ? "navinfoMapSDK stand-in" : null;
				}
			});

	@RealObject
	private GLSurfaceView view;
	private GLSurfaceView.Renderer renderer;
	private int width = -1, height = -1;

	@Implementation
	protected void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
		view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
				if (width < 0)
					for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks()))
						callback.surfaceCreated(getFakeSurfaceHolder());
				if (v.getWidth() != width || v.getHeight() != height) {
					width = v.getWidth();
					height = v.getHeight();
					getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, width, height);
				}
			}
		});
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
			}

			public void onViewDetachedFromWindow(View v) {
				if (width >= 0)
					for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(getFakeSurfaceHolder().getCallbacks()))
						callback.surfaceDestroyed(getFakeSurfaceHolder());
				width = height = -1;
			}
		});
	}

	/**
	 * The render mode is ignored, unlike GLSurfaceView, which keeps redrawing in
	 * RENDERMODE_CONTINUOUSLY; here a frame is drawn only when requestRender is called.
	 */
	@Implementation
	protected void setRenderMode(int renderMode) {
	}

	@Implementation
	protected void requestRender() {
		renderer.onDrawFrame(GL);
	}

	@Implementation
	protected void surfaceCreated(SurfaceHolder holder) {
		// The renderer gets a null EGLConfig here, unlike GLSurfaceView, which passes the chosen
		// config.
		renderer.onSurfaceCreated(GL, null);
	}

	@Implementation
	protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		renderer.onSurfaceChanged(GL, w, h);
	}

	@Implementation
	protected void surfaceDestroyed(SurfaceHolder holder) {
	}
}
