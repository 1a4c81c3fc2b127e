/*
 * Launches the system video-capture screen once, limited to MAX_SECONDS, and turns its answer into
 * this screen's own result before closing. onCreate starts the capture only on a fresh start, and
 * onActivityResult maps the reply for REQUEST_RECORD onto RESULT_OK or RESULT_CANCELED; the
 * message and HTTP hooks required by BaseActivity do nothing here.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;

import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;

/**
 * Records one short video with the device's camera and returns its content uri as the "uri"
 * extra with RESULT_OK; the caller reads the file path and duration from it. Cancelling returns
 * RESULT_CANCELED.
 */
public class RecorderVideoActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult; replies with any other code go only to super.
     */
    private static final int REQUEST_RECORD = 1;
    private static final int MAX_SECONDS = 30;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity, for example after rotation, already has the capture running, so
        // launching only when there is no saved state avoids opening a second camera screen.
        if (savedInstanceState == null) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, MAX_SECONDS);
            // Video quality 1 asks the capture app for its high-quality setting.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            try {
                startActivityForResult(intent, REQUEST_RECORD);
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_RECORD) {
            // A missing intent and a missing uri both count as a cancel, so RESULT_OK always comes
            // with a non-null "uri".
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                setResult(RESULT_OK, new Intent().putExtra("uri", data.getData()));
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}
