// Stand-in for the KSYun player SDK's KSYMediaRecorderConfig.
package com.ksyun.media.player.recorder;

/**
 * Values are only stored here; nothing reads them.
 */
public class KSYMediaRecorderConfig {
    private int videoBitrate, audioBitrate, keyFrameIntervalSecond;

    public void setVideoBitrate(int bitrate) {
        videoBitrate = bitrate;
    }

    public void setAudioBitrate(int bitrate) {
        audioBitrate = bitrate;
    }

    public void setKeyFrameIntervalSecond(int seconds) {
        keyFrameIntervalSecond = seconds;
    }
}
