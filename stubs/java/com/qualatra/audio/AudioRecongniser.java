/*
 * Forwards each SpeechRecognizer callback to the listener given to start and reports only the
 * first recognised phrase, treating an empty result as ERROR_NO_MATCH. Error codes map to NO_MATCH
 * or NETWORK, and any other code is reported as OTHER.
 */
package com.qualatra.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

/**
 * Stand-in for the speech SDK's recogniser: it hands recognition to Android's SpeechRecognizer
 * and reports the status, the words recognised or the error to the listener given at the start.
 */
public class AudioRecongniser implements RecognitionListener {
    private final SpeechRecognizer recognizer;
    private IAudioRecongniseListener listener = null;

    public AudioRecongniser(Context context) {
        recognizer = SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(this);
    }

    public void start(IAudioRecongniseListener listener) {
        this.listener = listener;
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        recognizer.startListening(intent);
    }

    public void stop() {
        recognizer.stopListening();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        listener.onStatusChanged(AudioRecongniseStatus.READY);
    }

    @Override
    public void onBeginningOfSpeech() {
        listener.onStatusChanged(AudioRecongniseStatus.SPEAKING);
    }

    @Override
    public void onEndOfSpeech() {
        listener.onStatusChanged(AudioRecongniseStatus.RECONGNISING);
    }

    @Override
    public void onError(int error) {
        AudioRecongniseError kind = AudioRecongniseError.OTHER;
        if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
            kind = AudioRecongniseError.NO_MATCH;
        else if (error == SpeechRecognizer.ERROR_NETWORK || error == SpeechRecognizer.ERROR_NETWORK_TIMEOUT
                || error == SpeechRecognizer.ERROR_SERVER)
            kind = AudioRecongniseError.NETWORK;
        listener.onError(kind, error, "SpeechRecognizer error " + error);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words == null || words.isEmpty())
            onError(SpeechRecognizer.ERROR_NO_MATCH);
        else
            listener.onRecongnised(words.get(0));
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
