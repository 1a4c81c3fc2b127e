package cn.melrolin.tfblue.common.chat.rtc;

import com.baidu.aip.asrwakeup3.core.mini.ActivityMiniRecog;

/**
 *  语音识别页面
 */
public class VoiceRecognitionActivity extends ActivityMiniRecog {
}
