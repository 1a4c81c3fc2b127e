// Stand-in for the KSYun player SDK's hardware-decoder white list: never loaded here (status 0, no hardware
// decoding), so the code keeps software decoding.
package com.ksyun.media.player;

public class KSYHardwareDecodeWhiteList {
    private static final KSYHardwareDecodeWhiteList INSTANCE = new KSYHardwareDecodeWhiteList();

    public static KSYHardwareDecodeWhiteList getInstance() {
        return INSTANCE;
    }

    public int getCurrentStatus() {
        return 0;
    }

    public boolean supportHardwareDecodeH264() {
        return false;
    }

    public boolean supportHardwareDecodeH265() {
        return false;
    }
}
