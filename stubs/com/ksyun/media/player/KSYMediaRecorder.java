// Stand-in for the KSYun player SDK's KSYMediaRecorder: records what the player plays. Nothing is decoded here, so
// it keeps its settings and state but writes no file.
package com.ksyun.media.player;

import com.ksyun.media.player.recorder.KSYMediaRecorderConfig;

import java.io.IOException;

public class KSYMediaRecorder {
    private final KSYMediaRecorderConfig config;
    private final String path;
    private KSYMediaPlayer player;
    private boolean recording;

    public KSYMediaRecorder(KSYMediaRecorderConfig config, String path) {
        this.config = config;
        this.path = path;
    }

    public void init(KSYMediaPlayer player) throws IOException {
        this.player = player;
    }

    public void start() {
        recording = player != null;
    }

    public void stop() {
        recording = false;
    }
}
