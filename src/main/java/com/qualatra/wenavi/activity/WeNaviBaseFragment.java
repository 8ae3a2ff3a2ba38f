/*
 * Abstract base for the app's pages: it builds the view in a fixed order, forwards lifecycle
 * events to a Controller, and routes page moves through an optional PageNavigator, doing nothing
 * when none is set. A delayed handler message marks the page ready about a second after the
 * activity is created, and back presses are ignored until then. On resume the page registers
 * itself with the navigator, restyles its view, drains models queued for its class from the
 * controller's ModelRegistry, and reattaches to the controller. The MirrorLink callbacks default
 * to no-ops and to fixed category values that subclasses may override.
 */
package com.qualatra.wenavi.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualatra.mirrorlink.IMirrorLinkManager;
import com.qualatra.mirrorlink.MirrorLinkEvent.DeviceKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.ITUKey;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateAxis;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobRotateDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.KnobShiftDirection;
import com.qualatra.mirrorlink.MirrorLinkEvent.MultimediaKey;
import com.qualatra.wenavi.util.DisplayUtil;
import com.qualatra.wenavi.callback.Controller;
import com.qualatra.wenavi.callback.ControllerKey;
import com.qualatra.wenavi.model.ModelItem;
import com.qualatra.wenavi.model.ModelRegistry;
import com.qualatra.wenavi.model.NaviRequestMessage;
import com.qualatra.wenavi.model.WeNaviApplication;

import java.util.Map;
import java.util.Timer;

public abstract class WeNaviBaseFragment extends Fragment implements PageRequest {
	private static final String TAG=WeNaviBaseFragment.class.getCanonicalName();
	/**
	 * Set from outside through setController; getController returns this field, which may still be
	 * null.
	 */
	private Controller controller=null;
	private PageNavigator navigator=null;
	private Class defaultClass=null;
	/**
	 * Holds whatever was passed to setResult; getResultData hands it back unchanged.
	 */
	private Object resultData=null;
	/**
	 * Only the most recently shown dialog is kept; showDialog and showConfirm dismiss it before
	 * replacing it, and onPause dismisses it too.
	 */
	private ChoiceDialog dialog=null;
    /**
     * Handler built around this fragment; onActivityCreated and onReturnResult post codes 1001 and
     * 1002 through it, the codes that handleMessage branches on.
     */
    protected Handler handler=new MessageHandler(this);
    /**
     * False until message 1001 is handled; onBack does nothing while it is false, and onCreateView
     * resets it for every new view.
     */
    private boolean ready=false;
	/**
	 * initialized becomes true only when message 1000 is handled and is cleared in onPause;
	 * resumed is true between onResume and onPause.
	 */
	boolean initialized=false,resumed=false;
	
	@Override
	public String getClassName() {
		return this.getClass().getCanonicalName();
	}
	
	private Timer timer=null;

	@Override
	public void setController(Controller c) {
		this.controller=c;
	}

	@Override
	public void setNavigator(PageNavigator navigator) {
		this.navigator=navigator;
	}
	
	/**
	 * Hook run right after initData when a view is created, and again on message 1000; empty by
	 * default.
	 */
	public void onDataReady() {
		
	}
	/**
	 * Layout resource to inflate; a value of zero or below makes onCreateView return a null view
	 * and skip all init hooks.
	 */
	protected abstract int getLayoutId();
	
	protected abstract void initView(View view);
	
	/**
	 * Each navigateTo overload forwards to openPage with null for any argument it lacks, and does
	 * nothing when no navigator has been set.
	 */
	public void navigateTo(Class cls, Bundle data){
		if(getNavigator() != null)
			getNavigator().openPage(cls, data, null);
	}
	public void navigateTo(Class cls) {
		if(getNavigator() != null)
			getNavigator().openPage(cls, null, null);
	}
	public void navigateTo(Class cls, Object futureObj) {
		if(getNavigator() != null)
			getNavigator().openPage(cls, null, futureObj);
	}
	public void navigateTo(Class cls, Bundle data, Object futureObj) {
		if(getNavigator() != null)
			getNavigator().openPage(cls, data, futureObj);
	}
	
	/**
	 * Like navigateTo, but uses openPageForResult so the navigator can report back under
	 * requestCode.
	 */
	public void navigate(int requestCode, Class cls, Bundle data, Object futureObj) {
		if(getNavigator() != null)
			getNavigator().openPageForResult(requestCode, cls, data, futureObj);
	}
	
