/*
 * Switches an AudioManager between loudspeaker output and earpiece call routing. Only
 * changeToSpeaker is static, so the other two methods need an instance.
 */
package cn.melrolin.tfblue.common.chat.rtc.chatrtc;

import android.media.AudioManager;
import android.os.Build;

/**
 * 设置铃声播放设备类型
 */

public class PlayerManager {
    /**
     * 设置播放类型：MODE_NORMAL 并打开扬声器
     */
    public static void changeToSpeaker(AudioManager audioManager) {
        // 设置模式  MODE_NORMAL   正常
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    /**
     * @category 设置播放类型，扬声器关闭
     */
    public void changeToHeadset(AudioManager audioManager) {
        // Only the speakerphone flag changes here, and the audio mode set earlier stays as it was.
        audioManager.setSpeakerphoneOn(false);
    }

    /**
     * @category 设置通信播放
     */
    public void changeToReceiver(AudioManager audioManager) {
        // 关闭扬声器后切换到通话模式
        audioManager.setSpeakerphoneOn(false);
        // MODE_IN_COMMUNICATION exists from API level 11, so older devices fall back to
        // MODE_IN_CALL.
        if (Build.VERSION.SDK_INT >= 11) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }
}
