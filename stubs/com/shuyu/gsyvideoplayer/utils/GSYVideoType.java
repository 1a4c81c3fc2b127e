// Stand-in for GSYVideoPlayer's GSYVideoType: the display ratio shared by the players.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_16_9 = 1;
    private static int showType;

    public static void setShowType(int type) {
        showType = type;
    }
}
