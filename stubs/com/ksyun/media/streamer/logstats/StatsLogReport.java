// Stand-in for the KSYun streamer SDK's StatsLogReport (only its log listener type is used).
package com.ksyun.media.streamer.logstats;

public class StatsLogReport {
    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }
}
