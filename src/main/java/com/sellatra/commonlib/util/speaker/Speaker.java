package com.sellatra.commonlib.util.speaker;

import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.sellatra.commonlib.base.BaseApplication;

import java.util.Locale;

/**
 * 语音播报. Stand-in for the app's speech engine: reads texts aloud through the platform's own
 * TextToSpeech (Chinese); where the device has no engine the texts are dropped.
 */
public class Speaker {
    private static Speaker instance;
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public static synchronized Speaker share() {
        if (instance == null) instance = new Speaker();
        return instance;
    }

    /** Starts the engine; speak() calls it too when it was not done. */
    public void initSpeaker() {
        if (tts != null) return;
        tts = new TextToSpeech(BaseApplication.Companion.getContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                tts.setLanguage(Locale.CHINA);
                if (pending != null) speak(pending);
            }
            pending = null;
        });
    }

    public void speak(String text) {
        if (text == null || text.isEmpty()) return;
        if (tts == null) initSpeaker();
        if (!ready) {
            pending = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    /** handler: the caller's message handler; the speech engine sends it nothing. */
    public void speak(String text, Handler handler) {
        speak(text);
    }

    public void speakerStop() {
        pending = null;
        if (tts != null && ready) tts.stop();
    }
}
