/*
 * Bridges speech recognition callbacks to the VoicePresenter. A failure is spoken back to the user
 * as a retry prompt. Recognized text is reported as RET_RECONGNISE and then handed on for
 * geocoding.
 */
package com.qualatra.wenavi.callback;

import android.util.Log;

import com.qualatra.audio.AudioRecongniseError;
import com.qualatra.audio.AudioRecongniseStatus;
import com.qualatra.audio.IAudioRecongniseListener;

/**
 * 语音识别回调
 *
 */
class VoiceRecognizeListener implements IAudioRecongniseListener {
    final VoicePresenter presenter;

    VoiceRecognizeListener(VoicePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(AudioRecongniseError error, int code,
                        String message) {
        presenter.speakText("语音识别失败,请重试", null);
    }

    @Override
    public void onRecongnised(String content) {
        Log.d(VoicePresenter.TAG, "GetGeoCode for: " + content);
        presenter.notifyResult("RET_RECONGNISE", content);
        // This runs after the notification, so listeners receive the raw recognized text before
        // any geocode lookup starts.
        presenter.requestGeoCode(content);
    }

    /**
     * Status changes are deliberately ignored.
     */
    @Override
    public void onStatusChanged(AudioRecongniseStatus status) {

    }
}
