// Stand-in for the Baidu speech demo core's MyRecognizer. No speech engine exists here: what the user says is read
// from the system property tfblue.speech (heard once, as the location stand-in reads tfblue.location). start() makes
// the audio file the parameters name (empty: no audio is recorded) and reports ready; a text said then is recognised
// at once and ends the recognition; stop() ends a recognition that heard nothing; release() ends it for good.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class MyRecognizer {
    private final IRecogListener listener;
    private Map<String, Object> params;
    private boolean listening, released;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.listener = listener;
    }

    public void start(Map<String, Object> params) {
        if (released) return;
        this.params = params;
        listening = true;
        Object outfile = params.get("outfile");
        if (outfile != null) {
            File file = new File(outfile.toString());
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listener.onAsrReady();
        String said = System.getProperty("tfblue.speech");
        if (said != null && !said.isEmpty()) {
            System.clearProperty("tfblue.speech");
            listening = false;
            listener.onAsrFinalResult(said);
            listener.onAsrFinish(true, said);
        }
    }

    public void stop() {
        if (!listening) return;
        listening = false;
        listener.onAsrFinish(false, "");
        listener.onAsrExit();
    }

    public void release() {
        listening = false;
        released = true;
    }
}
