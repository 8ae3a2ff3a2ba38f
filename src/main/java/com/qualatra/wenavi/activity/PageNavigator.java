package com.qualatra.wenavi.activity;

import android.os.Bundle;

public interface PageNavigator {
	abstract void open(Class pageClass, Bundle bundle, Object data);
	
	abstract void openForResult(int requestCode, Class pageClass, Bundle bundle, Object data);
	
	abstract void show(Bundle bundle);
	
	abstract void show(Bundle bundle, Object data);
	
	abstract void hide(Bundle bundle);
	
	abstract void replace(Class pageClass, Bundle bundle, Object data);
	
	abstract void setPageRequest(PageRequest request);
	
	abstract void close();
	
	abstract boolean canGoBack();
}
