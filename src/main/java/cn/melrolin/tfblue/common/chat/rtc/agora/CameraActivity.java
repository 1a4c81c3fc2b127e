package cn.melrolin.tfblue.common.chat.rtc.agora;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.melrolin.tfblue.common.chat.rtc.ChatVideoActivity;

/**
 * Video inspection call to one person (route /tfblue_rtc_mvc/CameraActivity): the camera push
 * screen of ChatVideoActivity, calling the telephone given as intent_type.
 */
public class CameraActivity extends ChatVideoActivity {

    public static void startActivity(Context context, String telephone) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("intent_type", telephone);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (!intent.hasExtra("phone")) {
            intent.putExtra("phone", intent.getStringExtra("intent_type"));
        }
        super.onCreate(savedInstanceState);
    }
}
