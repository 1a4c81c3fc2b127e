// Stand-in for GSYVideoPlayer's GSYVideoManager: the shared player options and the window-fullscreen player.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private List<VideoOptionModel> optionModelList = new ArrayList<>();

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> list) {
        optionModelList = list == null ? new ArrayList<>() : list;
    }

    /** Leaves window fullscreen if a player is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.quitWindowFullscreen();
    }
}
