/*
 * AudioRecord helpers driven by one AudioConfiguration. The same configuration gives both the
 * minimum buffer size and a recorder, and checkMicSupport combines them to test whether recording
 * can start.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.sellatra.commonlib.widget.sopcast_sdk.configuration.AudioConfiguration;

public class AudioUtils {
    /**
     * Probes the mic: it records once into a buffer of minimum size, treats any non-negative read
     * count as success, and always releases the recorder.
     */
    public static boolean checkMicSupport(AudioConfiguration configuration) {
        int bufferSize = getRecordBufferSize(configuration);
        byte[] buffer = new byte[bufferSize];
        AudioRecord audioRecord = getAudioRecord(configuration);
        // A failed start is only logged, so the read result alone decides the answer.
        try {
            audioRecord.startRecording();
        }catch (Exception e) {
            e.printStackTrace();
        }

        int read = audioRecord.read(buffer, 0, bufferSize);
        boolean hasMic = read >= 0;
        try {
            audioRecord.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasMic;
    }


    public static int getRecordBufferSize(AudioConfiguration configuration) {
        final int format = configuration.encoding;
        final int channel = configuration.channelCount;

        // Returns the platform minimum, which is a negative error code for unsupported parameters;
        // a channelCount of 2 selects stereo and any other value mono.
        final int minSize = AudioRecord.getMinBufferSize(configuration.frequency,
                channel == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO, format);
        return minSize;
    }


    public static AudioRecord getAudioRecord(AudioConfiguration configuration) {
        final int format = configuration.encoding;
        final int channel = configuration.channelCount;
        AudioRecord record = null;
        // With aec on, the voice-communication source is used so the platform can apply echo
        // cancellation; otherwise the plain mic source is used.
        int source = configuration.aec ? MediaRecorder.AudioSource.VOICE_COMMUNICATION : MediaRecorder.AudioSource.MIC;
        record = new AudioRecord(source,configuration.frequency,
                channel == 2 ? AudioFormat.CHANNEL_CONFIGURATION_STEREO : AudioFormat.CHANNEL_CONFIGURATION_MONO,format,
                getRecordBufferSize(configuration));
        return record;
    }
}
