/*
 * Plays the device's default ringtone with a repeating vibration for an incoming call, and stops
 * both. All state is static (a lazily fetched Vibrator, the last started Ringtone and the
 * isVirating flag), so startRingtone, stopRingtone and isRingTonePlay share it. Looping relies on
 * reflection into Ringtone's private player.
 */
package cn.melrolin.tfblue.common.chat.rtc;

import android.app.Service;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import cn.melrolin.tfblue.common.push.PushData;

import com.sellatra.commonlib.base.BaseApplication;

import java.lang.reflect.Field;

/**
 * 来电铃声与振动工具类
 */
public class RingtoneUtils {
    /**
     * Fetched once from the application by getVibrator, which each vibrate and cancel method calls
     * before use.
     */
    private static Vibrator vib;


    public void vibrate(long milliseconds) {
        getVibrator();
        vib.vibrate(milliseconds);
    }

    private static void getVibrator() {
        if (vib == null) {
            vib = (Vibrator) BaseApplication.Companion.getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        }
    }

    public static void vibrate(long[] pattern, int repeat) {
        getVibrator();
        vib.vibrate(pattern, repeat);
    }

    public static void vibrateCancel() {
        getVibrator();
        vib.cancel();
    }

    private static Ringtone ringtone;

    /**
     * Set by startRingtone and cleared only by stopRingtone, so isRingTonePlay stays true after a
     * non-looping ringtone ends.
     */
    static boolean isVirating;

    public static void startRingtone() {
        try {
            Uri ringUrl = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            ringtone = RingtoneManager.getRingtone(BaseApplication.getContext(), ringUrl);
            // If getRingtone returned null, field.get throws a NullPointerException that
            // setRingtoneRepeat does not catch; the catch below logs it, and neither the flag nor
            // the vibration starts.
            setRingtoneRepeat(ringtone);
            isVirating = true;
            // Waits 1 s, then vibrates 1 s on and 1 s off; repeat index 1 restarts from the second
            // entry, so it runs until vibrateCancel.
            vibrate(new long[]{1000L, 1000L, 1000L, 1000L}, 1);
            ringtone.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void stopRingtone() {
        if (ringtone != null && ringtone.isPlaying()) ringtone.stop();
        if (isVirating) isVirating = false;
        try {
            vibrateCancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isRingTonePlay() {
        return (ringtone != null && ringtone.isPlaying()) || isVirating;
    }

    public static PushData pushData;

    // 通过反射让铃声循环播放
    private static void setRingtoneRepeat(Ringtone mRingtone) {
        try {
            // Reads the private mLocalPlayer field of Ringtone. When the field is absent or
            // inaccessible, the error is only logged and the ringtone plays once. A null player
            // is skipped, and the ringtone likewise plays once.
            Field field = Ringtone.class.getDeclaredField("mLocalPlayer");
            field.setAccessible(true);
            MediaPlayer mediaPlayer = (MediaPlayer) field.get(mRingtone);
            if (mediaPlayer != null) mediaPlayer.setLooping(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


}
