/*
 * Turns spoken input into a destination. recongnise starts the recogniser with a
 * VoiceRecognizeListener bound to this presenter, and requestGeoCode sends an address to the
 * geocoder. onGetGeoCodeResult then fills the DestinationModel held by the controller and reports
 * it. speakText plays prompts through the player that is created together with the recogniser.
 */
package com.qualatra.wenavi.callback;

import android.content.Context;

import com.qualatra.audio.AudioPlayer;
import com.qualatra.audio.AudioRecongniser;
import com.qualatra.audio.IAudioGenerateListerner;
import com.qualatra.sdk.mapapi.search.core.GeoCodeObj;
import com.qualatra.sdk.mapapi.search.geocode.GeoCodeResult;
import com.qualatra.sdk.mapapi.search.geocode.GeoCoder;
import com.qualatra.sdk.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.qualatra.sdk.mapapi.search.geocode.ReverseGeoCodeResult;
import com.qualatra.wenavi.model.DestinationModel;

/**
 * 语音输入目的地: 识别的文字(RET_RECONGNISE)经地理编码成为从当前位置出发的目的地(RET_DESTINATION,
 * DestinationModel.toBundle()); 识别失败时语音提示重试, 提示播完或播放失败后为RET_PLAY_ERROR_FINISH
 */
class VoicePresenter implements OnGetGeoCoderResultListener {
    static final String TAG = VoicePresenter.class.getCanonicalName();
    private final Context context;
    private final ControllerKey controller;
    private final GeoCoder geoCoder = GeoCoder.newInstance();
    private AudioRecongniser recongniser = null;
    private AudioPlayer player = null;

    VoicePresenter(Context context, ControllerKey controller) {
        this.context = context;
        this.controller = controller;
        geoCoder.setOnGetGeoCoderResultListener(this);
    }

    void recongnise() {
        // The recogniser and the player are created together on the first call and then reused;
        // speakText needs this first call, because player is null until then.
        if (recongniser == null) {
            recongniser = new AudioRecongniser(context);
            player = new AudioPlayer(context);
        }
        recongniser.start(new VoiceRecognizeListener(this));
    }

    /**
     * 播报text; 没有listener时播完或播放失败后回报RET_PLAY_ERROR_FINISH
     */
    void speakText(String text, IAudioGenerateListerner listener) {
        // A caller's listener replaces the default AudioPlayCallback, so the default
        // RET_PLAY_ERROR_FINISH handling then does not apply.
        player.play(text, listener != null ? listener : new AudioPlayCallback(controller));
    }

    void notifyResult(Object... data) {
        controller.report(data);
    }

    void requestGeoCode(String address) {
        // The lookup is asynchronous; the answer comes back in onGetGeoCodeResult.
        geoCoder.geocode(address);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        DestinationModel destination = (DestinationModel) controller.getModel(DestinationModel.class.getCanonicalName());
        // Nothing is reported when the controller has no DestinationModel or the geocoder found no
        // match.
        if (destination != null && !result.geos.isEmpty()) {
            // Only the first match is used.
            GeoCodeObj geo = (GeoCodeObj) result.geos.get(0);
            // The current position is copied into the start position, so the route begins where
            // the user is when the answer arrives.
            destination.setStartPosition(destination.getCurrentPosition());
            destination.setLongitude(geo.point.getLongitudeE6());
            destination.setLatitude(geo.point.getLatitudeE6());
            // Name and address are joined by a comma, so name A and address B give "A,B".
            destination.setDescription(geo.name + "," + geo.address);
            notifyResult("RET_DESTINATION", destination.toBundle());
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
    }
}
