package cn.melrolin.tfblue.ui.smartBlue

import android.util.Log

import com.sellatra.commonlib.util.DLog
import com.ksyun.media.streamer.logstats.StatsLogReport

/**
 * Copies each streamer stats log line to both Logcat and DLog, with no other handling.
 */
internal class VideoPatrolNewActivityOnLogEventListener : StatsLogReport.OnLogEventListener {
    override fun onLogEvent(singleLogContent: StringBuilder) {
        Log.i("VideoPatrolNewActivity", "***onLogEvent : $singleLogContent")
        DLog.i("金山推流OnLogEventListener，，，","$singleLogContent  ")
    }
}
