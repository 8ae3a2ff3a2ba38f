/*
 * Runs a background loop that speaks queued text one item at a time through the controller's audio
 * player. It shares state with NavigationController: isAudioThreadRunning keeps the loop alive,
 * isAudioPlaying gates polling so that a new text is taken only after the flag is cleared, and
 * audioLock lets the wait be cut short by a notify. When the running flag turns false, it stops
 * the player and empties the queue before the thread ends.
 */
package com.qualatra.wenavi.callback;

import android.util.Log;

class AudioPlayRunnable implements Runnable {

    final NavigationController owner;

    AudioPlayRunnable(NavigationController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.d(NavigationController.TAG, "AudioPlay Thread Start...");
        try {
            // Starts from a not-playing state so the first queued text is taken on the first pass.
            owner.isAudioPlaying = false;
            while (owner.isAudioThreadRunning) {
                if (!owner.isAudioPlaying) {
                    String text = owner.pollAudioText();
                    if (text != null) {
                        // Set before play so later passes skip polling until the flag is cleared
                        // again; the listener is given this runnable.
                        owner.isAudioPlaying = true;
                        Log.d(NavigationController.TAG, "Audio:" + text);
                        owner.getAudioPlayer().play(text, new AudioPlayListener(this));
                    }
                }
                synchronized (owner.audioLock) {
                    // Waits at most one second, so a stop request or a new text is seen within
                    // about a second even without a notify on audioLock.
                    owner.audioLock.wait(1000);
                }
            }
            owner.getAudioPlayer().stop();

            if (owner.audioQueue.size() > 0) {
                owner.audioQueue.clear();
            }

            while (owner.audioQueue.size() > 0) {
                if (!owner.isAudioPlaying) {
                    String text = owner.pollAudioText();
                    if (text != null) {
                        owner.isAudioPlaying = true;
                        Log.d(NavigationController.TAG, "Audio:" + text);
                        owner.getAudioPlayer().play(text, new QueuedAudioPlayListener(this));
                    }
                }

                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An interrupt during wait or sleep also lands here, and the thread ends after logging
            // it.
            Log.e(NavigationController.TAG, e.getMessage());
        }

        Log.d(NavigationController.TAG, "AudioPlay Thread teminated");
    }
}
