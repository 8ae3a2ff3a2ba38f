/*
 * Contract for a host that manages pages by class, each opened with a Bundle and an arbitrary data
 * object, optionally with a request code so a result can come back.
 */
package com.qualatra.wenavi.activity;

import android.os.Bundle;

public interface PageNavigator {
	abstract void openPage(Class pageClass, Bundle bundle, Object data);
	
	abstract void openPageForResult(int requestCode, Class pageClass, Bundle bundle, Object data);
	
	abstract void showPage(Bundle bundle);
	
	abstract void showPageWithData(Bundle bundle, Object data);
	
	abstract void hidePage(Bundle bundle);
	
	abstract void replacePage(Class pageClass, Bundle bundle, Object data);
	
	abstract void setPageRequest(PageRequest request);
	
	abstract void finishPage();
	
	/**
	 * Reports whether a back step to another page is possible.
	 */
	abstract boolean canGoBack();
}
