package com.qualatra.audio;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

/**
 * Stand-in for the speech SDK's player: it hands the text to Android's TextToSpeech and reports
 * the end of the playback, or its failure, to the listener given with the text.
 */
public class AudioPlayer extends UtteranceProgressListener {
    private final TextToSpeech tts;
    private IAudioGenerateListerner listener = null;

    public AudioPlayer(Context context) {
        tts = new TextToSpeech(context, null);
        tts.setOnUtteranceProgressListener(this);
    }

    public void play(String text, IAudioGenerateListerner listener) {
        this.listener = listener;
        if (tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, text) != TextToSpeech.SUCCESS)
            onError(text);
    }

    public void stop() {
        tts.stop();
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public void onDone(String utteranceId) {
        if (listener != null)
            listener.onPlayFinished();
    }

    @Override
    public void onError(String utteranceId) {
        if (listener != null)
            listener.onError("TextToSpeech failed: " + utteranceId);
    }
}
