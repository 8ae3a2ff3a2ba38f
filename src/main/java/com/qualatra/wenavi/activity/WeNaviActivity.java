/*
 * Activity that keeps pages in its own stack list and shows only the top one in the content area.
 * openPage pushes a new page. back trims the stack to a given count, hands the result to the new
 * top with setResult, and shows it. The page set through setPageRequest gets back presses, and
 * finishPage makes it the MirrorLink listener.
 */
package com.qualatra.wenavi.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.qualatra.mirrorlink.MirrorLinkManager;

import java.util.ArrayList;

/**
 * 主Activity: 以回退栈管理各页面(Fragment), 并把MirrorLink事件交给当前页面
 */
public class WeNaviActivity extends Activity implements PageNavigator, DialogHost {
	private static final String TAG=WeNaviActivity.class.getCanonicalName();
	/**
	 * Index 0 is the home page, and the last entry is the one on screen.
	 */
	private final ArrayList<WeNaviBaseFragment> pages=new ArrayList<WeNaviBaseFragment>();
	private final MirrorLinkManager mirrorLink=new MirrorLinkManager();
	private PageRequest pageRequest=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs on every creation, so the stack always starts with a fresh home page.
		this.openPage(Page_00000_Fragment.class, null, null);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.mirrorLink.onSessionChanged();
	}

	@Override
	protected void onStop() {
		super.onStop();
		this.mirrorLink.onSessionChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		this.mirrorLink.onDisplayChanged();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// MirrorLink sees each key first; only keys it leaves unhandled reach the default
		// handling.
		return this.mirrorLink.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed() {
		// super is not called, so with no page request a back press does nothing.
		if(this.pageRequest!=null)
			this.pageRequest.onBack();
	}

	/** 打开新页面, 压入回退栈; bundle为页面参数, data交给页面的setResult */
	@Override
	public void openPage(Class pageClass, Bundle bundle, Object data) {
		try {
			// Needs a public no-argument constructor. On failure the error is logged and the stack
			// is unchanged.
			WeNaviBaseFragment page=(WeNaviBaseFragment)pageClass.newInstance();
			page.setArguments(bundle);
			page.setNavigator(this);
			page.setResult(data);
			this.pages.add(page);
			this.show(page);
		} catch (Exception e) {
			Log.e(TAG, "cannot open "+pageClass, e);
		}
	}

	@Override
	public void openPageForResult(int requestCode, Class pageClass, Bundle bundle, Object data) {
		// requestCode is only logged; the page opens just as it does with openPage.
		Log.d(TAG, "open "+pageClass.getSimpleName()+" for result "+requestCode);
		this.openPage(pageClass, bundle, data);
	}

	/** 当前页面出栈, 由新页面代替 */
	@Override
	public void replacePage(Class pageClass, Bundle bundle, Object data) {
		// The stack must hold a page, or removing the last index throws.
		this.pages.remove(this.pages.size()-1);
		this.openPage(pageClass, bundle, data);
	}

	/** 回到首页(栈底), 上面的页面全部出栈 */
	@Override
	public void showPage(Bundle bundle) {
		this.back(1, bundle);
	}

	/** 回到上一页, data交给它 */
	@Override
	public void showPageWithData(Bundle bundle, Object data) {
		// The bundle is not used; only data reaches the previous page.
		this.back(this.pages.size()-1, data);
	}

	/** 关闭当前页面, 回到上一页, bundle交给它 */
	@Override
	public void hidePage(Bundle bundle) {
		// With only the home page left, keep is 0 and the activity finishes.
		this.back(this.pages.size()-1, bundle);
	}

	@Override
	public void setPageRequest(PageRequest request) {
		this.pageRequest=request;
	}

	/** 页面已显示: 此后的MirrorLink事件交给它 */
	@Override
	public void finishPage() {
		this.mirrorLink.setListener(this.pageRequest);
	}

	@Override
	public boolean canGoBack() {
		return this.pages.size()>1;
	}

	/** 栈中只留下keep个页面并显示栈顶; 首页再回退则退出 */
	private void back(int keep, Object result) {
		if(keep<1) {
			this.finish();
			return;
		}
		// Already at that depth, so nothing is removed, shown or delivered.
		if(keep>=this.pages.size())
			return;
		while(this.pages.size()>keep)
			this.pages.remove(this.pages.size()-1);
		// For example, [home, A, B] with keep 2 removes B, then A gets the result and is shown.
		WeNaviBaseFragment page=this.pages.get(keep-1);
		page.setResult(result);
		this.show(page);
	}

	private void show(WeNaviBaseFragment page) {
		// Allows state loss, so page changes still happen after the activity has saved its state.
		this.getFragmentManager().beginTransaction().replace(android.R.id.content, page).commitAllowingStateLoss();
	}
}
