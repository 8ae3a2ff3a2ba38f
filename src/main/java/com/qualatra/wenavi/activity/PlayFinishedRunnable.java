/*
 * Switches the home page from the welcome text to the prompt, reaching it through the listener's
 * fragment field.
 */
package com.qualatra.wenavi.activity;

class PlayFinishedRunnable implements Runnable {
    final PlayFinishedListener listener;

    PlayFinishedRunnable(PlayFinishedListener playFinishedListener) {
        listener = playFinishedListener;
    }

    @Override
    public void run() {
        listener.fragment.showWelcome(true);
    }
}
