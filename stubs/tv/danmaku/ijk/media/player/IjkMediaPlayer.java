// Stand-in for ijkplayer's IjkMediaPlayer (only its option categories are used, as GSYVideoPlayer option keys).
package tv.danmaku.ijk.media.player;

public final class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;
}