	/**
	 * Uses replacePage rather than openPage; does nothing without a navigator.
	 */
	public void replaceWith(Class cls, Bundle data){
		if(getNavigator() != null)
			getNavigator().replacePage(cls, data,null);
	}

	@Override
	public void setResult(Object rs) {
	    this.resultData = rs;
	}
	public Object getResultData() {
	    return this.resultData;
	}
	public PageNavigator getNavigator() {
		return this.navigator;
	}
	
	/**
	 * 弹出window
	 */
	public void showDialog(String title,String msg,DialogInterface.OnClickListener onclick) {
		// Dismissing first keeps an earlier dialog from staying on screen once the field points at
		// the new one.
		this.dismissDialog();
		(this.dialog=new ChoiceDialog((DialogHost)this.getActivity())).showMessage(title,msg,onclick);
	}
	
	public void showConfirm(String title,String msg,DialogInterface.OnClickListener onclick){
		this.dismissDialog();
		(this.dialog=new ChoiceDialog((DialogHost)this.getActivity())).showConfirm(title,msg,onclick);
	}
	
	public void dismissDialog() {
		if(this.dialog!=null)
			this.dialog.dismiss();
	}
	
	/**
	 * The MirrorLink callbacks below are empty defaults; subclasses override the ones they react
	 * to.
	 */
	@Override
	public void onMirrorLinkClientKnobKeyPush(int repeats) {
	}

	@Override
	public void onMirrorLinkClientKnobKeyPull(int repeats) {
	}

	@Override
	public void onMirrorLinkClientKnobKeyRotate(int repeats,
			KnobRotateAxis axis,
			KnobRotateDirection direction) {
		
	}

	@Override
	public void onMirrorLinkClientKnobKeyShift(int repeats,
			KnobShiftDirection direction) {
		
	}

	@Override
	public void onMirrorLinkClientFunctionKeyDown(int key) {
	
	}

	@Override
	public void onMirrorLinkCkientMultimediaKeyDown(MultimediaKey key) {
		
	}

	@Override
	public void onMirrorLinkClientDeviceKeyDown(DeviceKey key) {
		
	}

	@Override
	public void onMirrorLinkClientITUkeyDown(ITUKey key) {
		
	}

	@Override
	public void onAudioBlocked(IMirrorLinkManager mlm) {
		
	}

	@Override
	public void onAudioUnblocked(IMirrorLinkManager mlm) {
		
	}

	@Override
	public void onFramebufferBlocked(IMirrorLinkManager mlm) {
		
	}

	@Override
	public void onFramebufferUnblocked(IMirrorLinkManager mlm) {
		
	}


	@Override
	public void onDriveModeChange(IMirrorLinkManager mlm) {
		
	}

	@Override
	public void onMicrophoneStatusChanged(IMirrorLinkManager mlm) {
		
	}

	@Override
	public void onNightModeChanged(IMirrorLinkManager mlm) {
		
	}

	/**
	 * Fixed defaults reported to MirrorLink; subclasses override them to declare other categories.
	 */
	@Override
	public int[] getAudioCategory() {
		return new int[]{Integer.MIN_VALUE};
	}

	@Override
	public int getFrameCategory() {
		return 128;
	}

	@Override
	public boolean isHandleAudioBlock() {
		return false;
	}
	@Override
	public boolean isHandleFramebufferBlock() {
		return false;
	}
	
	/**
	 * Styles the given view, or the fragment's own view when passed null (as onResume does); if
	 * both are null nothing happens. The host activity must implement DialogHost or the cast
	 * throws.
	 */
	protected void initViewStyle(View container) {
		View view = container;
		if(view==null) {
			view = this.getView();
		}
		if(view!=null) {
			DisplayUtil.applyStyle((DialogHost)this.getActivity(),(ViewGroup)view);
		}
	}
	
