/*
 * Hosts an OpenGL ES 2.0 map surface that renders only on request and drives a MapNaviCtrl engine
 * from the GL thread. A caller on another thread sets one of the bRedraw, bUpdate or bFinish flags
 * in mRequestRender, asks for a frame and blocks on a fresh startSignal latch until it is counted
 * down. MyRender.onDrawFrame then reads those flags, calls the matching engine method and clears
 * them. Results the UI must see, a redraw notice and a snapshot Bitmap, go back through
 * mSubViewHandler on the main looper. surfaceChanged records the surface size and sets bScreenSt,
 * which suppresses engine redraws and updates while that size is out of range.
 */
package com.qualatra.sdk.mapapi.map.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.qualatra.sdk.api.Const;
import com.qualatra.sdk.frame.SurfaceCreateFinishInterface;
import com.qualatra.sdk.mapnavictrl.MapNaviCtrl;
import com.qualatra.sdk.tools.LocationTools;
import com.qualatra.sdk.view.GLSurfaceView;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MapNaviView extends GLSurfaceView
{

	protected MapNaviCtrl mMapNaviCtrl = null;
	SurfaceCreateFinishInterface surfacefinishlistener = null;

	private MyRender mRender = null;
	boolean bInit = false;

	// 切换皮肤,横竖屏,截图 绘图
	boolean bRedraw = false;
	// MapNaviCtrl_Update,与ui状态有关
	boolean bUpdate = false;
	// mapStop,mapFinish
	boolean bFinish = false;

	/**
	 * Set by the first surfaceChanged so that the screen diagonal in mCanvsLen is computed only
	 * once.
	 */
	public boolean bMapNaviViewFirst = false;
	/**
	 * True while the surface width or height is zero or larger than mCanvsLen; onDrawFrame then
	 * skips MapNaviCtrl_MapRedraw and MapNaviCtrl_Update.
	 */
	public boolean bScreenSt = false;
	boolean bSnapShoted = false;
	protected Context mContext;// 保存上下文
	protected int mScreenWidth = 0;
	protected int mScreenHeight = 0;
	int glSurfaceViewWidth = 0;
	int glSurfaceViewHeight = 0;
	/**
	 * Screen diagonal in pixels, used as the upper bound for an accepted surface width or height.
	 */
	protected double mCanvsLen = 0;

	public MapNaviView(Context context)
	{

		super(context);
		mContext = context;
		Const.setAppContext(context);
		init();
	}

	public MapNaviView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mContext = context;
		Const.setAppContext(context);
		init();
	}

	private final int Callback_redraw = 0;
	private final int Callback_snapshot = 1;
	Bitmap mBitmap = null;
	/**
	 * Bound to the main looper because onDrawFrame runs on the GL thread; mBitmap is written there
	 * just before the snapshot message is sent, and the handler reads it back on the UI thread.
	 */
	Handler mSubViewHandler = new Handler(
			Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case Callback_redraw:
				SubViewEvent.noticeall(SubViewEvent.view_map, SubViewEvent.mapview_event_redraw, "");
				break;
			case Callback_snapshot:
				SubViewEvent.noticeall(SubViewEvent.view_map, SubViewEvent.mapview_event_snapshot, mBitmap);
				break;
			default:
				break;
			}

		}
	};

	private void init()
	{
		mRender = new MyRender(this);
		// Version 2 matches the GLES20 calls in onDrawFrame, and with when-dirty mode a frame runs
		// only when one of the request methods below asks for it.
		setEGLContextClientVersion(2);
		setPreserveEGLContextOnPause(true);
		setEGLConfigChooser(true);
		setRenderer(mRender);
		// 仅在请求时渲染
		setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	public MapNaviCtrl getMapNaviCtrl()
	{
		return mMapNaviCtrl;
	}

	public static class MyRender implements Renderer
	{
		final MapNaviView mapNaviView;

		public MyRender(MapNaviView naviView)
		{
			mapNaviView = naviView;
		}

		@Override
		public void onDrawFrame(GL10 gl)
		{
			// A frame does nothing until a request method has set bRunMainThread.
			if (mapNaviView.bRunMainThread)
			{
				if (mapNaviView.bRedraw)
				{
					if (mapNaviView.bScreenSt == false)
					{
						mapNaviView.mMapNaviCtrl.MapNaviCtrl_MapRedraw();
						// The redraw notice reaches listeners on the main thread 100 ms after the
						// engine redraw, not at once.
						mapNaviView.mSubViewHandler.sendEmptyMessageDelayed(
								mapNaviView.Callback_redraw, 100);
					}

					// 地图截图,截屏时取Bitmap
					if (true == mapNaviView.bSnapShoted)
					{
						// The pixels are read while bRedraw is set, even when bScreenSt is true.
						// GL rows start at the bottom, so row i is written to row h-1-i, and bits
						// 0-7 swap with bits 16-23 while alpha and green stay: 0xFF112233 becomes
						// 0xFF332211.
						int w = mapNaviView.glSurfaceViewWidth, h = mapNaviView.glSurfaceViewHeight;
						int bitmapBuffer[] = new int[w * h];
						int bitmapSource[] = new int[w * h];
						IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
						intBuffer.position(0);
						GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA,
								GLES20.GL_UNSIGNED_BYTE, intBuffer);
						// 这里主要翻转纹理
						for (int i = 0; i < h; i++)
						{
							for (int j = 0; j < w; j++)
							{
								int texturePixel = bitmapBuffer[i * w + j];
								int blue = (texturePixel >> 16) & 0xff;
								int red = (texturePixel << 16) & 0x00ff0000;
								int pixel = (texturePixel & 0xff00ff00) | red
										| blue;
								bitmapSource[(h - i - 1) * w + j] = pixel;
							}
						}

						mapNaviView.mBitmap = Bitmap.createBitmap(bitmapSource,
								w, h, Bitmap.Config.ARGB_8888);
						mapNaviView.mSubViewHandler
								.sendEmptyMessage(mapNaviView.Callback_snapshot);
					}

				}

				if (mapNaviView.bUpdate == true)
				{
					if (mapNaviView.bScreenSt == false)
					{
						mapNaviView.mMapNaviCtrl.MapNaviCtrl_Update();
					}
				}

				if (mapNaviView.bFinish)
				{
					// Runs once per finish request; clearing bFinish keeps later frames from
					// repeating it.
					mapNaviView.mMapNaviCtrl.MapNaviCtrl_Fini();

					mapNaviView.bFinish = false;
				}

				if (mapNaviView.bInit == false)
				{
					// Engine init runs on the first frame that acts on a request, after any
					// redraw, update or finish in that same frame.
					mapNaviView.mMapNaviCtrl.MapNaviCtrl_Init();
					mapNaviView.bInit = true;
				}
				// Clearing both flags here means one request yields at most one redraw and one
				// update.
				mapNaviView.bRedraw = false;
				mapNaviView.bUpdate = false;
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{

		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
			if (mapNaviView.surfacefinishlistener != null)
			{
				// These queries run on the GL thread, where the new context is current, and their
				// results go to the listener.
				String renderer = gl.glGetString(GL10.GL_RENDERER);
				String vendor = gl.glGetString(GL10.GL_VENDOR);
				String version = gl.glGetString(GL10.GL_VERSION);
				mapNaviView.surfacefinishlistener
						.RenderSurfaceCreateFinishNotifyCallBack(
								renderer, vendor, version);

			}
		}

	}

	/**
	 * Mode 1 asks for a redraw, plus a snapshot if bSnapShoted is set. Mode 2 asks for an engine
	 * update and mode 14 for a finish. Any other mode sets no flag and requests no frame, yet
	 * still waits on the latch. The calling thread blocks until startSignal is counted down, and
	 * an interrupt ends the wait early.
	 */
	public void mRequestRender(int mode)
	{

		bRunMainThread = true;
		// A new latch per call keeps a release meant for an earlier request from letting this call
		// through.
		startSignal = new CountDownLatch(1);

		if (mode == 1)
		{
			bRedraw = true;
			requestRender(true);
		}
		else if (mode == 2)
		{
			bUpdate = true;
			requestRender(false);
		}
		else if (mode == 14)
		{
			bFinish = true;
			requestRender(false);
		}

		try
		{
			startSignal.await();
		} catch (InterruptedException ex)
		{
		}
	}

	/**
	 * No work flag is set, so the frame can only run engine init, and only while bInit is false.
	 */
	public void mRequestRenderInit()
	{
		bRunMainThread = true;
		startSignal = new CountDownLatch(1);
		requestRender(false);
		try
		{
			startSignal.await();
		} catch (InterruptedException ex)
		{
		}
	}

	public void mRequestRenderInitMapSize()
	{
		bRunMainThread = true;
		startSignal = new CountDownLatch(1);
		requestRender(false);
		try
		{
			startSignal.await();
		} catch (InterruptedException ex)
		{
		}
	}

	public void setSnapShotStatus(boolean bSnapShot)
	{
		bSnapShoted = bSnapShot;
	}

	public void setSurfaceCreateFinishListener(
			SurfaceCreateFinishInterface listener)
	{
		surfacefinishlistener = listener;
	}

	public void snapShot()
	{
		// The flag is on only for this one blocking redraw, because mRequestRender returns only
		// after the latch is released.
		setSnapShotStatus(true);
		mRequestRender(1);
		setSnapShotStatus(false);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		if (bMapNaviViewFirst == false)
		{
			bMapNaviViewFirst = true;

			mScreenWidth = LocationTools.getScreenWidth();
			mScreenHeight = LocationTools.getScreenHeight();

			mCanvsLen = Math.hypot(mScreenWidth, mScreenHeight);
		}

		// Example: on a 1080x1920 screen mCanvsLen is about 2202.9, so a surface 3000 wide, or one
		// with a zero side, sets bScreenSt.
		if (width > mCanvsLen || height > mCanvsLen || width == 0
				|| height == 0)
		{
			bScreenSt = true;
		}

		else
		{
			bScreenSt = false;
		}

		// Stored before the call to super so that a snapshot taken later reads the current surface
		// size.
		glSurfaceViewWidth = width;
		glSurfaceViewHeight = height;

		super.surfaceChanged(holder, format, width, height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		super.surfaceCreated(holder);
		if (surfacefinishlistener != null)
		{
			surfacefinishlistener.SurfaceCreateFinishNotifyCallBack();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		super.surfaceDestroyed(holder);
		if (surfacefinishlistener != null)
		{
			surfacefinishlistener.SurfaceDestroyFinishNotifyCallBack();
		}
	}

	// 处理等待曲面渲染
	public void surfaceFinish()
	{
		// The finish event stays set around the engine stop and the mode 14 request that runs
		// MapNaviCtrl_Fini on the GL thread. With no mMapNaviCtrl only the event is toggled.
		super.setFiniEvent(true);

		if (mMapNaviCtrl != null)
		{
			mMapNaviCtrl.MapNaviCtrl_MapStop();
			mRequestRender(14);
		}

		super.setFiniEvent(false);
	}
}
