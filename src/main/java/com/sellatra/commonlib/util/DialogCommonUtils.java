/*
 * Shows and hides a shared progress dialog and builds alert dialogs with a confirm button and an
 * optional cancel button. showProgressDialog resolves a usable activity and a text, then hands off
 * to MProgressDialog, and hideProgressDialog dismisses through the same class. showDialog fills a
 * missing title, message or button label from string resources and adapts the caller's listener
 * into click handlers. It then shows the dialog and restyles it through setBtnSize, which reads
 * the buttons and message view from the shown dialog.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.lang.reflect.Field;

public class DialogCommonUtils {

    public static void showProgressDialog(Activity activity, Object content) {
        try {
            // If the given activity is null or finishing, the current activity from
            // BaseApplication is tried instead; if that one is also unusable, nothing is shown.
            if (activity == null || activity.isFinishing()) {
                activity = BaseApplication.Companion.getCurrentActivity2();
                if (activity == null || activity.isFinishing())
                    return;
            }
            String tempContent = "加载中，请稍等";
            // A non-empty String is used as is and an Integer is treated as a string resource id;
            // null, an empty string and any other type keep the default text.
            if (content != null) {
                if (content instanceof String && !TextUtils.isEmpty((String) content)) {
                    tempContent = (String) content;
                } else if (content instanceof Integer) {
                    tempContent = activity.getString((Integer) content);
                }
            }
            MProgressDialog.showProgress(activity, tempContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showProgressDialog(Activity activity) {
        showProgressDialog(activity, null);
    }

    public static void hideProgressDialog() {
        MProgressDialog.dismissProgress();
    }

    //显示异常提示（只有确定，不可取消）
    public static AlertDialog showErrorDialog(Context context, String title, String msg, DialogOKListener listener) {
        // Passes no cancel button and not cancelable, so the confirm button is the only way to
        // close the dialog, and it calls listener.positive().
        return showDialog(context, false, false, title, msg, null, null, listener);
    }

    /**
     * Passed as showDialog's Object listener to receive both buttons; a DialogOKListener receives
     * only the confirm button.
     */
    public interface DialogOKCancelListener {
        void positive();

        void negative();
    }

    public interface DialogOKListener {
        void positive();
    }

    //多功能弹框，msg或submsg不为空均可以任一方式（确定、确定+取消）弹出
    public static AlertDialog showDialog(Context context, boolean showCancel, boolean cancelable, Object msg, Object submsg, Object positive, Object negative, Object listener) {
        AlertDialog dialog = null;
        // A null context returns null without building anything; null is also returned if show()
        // throws below.
        if (context == null) return null;

        // After these defaults, none of msg, submsg, positive or negative is null; each is a
        // String or an Integer resource id the caller passed.
        if (msg == null)
            msg = context.getString(R.string.note);
        if (submsg == null)
            submsg = context.getString(R.string.loading);
        if (positive == null)
            positive = context.getString(R.string.ok);
        if (negative == null)
            negative = context.getString(R.string.cancel);

        DialogInterface.OnClickListener dialogLister = null;
        DialogInterface.OnClickListener dialogLister2 = null;

        // A listener of any other type is ignored and the click handlers stay null, so the buttons
        // only close the dialog.
        if (listener != null) {
            if (listener instanceof DialogOKCancelListener) {
                DialogOKCancelListener listenerTemp = (DialogOKCancelListener) listener;
                dialogLister = (arg0, arg1) -> listenerTemp.positive();
                dialogLister2 = (arg0, arg1) -> listenerTemp.negative();
            } else if (listener instanceof DialogOKListener) {
                DialogOKListener listenerTemp = (DialogOKListener) listener;
                dialogLister = (arg0, arg1) -> listenerTemp.positive();
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // A value that is neither String nor Integer leaves the title unset; the same holds for
        // the message and button labels below.
        if (msg instanceof String)
            builder.setTitle(((String) msg));
        else if (msg instanceof Integer)
            builder.setTitle(((Integer) msg));

        if (submsg instanceof String)
            builder.setMessage(((String) submsg));
        else if (submsg instanceof Integer)
            builder.setMessage(((Integer) submsg));

        if (positive instanceof String)
            builder.setPositiveButton(((String) positive), dialogLister);
        else if (positive instanceof Integer)
            builder.setPositiveButton(((Integer) positive), dialogLister);

        // The cancel button needs both showCancel and a listener; with a DialogOKListener it
        // appears with a null handler, so it only closes the dialog.
        if (showCancel && listener != null) {
            if (negative instanceof String)
                builder.setNegativeButton(((String) negative), dialogLister2);
            else if (negative instanceof Integer)
                builder.setNegativeButton(((Integer) negative), dialogLister2);
        }
        // When false, the back key and touches outside do not close the dialog.
        builder.setCancelable(cancelable);
        try {
            dialog = builder.show();
            // setBtnSize runs inside the try, so a failure while restyling is printed and the
            // already shown dialog is still returned.
            setBtnSize(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    public static void setBtnSize(AlertDialog dialog) {
        // Both buttons get 22dp left and right padding with no vertical padding and 18sp text;
        // confirm uses colorAccent and cancel uses redLite.
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setPadding(DensityUtils.dp2px(BaseApplication.Companion.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.Companion.getContext(), 22), 0);
        button.setTextSize(18);

        button.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        Button button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button2.setPadding(DensityUtils.dp2px(BaseApplication.Companion.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.Companion.getContext(), 22), 0);
        button2.setTextSize(18);

        button2.setTextColor(KayoUtils.getColor(R.color.redLite));

        // 通过反射取得消息视图并设置字号
        try {
            // The dialog does not expose its message TextView, so it is read reflectively through
            // the private mAlert controller and its mMessageView field. Only missing-field and
            // access errors are caught here; other exceptions reach showDialog's catch.
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mAlertController = mAlert.get(dialog);
            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mAlertController);
            mMessageView.setTextSize(18);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

}
