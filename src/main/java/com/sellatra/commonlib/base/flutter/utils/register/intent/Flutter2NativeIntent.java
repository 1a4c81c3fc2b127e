/*
 * Handles navigation requests sent from Dart to native pages. Arguments are read once into
 * defaults, then the method name picks an ARouter route: either the car camera page with plate
 * number and image type, or a web page with url and title.
 */
package com.sellatra.commonlib.base.flutter.utils.register.intent;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.base.flutter.utils.plugin.PluginBase;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.util.KayoUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class Flutter2NativeIntent extends PluginBase {

    @Override
    public String channelEvent() {
        return null;
    }

    @Override
    public String channelMethod() {
        return "cn.melrolin.tfblue/flutter2NativeIntent";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        // Defaults of 0 and empty strings are used when Dart omits an argument; a present argument
        // of another type fails the cast.
        int aImgType = 0;
        String aCarNum = "";
        String aUrl = "";
        String aTitle = "";
        if (methodCall.hasArgument("direction")) {
            aImgType = (Integer) methodCall.argument("direction");
        }

        if (methodCall.hasArgument("carNum")) {
            aCarNum = (String) methodCall.argument("carNum");
        }

        if (methodCall.hasArgument("url")) {
            aUrl = (String) methodCall.argument("url");
        }

        if (methodCall.hasArgument("title")) {
            aTitle = (String) methodCall.argument("title");
        }

        switch (methodCall.method) {
            case "gotoCarCamera":
                // The direction argument is passed on as aImgType, and aFirstGotoFlutter is always
                // false for pages opened from here.
                Postcard carPostcard = ARouter.getInstance().build("/tfblue_home_mvc/HomeCleanPage");
                carPostcard.withString("aCarNum", aCarNum)
                        .withInt("aImgType", aImgType)
                        .withBoolean("aFirstGotoFlutter", false);
                carPostcard.navigation();
                // The reply is sent as soon as navigation starts, not when the page closes.
                result.success("");
                break;
            case "gotoWeb":
                if (KayoUtils.useFlutterBoost()) {
                    ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage", aUrl, aTitle);
                } else {
                    ARouterIntent.startActivity("/tfblue_home_mvc/CommonWebPage", aUrl, aTitle);
                }
                result.success("");
                break;
            default:
                result.notImplemented();
                break;
        }
    }
}
