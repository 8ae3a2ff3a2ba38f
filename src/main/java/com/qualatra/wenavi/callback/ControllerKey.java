package com.qualatra.wenavi.callback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.qualatra.wenavi.activity.PageRequest;
import com.qualatra.wenavi.model.ModelRegistry;

import java.util.HashMap;

/**
 * 默认控制器: 执行页面发来的命令(args[0]为CMD_...),
 * 结果(data[0]为RET_...)在主线程交给当前页面的onReturnResult
 */
public class ControllerKey extends Handler implements Controller {
    private static final String TAG = ControllerKey.class.getCanonicalName();
    private final ModelRegistry registry = new ModelRegistry();
    private final HashMap<String, Bundle> viewStatus = new HashMap<String, Bundle>();
    private PageRequest view = null;

    public ControllerKey() {
        super(Looper.getMainLooper());
    }

    @Override
    public void executeCommand(Object... args) {
        String cmd = (String) args[0];
        if ("CMD_SAVE_VIEW_STATUS".equals(cmd)) {
            if (view != null) {
                viewStatus.put(view.getClassName(), (Bundle) args[1]);
            }
        } else {
            Log.e(TAG, "unknown command " + cmd);
        }
    }

    @Override
    public Object getModel(String key) {
        return ModelRegistry.class.getCanonicalName().equals(key) ? registry : null;
    }

    /**
     * 页面显示时调用: 此后的结果交给它; 有保存的视图状态时还原
     */
    @Override
    public void attachView(PageRequest request) {
        view = request;
        request.setController(this);
        Bundle status = viewStatus.remove(request.getClassName());
        if (status != null) {
            report("RET_RESTORE_VIEW_STATUS", status);
        }
    }

    /**
     * 结果交给当前页面(主线程)
     */
    public void report(Object... data) {
        obtainMessage(0, data).sendToTarget();
    }

    @Override
    public void handleMessage(Message msg) {
        if (view != null) {
            view.onReturnResult((Object[]) msg.obj);
        }
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onViewStart() {
    }

    @Override
    public void onViewStop() {
    }

    @Override
    public void onViewPause() {
    }

    @Override
    public void onViewResume() {
    }

    @Override
    public void onViewDestroyed() {
    }

    @Override
    public void onViewBack() {
    }
}
