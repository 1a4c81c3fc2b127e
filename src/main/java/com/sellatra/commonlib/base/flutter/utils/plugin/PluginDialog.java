/*
 * Native side of a Dart channel that shows and hides a progress dialog and shows short or long
 * success, error and info toasts through MProgressDialog. Each call reads its optional msg and
 * showLong arguments and makes sure it has a usable activity. It then dispatches on the method
 * name and replies with an empty string, or with notImplemented for an unknown name.
 */
package com.sellatra.commonlib.base.flutter.utils.plugin;

import androidx.annotation.NonNull;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class PluginDialog extends PluginBase {

    public static final String showDialog = "showDialog";

    public static final String showSuccessToast = "showSuccessToast";
    public static final String showErrorToast = "showErrorToast";
    public static final String showInfoToast = "showInfoToast";

    public static final String showSuccessToastLong = "showSuccessToastLong";
    public static final String showErrorToastLong = "showErrorToastLong";
    public static final String showInfoToastLong = "showInfoToastLong";

    public static final String hideDialog = "hideDialog";

    @Override
    public String channelEvent() {
        // Only the method channel is used by this plugin, so no event channel name is given.
        return null;
    }

    @Override
    public String channelMethod() {
        return "cn.melrolin.tfblue/showDialog";
    }

    @Override
    public void onMethodCall(@NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        Object msg = methodCall.argument("msg");
        Object sl = methodCall.argument("showLong");

        // A missing or finishing activity is replaced by the one BaseApplication reports as the
        // current Flutter activity before any dialog or toast is shown.
        if (null == activity || activity.isFinishing()) {
            activity = BaseApplication.Companion.getFlutterActivity();
        }

        // A non-String msg shows nothing, but the call still succeeds, so Dart gets no error for a
        // bad argument.
        if (methodCall.method.equals(showDialog)) {
            if (msg instanceof String) {
                MProgressDialog.showProgress(activity, (String) msg);
            }
            result.success("");
        } else if (methodCall.method.equals(hideDialog)) {
            MProgressDialog.dismissProgress();
            result.success("");
        } else {
            // showLong is true only when the showLong argument is a Boolean true; a missing
            // argument or one of another type falls back to a short toast.
            boolean showLong;
            if (methodCall.method.equals(showSuccessToast)) {
                if (sl instanceof Boolean) {
                    showLong = (boolean) sl;
                } else {
                    showLong = false;
                }
                if (msg instanceof String) {
                    if (showLong) {
                        // Only the success toast checks the activity again here, and it skips the
                        // toast when the activity is still missing or finishing after the fallback
                        // above.
                        if (null != activity && !activity.isFinishing()) {
                            MProgressDialog.showToastLongOk(activity, (String) msg);
                        }
                    } else {
                        if (null != activity && !activity.isFinishing()) {
                            MProgressDialog.showToastShortOk(activity, (String) msg);
                        }
                    }
                }
                result.success("");
            } else if (methodCall.method.equals(showErrorToast)) {
                if (sl instanceof Boolean) {
                    showLong = (boolean) sl;
                } else {
                    showLong = false;
                }

                if (msg instanceof String) {
                    if (showLong) {
                        MProgressDialog.showToastLongNok(activity, (String) msg);
                    } else {
                        MProgressDialog.showToastShortNok(activity, (String) msg);
                    }
                }
                result.success("");
            } else if (methodCall.method.equals(showInfoToast)) {
                if (sl instanceof Boolean) {
                    showLong = (boolean) sl;
                } else {
                    showLong = false;
                }
                if (msg instanceof String) {
                    if (showLong) {
                        MProgressDialog.showToastLongInfo(activity, (String) msg);
                    } else {
                        MProgressDialog.showToastShortInfo(activity, (String) msg);
                    }
                }
                result.success("");
            } else result.notImplemented();
        }
    }

    private void showDialog(String title, String content) {
        if (KayoUtils.useFlutterBoost()) {
            IntentUtils.sendShowDialogBroadcast(BaseApplication.Companion.getContext(),
                    Define.BROADCAST_SHOW_DIALOG, title, content);
        }
    }
}
