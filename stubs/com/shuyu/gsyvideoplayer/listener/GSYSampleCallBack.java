// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player's callbacks, each doing nothing unless overridden.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onClickBlank(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickStopFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
