/*
 * Forwards log lines from Dart to DLog on the logUtils channel, choosing the level from the method
 * name and always replying with an empty string.
 */
package com.sellatra.commonlib.base.flutter.utils.plugin;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.util.DLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PluginLog extends PluginBase {

    @Override
    public String channelEvent() {
        return null;
    }

    @Override
    public String channelMethod() {
        return "cn.melrolin.tfblue/logUtils";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        String method = methodCall.method;
        // Both arguments are cast straight to String, so a non-String tag or msg throws
        // ClassCastException before anything is logged.
        String tag = (String) methodCall.argument("tag");
        String msg = (String) methodCall.argument("msg");

        switch (method) {
            case "Log0":
                DLog.i(tag, msg);
                result.success("");
                break;
            case "Log1":
                DLog.d(tag, msg);
                result.success("");
                break;
            case "Log2":
                DLog.v(tag, msg);
                result.success("");
                break;
            case "Log3":
                DLog.w(tag, msg);
                result.success("");
                break;
            case "Log4":
                DLog.e(tag, msg);
                result.success("");
                break;
            // Unknown method names still log, at info level like Log0, and still succeed.
            default:
                DLog.i(tag, msg);
                result.success("");
                break;
        }
    }
}
