/*
 * Passes the end of audio playback to the UI thread by posting a PlayFinishedRunnable on the
 * fragment's activity. Errors are ignored.
 */
package com.qualatra.wenavi.activity;

import com.qualatra.audio.IAudioGenerateListerner;

class PlayFinishedListener implements IAudioGenerateListerner {
    final Page_00000_Fragment fragment;

    PlayFinishedListener(Page_00000_Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onPlayFinished() {
        // getActivity() is null once the fragment is detached; then nothing is posted.
        if(fragment.getActivity()!=null){
            fragment.getActivity().runOnUiThread(new PlayFinishedRunnable(this));
        }
    }
}
