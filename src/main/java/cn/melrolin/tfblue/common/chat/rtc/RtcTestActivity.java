/*
 * Test screen with two buttons: one opens ChatVideoActivity, the other reads the input text aloud
 * through the shared Speaker. When the input is empty, a fixed sample sentence is spoken instead.
 * The views are looked up in onCreate right after setContentView, and both click listeners use
 * those fields. The message and HTTP callbacks have no body, so this screen reacts only to the two
 * buttons.
 */
package cn.melrolin.tfblue.common.chat.rtc;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.speaker.Speaker;

/**
 *  语音/视频对接测试
 */
public class RtcTestActivity extends BaseActivity {

    private static final String TAG = "RtcTestActivity";

    /**
     * Holds this activity so the anonymous click listener can pass it as the Context for the
     * launch, because inside the listener `this` is the listener itself.
     */
    BaseActivity activity;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtc_test);
        activity  = this;

        // These lookups only find the views after setContentView has inflated the layout; called
        // earlier, the fields would be null and the listeners below would fail.
        mInput = (EditText)findViewById(R.id.mInput);
        callIn = (Button) findViewById(R.id.callIn);
        speaker = (Button) findViewById(R.id.speaker);

        callIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.startActivity(activity,ChatVideoActivity.class,null);
            }
        });

        speaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                // On an empty field, the sample sentence is both spoken and written back into the
                // field, so it stays visible and is read again on the next press.
                if (TextUtils.isEmpty(mInput.getText())) {
                    text = "百度语音，面向广大开发者永久免费开放语音合成技术。";
                    mInput.setText("百度语音，面向广大开发者永久免费开放语音合成技术。");
                }
                Speaker.share().speak(text);
            }
        });

    }

    private Button callIn;
    private Button speaker;
    protected EditText mInput;

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int type, int subType, Object responseObj) {

    }

    @Override
    public void httpCallBackListenerError(int type, int subType, Object object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