	@Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onAttach");
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onCreate");
    }
	/**
	 * Builds the view status and sends it to the controller before notifying it; with a controller
	 * present, onViewDestroyed is reported here and also from onDestroyView.
	 */
	@Override
	public void onDestroy() {
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onDestroy");
		super.onDestroy();
		this.saveViewStatus();
		if(this.getController()!=null)
			this.getController().onViewDestroyed();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onDestroyView");
		if(this.getController()!=null)
			this.getController().onViewDestroyed();
	}
	@Override
	public void onDetach() {
		super.onDetach();
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onDetach");
	}
	@Override
	public void onPause() {
		// Both flags are cleared first, so initialized becomes true again only once message 1000
		// is handled.
		this.resumed=false;
		this.initialized=false;
		super.onPause();
		if(this.getController()!=null)
			this.getController().onViewPause();
		if(this.dialog!=null)
			this.dialog.dismiss();
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onPause");
	};
	@Override
	public void onResume() {
		this.resumed=true;
		super.onResume();
		// onNavigatorReady runs only when the navigator reports that it can go back.
		if(this.getNavigator()!=null && this.getNavigator().canGoBack())
			this.onNavigatorReady();
		if(this.getNavigator()!=null) {
			// This page becomes the navigator's page request before finishPage is called.
			this.getNavigator().setPageRequest(this);
			this.getNavigator().finishPage();
		}
		this.initViewStyle(null);
		// Queued models are applied before the controller reattaches, so its onViewResume sees a
		// view that is already updated.
		this.applyPendingModels();
		if(this.getController()!=null) {
			this.controller.attachView(this);
			this.controller.onViewResume();
		}
		else {
			Log.e(this.TAG,"Controller NULL!!!!");
		}
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onResume");
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onSaveInstanceState");
	}
	@Override
	public void onStart() {
		super.onStart();
		if(this.getController()!=null)
			this.getController().onViewStart();
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onStart");
	}
	@Override
	public void onStop() {
		// Starts true at construction and is cleared on every stop; nothing here sets it back.
		active = false;
		super.onStop();
		if(this.getController()!=null)
			this.getController().onViewStop();
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onStop");
	}
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onViewStateRestored");
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// About one second after the activity is created, code 1001 is posted; when handled it
		// sets ready and calls onLoadTimeout, which enables back handling.
		handler.sendEmptyMessageDelayed(1001,1000);
		Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onActivityCreated");
	}
	@Override
	public final View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View v=null;
		if( this.getLayoutId()>0 ) {
			this.getController();
			Log.e(TAG,this.hashCode()+" onCreateView called");
			v=inflater.inflate(this.getLayoutId(), container, false);
			this.ready=false;
			if ( v!=null ) {
				this.initViewStyle(v);
				this.initView(v);
				this.initData();
				this.onDataReady();
			}
		}
		return v;
	}
	
	boolean active = true;
	/**
	 * 还原视图状态
	 * @param b
	 */
	public abstract void restoreViewStatus(Bundle b);
	
	/**
	 * Hook called from onResume when the navigator can go back; empty by default.
	 */
	public void onNavigatorReady(){
	}

	public boolean isReady() {
		return this.ready;
	}
	/**
	 * Asks the navigator to hide this page without data; dispatchBundle does the same but passes a
	 * bundle.
	 */
	public void detachNavigator() {
		if(this.getNavigator()!=null) {
			this.getNavigator().hidePage(null);
		}
	}
	@Override
	public void onBack() {
		if( this.isReady() ) {
			Log.e(this.getClass().getCanonicalName(),this.hashCode()+" onBack");
			if(this.getController()!=null) {
				this.getController().onViewBack();
			}
			Bundle sb=this.getSavedBundle();
			if(sb!=null) {
				Log.e(this.getClass().getCanonicalName(),sb.toString());
				ModelItem mi=new NaviRequestMessage(sb);
				if(mi!=null&&"HOME".equals(mi.getType())) {
					if(this.getNavigator()!=null)
						this.getNavigator().showPage(sb);
					return;
				}
				if(mi!=null) {
					Log.e(this.getClass().getCanonicalName(),mi.getType());
				}
			}
			if(this.getNavigator()!=null)
				this.getNavigator().showPageWithData(sb,this.getCachedData());
		}
	}
	public void dispatchBundle(Bundle data) {
		if(this.getNavigator()!=null)
			this.getNavigator().hidePage(data);
	}
	@Override
	public void onReturnResult(Object... data) {
		if ( data.length>0 &&
				data[0].getClass().getCanonicalName().equals(String.class.getCanonicalName()) ) {
			String rt=(String)data[0];
			if ( rt.equals("RET_RESTORE_VIEW_STATUS")
					&& data.length>1 ) {
				this.restoreViewStatus((Bundle)data[1]);
			}
			else if( rt.equals("RET_STARUS") ) {
				if( data.length>1 ) {
					String resultStatus=(String)data[1];
				}
			}
			else if ( rt.equals("RET_ERROR") ) {
				if( data.length>1 ) {
					String errCode=(String)data[1];
					this.getActivity().runOnUiThread(new ErrorToastRunnable(this,errCode));
				}
			}
			else if( rt.equals("RET_NEWWORK_DISABLED") ) {
				Log.d("", "network is enabled");
				handler.sendEmptyMessageDelayed(1002,500);
			}
		}
	}
	
	/**
	 * Returns true only for 1000, which runs onDataReady and marks initialized; 1001 sets ready
	 * and calls onLoadTimeout, 1002 shows a confirm dialog whose button goes to
	 * NetworkSettingsListener, and any other code returns false.
	 */
	public boolean handleMessage(Message msg) {
		if(msg.what == 1000){
			this.onDataReady();//初始化UI数据
			this.initialized=true;
			return true;
		}
		else if(msg.what==1001) {
			this.ready=true;
			this.onLoadTimeout();
			return false;
		}
		else if(msg.what==1002) {
			this.showConfirm("提示", 
					"网络不可用，请设置！",new NetworkSettingsListener(this));
			return false;
		}
		return false;
	}
	/**
	 * Called once per created view, before onDataReady.
	 */
	public abstract void initData(); //在此方法中实现加载数据的工作.
	/**
	 * Called when code 1001 is handled, at the moment ready becomes true.
	 */
	public abstract void onLoadTimeout();
	/**
	 * The default of null means onBack never takes the HOME path unless a subclass supplies a
	 * bundle.
	 */
	protected Bundle getSavedBundle() {
		return null;
	}
	protected Object getCachedData(){ return null; }
	/**
	 * 运行期间各页面共用的数据, 如检索参数
	 */
	public Map<String,Object> getDataCache() {
		// The application object must be a WeNaviApplication, and the fragment must be attached so
		// getActivity is non-null.
		return ((WeNaviApplication)this.getActivity().getApplication()).getDataCache();
	}
	
	/**
	 * When the field is null, it looks up a controller by getControllerName from the application
	 * and calls attachView on it, but still returns the field itself. The navigator must be an
	 * Activity for the cast, and null is returned when no lookup applies.
	 */
	public Controller getController() {
		if ( this.controller==null ) {
			String controllerClass=this.getControllerName();
			if ( controllerClass!=null && controllerClass.length()>0 ) {
				Activity a=(Activity)this.getNavigator();
				if(a!=null) {
					WeNaviApplication wa=(WeNaviApplication)a.getApplicationContext();
					if(wa!=null){
						Controller c=wa.getController(controllerClass);
						if(c!=null) {
							c.attachView(this);
						}
					}
				}
			}
		}
		return this.controller;
	}
	protected String getControllerName() {
		return ControllerKey.class.getCanonicalName();
	}
	protected void applyModel(ModelItem model) {
		
	}
	/**
	 * Pops one model queued under this page's canonical class name from the controller's
	 * ModelRegistry; returns null if there is no controller, no registry or no queued model.
	 */
	protected ModelItem findPendingModel() {
		Controller c=this.getController();
		if ( c!=null ) {
			ModelRegistry r=(ModelRegistry)
				c.getModel(ModelRegistry.class.getCanonicalName());
			if ( r!=null ) {
				return r.popModel(this.getClass().getCanonicalName());
			}
		}
		return null;
	}
	protected void applyPendingModels() {
		ModelItem mi=this.findPendingModel();
		// Calls applyModel for each model returned until findPendingModel yields null.
		while( mi!=null ) {
			this.applyModel(mi);
			mi=this.findPendingModel();
		}
	}
	public abstract Bundle buildViewStatus();
	public void saveViewStatus() {
		Bundle b=this.buildViewStatus();
		// A null result from buildViewStatus means nothing is sent.
		if( b!=null ) {
			this.sendCommand("CMD_SAVE_VIEW_STATUS",b);
		}
	}
	public void sendCommand(Object... data) {
		// Uses the field directly, not getController, so commands are dropped when no controller
		// has been set.
		if ( this.controller!=null ) {
			this.controller.executeCommand(data);
		}
	}

	@Override
	public void onMirrorLinkDeviceDisplayChanged(IMirrorLinkManager mlm) {
		// Posts the reaction to the UI thread; skipped when the fragment has no activity, as is
		// the session callback below.
		if(this.getActivity()!=null) {
			this.getActivity().runOnUiThread(new DisplayChangedRunnable(this));
		}
	}

	@Override
	public void onMirrorLinkSessionChanged(IMirrorLinkManager mlm) {
		if(this.getActivity()!=null) {
			this.getActivity().runOnUiThread(new SessionChangedRunnable(this));
		}
	}

	@Override
	public boolean hasAudio() {
		return true;
	}

	@Override
	public int getAppCategory() {
		return 327680;
	}

}
