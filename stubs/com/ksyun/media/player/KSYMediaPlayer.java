// Stand-in for the KSYun player SDK's KSYMediaPlayer: the player behind a KSYTextureView (no decoding here).
package com.ksyun.media.player;

public class KSYMediaPlayer implements IMediaPlayer {
    public static final int MEDIA_INFO_BUFFERING_START = 701;
    public static final int MEDIA_INFO_BUFFERING_END = 702;

    public enum KSYDecodeMode { KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_AUTO }
}
