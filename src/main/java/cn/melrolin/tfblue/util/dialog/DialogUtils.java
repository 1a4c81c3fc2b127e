/*
 * Shows and hides the app's dialogs from static calls: a loading indicator, question and error
 * alerts, a text input alert, and two dialogs for an exhaust site that lead to a video call. Each
 * loading call goes through one private instance: init stores the Context and, only when
 * showKayoDialog is true, builds a custom progress Dialog; otherwise an Activity context is routed
 * to MProgressDialog. Alert overloads funnel into the eight-argument showDialog, which fills in
 * default texts, wires the listeners and restyles the buttons through setBtnSize. The exhaust
 * menu's video option queries the server and, on reply, opens showUrbanVideoCallDialog, which
 * checks the socket and permissions before starting the camera screen.
 */
package cn.melrolin.tfblue.util.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.chat.rtc.agora.CameraActivity;
import cn.melrolin.tfblue.ui.comon.widget.CircleProgress;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.ui.urban.UrbanAssignCheck2Activity;
import cn.melrolin.tfblue.ui.urban.UrbanReportActivity;
import cn.melrolin.tfblue.util.ToastUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.urban.exhaust.ExhaustItem;
import com.sellatra.commonlib.bean.urban.exhaust.VideoCallUser;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 进度显示对话框
 * 进度loading
 */
public class DialogUtils {

    /**
     * Custom progress dialog, built by init only in showKayoDialog mode. It lives across calls and
     * is set back to null by hideProgressDialog, so the next init builds a fresh one for whatever
     * Context is passed then.
     */
    private Dialog progressDialog;

    /**
     * Context from the most recent static call, overwritten on every call; the instance methods
     * read strings, colors and the Activity check from it.
     */
    private Context context;

    /**
     * Created eagerly, so every static entry point shares this one instance and its dialog state.
     */
    private static DialogUtils instance = new DialogUtils();

    /**
     * Chooses the backend for loading dialogs: true uses the custom progressDialog, false uses
     * MProgressDialog; init, showProgressDialog and hideProgressDialog each branch on it.
     */
    private static boolean showKayoDialog = false;

    private DialogUtils() {
    }

    private static DialogUtils getInstance() {
        return instance;
    }

    /**
     * Builds the dialog only when the flag is set, no dialog exists yet and the context is
     * non-null. Because an existing dialog is kept, a dialog made for an earlier Context is reused
     * even when a different context is passed, until a hide clears it.
     */
    private DialogUtils init(Context context) {
        this.context = context;
        if (showKayoDialog) {
            if (progressDialog == null && context != null) {
                progressDialog = new Dialog(context, R.style.progress_dialog);
                progressDialog.setContentView(R.layout.widget_progress_dialog);
            }
        }
        return this;
    }

    /**
     * msg may be a String or an Integer string resource id; null becomes the loading string.
     * context must be non-null here, since resources are read from it before any null check. type
     * 0 picks the plain bar, any other value the circular gauge.
     */
    private void showProgressDialog(Object msg, int type) {
        if (msg == null) {
            msg = context.getString(R.string.loading);
        }
        // In MProgressDialog mode only an Activity context shows anything; a non-Activity context
        // falls through to the null check below and returns there unless a custom dialog was built
        // earlier.
        if (!showKayoDialog) {
            if (context instanceof Activity) {
                String tempMsg = context.getString(R.string.loading);
                // Example: msg = R.string.loading as an Integer resolves through getString; a
                // value that is neither String nor Integer keeps the default loading text.
                if (msg instanceof String) {
                    tempMsg = (String) msg;
                } else if (msg instanceof Integer) {
                    tempMsg = context.getString((int) msg);
                }
                MProgressDialog.showProgress(context, tempMsg);
                return;
            }
        }
        // Reached in showKayoDialog mode or with a non-Activity context; with no dialog built
        // there is nothing to show.
        if (progressDialog == null) {
            return;
        }

        // These four colors are used only by the circular gauge when type is not 0.
        int pColor = context.getResources().getColor(R.color.colorAccent);
        int prePColor = context.getResources().getColor(R.color.grey);
        int circleColor = context.getResources().getColor(R.color.white);
        int textColor = context.getResources().getColor(R.color.colorAccent);

        // The back key may close the dialog, but touching outside it may not.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            // The transparent window background is skipped for the application context, matching
            // the show step below, which also refuses that context.
            if (context != null && !(context instanceof BaseApplication)) {
                try {
                    dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        TextView id_tv_loadingmsg = progressDialog.findViewById(R.id.id_tv_loadingmsg);
        if (msg instanceof String) {
            id_tv_loadingmsg.setText((String) msg);
        } else if (msg instanceof Integer) {
            id_tv_loadingmsg.setText((int) msg);
        }

        ProgressBar pb = progressDialog.findViewById(R.id.pb);
        CircleProgress pbc = progressDialog.findViewById(R.id.pbc);

        // Both indicators are hidden first so exactly one is visible after the branch below, even
        // when a reused dialog last showed the other kind.
        pb.setVisibility(View.INVISIBLE);
        pbc.setVisibility(View.INVISIBLE);

        if (0 == type) {
            pb.setVisibility(View.VISIBLE);
        } else {
            // The gauge is restyled and reset to 0 on every show; updateProgressDialog advances it
            // from there.
            pbc.setVisibility(View.VISIBLE);
            pbc.setTextColor(textColor).setCircleBackgroud(circleColor).setPreProgress(prePColor).setProgress(pColor).setPaddingscale(0.8f);
            pbc.setValue(0);
        }

        try {
            // Showing needs a non-application context; an already visible dialog is not shown
            // again, and any exception from show is printed instead of thrown.
            if (context != null && !(context instanceof BaseApplication)) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * value is a percentage for the circular gauge. Example: 40 moves the gauge to 40; 100 or more
     * also schedules hideProgressDialog 100 ms later on the main handler, so the full gauge is
     * briefly seen. With no custom dialog the call does nothing.
     */
    private void updateProgressDialog(int value) {
        if (progressDialog == null) {
            return;
        }

        CircleProgress pbc = progressDialog.findViewById(R.id.pbc);
        pbc.setValue(value);
        if (value >= 100) {
            BaseApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            }, 100);
        }
    }

    /**
     * In MProgressDialog mode only that dialog is dismissed. Otherwise the custom dialog is
     * dismissed, cancelled and dropped, so the next init builds a new one bound to the new
     * Context.
     */
    private void hideProgressDialog() {
        if (!showKayoDialog) {
            MProgressDialog.dismissProgress();
            return;
        }

        if (progressDialog == null) {
            return;
        }
        try {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a custom dialog exists and is not showing; with no dialog built it returns
     * false.
     */
    public static boolean isProgressDialogHide() {
        Dialog progressDialog = getInstance().progressDialog;
        return progressDialog != null && !progressDialog.isShowing();
    }

    /**
     * msg is a String or a string resource id; type 0 shows the plain bar, any other value the
     * circular gauge that updateProgressDialog drives.
     */
    public static void showProgressDialog(Context context, Object msg, int type) {
        getInstance().init(context).showProgressDialog(msg, type);
    }

    public static void showProgressDialog(Context context, Object msg) {
        getInstance().init(context).showProgressDialog(msg, 0);
    }

    /**
     * The only show overload that ignores a null context and a finishing Activity instead of going
     * on to show.
     */
    public static void showProgressDialog(Context context) {
        if (context != null) {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            getInstance().init(context).showProgressDialog(null, 0);
        }
    }

    /**
     * Re-runs init with the given context before updating, so the stored context follows the
     * latest caller.
     */
    public static void updateProgressDialog(Context context, int value) {
        getInstance().init(context).updateProgressDialog(value);
    }

    /**
     * With the application context the MProgressDialog is dismissed at once, without a thread
     * switch.
     */
    public static void hideProgressDialog(final Context context) {
        if (KayoUtils.BaseApplicationContext(context)) {
            MProgressDialog.dismissProgress();
            return;
        }
        // 非主线程时切换到主线程关闭
        if (android.os.Process.myTid() != BaseApplication.getMainTid()) {
            // init runs inside the posted task, so the stored context is set and the dialog is
            // closed together on the UI thread.
            ThreadManager.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getInstance().init(context).hideProgressDialog();
                }
            });
        } else {
            getInstance().init(context).hideProgressDialog();
        }
    }


    /**
     * Shared by every call to showDialogWithMessage. While it is non-null, a later call only
     * changes the builder's title, message and buttons and shows nothing. It is reset to null from
     * a button click, when showing fails, or when the Activity it was shown on is finishing or
     * destroyed, so one question dialog is open at a time. The listener must be non-null, because
     * both buttons call it.
     */
    private static AlertDialog.Builder builderShowNewApp = null;

    /**
     * Context the current question builder was made with; used only to drop that builder once its
     * Activity is finishing or destroyed.
     */
    private static Context contextShowNewApp = null;

    /**
     * 提问对话框
     *
     * @param titleString
     * @param messageString
     * @param posButtonString
     * @param negButtonString
     * @param listener
     */
    public static void showDialogWithMessage(Context context, String titleString, String messageString,
                                             String posButtonString, String negButtonString, final DialogOKCancelListener listener) {
        // bShow is true only when this call created the builder, so only that first call shows a
        // dialog.
        try {
            boolean bShow = false;
            // A builder left from an Activity that is gone would otherwise block every later
            // question dialog, so it is dropped here.
            if (builderShowNewApp != null && contextShowNewApp instanceof Activity
                    && (((Activity) contextShowNewApp).isFinishing() || ((Activity) contextShowNewApp).isDestroyed())) {
                builderShowNewApp = null;
            }
            if (builderShowNewApp == null) {
                contextShowNewApp = context;
                builderShowNewApp = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                // Not cancelable, so the only way to close the dialog is a button, and the buttons
                // are also where builderShowNewApp is cleared.
                builderShowNewApp.setCancelable(false);

                bShow = true;
            }
            builderShowNewApp.setTitle(titleString);
            builderShowNewApp.setMessage(messageString);
            builderShowNewApp.setPositiveButton(posButtonString, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builderShowNewApp = null;
                    listener.positive();
                }
            });
            // A null negButtonString leaves out the negative button, so the question has only the
            // positive answer.
            if (negButtonString != null) {
                builderShowNewApp.setNegativeButton(negButtonString, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builderShowNewApp = null;
                        listener.negative();
                    }
                });
            }

            if (bShow) {
                builderShowNewApp.show();
            }
        } catch (Exception e) {
            builderShowNewApp = null;
            e.printStackTrace();
        }

    }

    /**
     * Forwards with canCancelAOT false, so the back key cannot close the dialog.
     */
    public static AlertDialog showDialog(Context context, boolean cancancelable, Object title, Object message, Object posButtonString, Object negButtonString, Object arg) {
        return showDialog(context, cancancelable, false, title, message, posButtonString, negButtonString, arg);
    }

    /**
     * title, message and both button texts may each be a String or an Integer resource id; null is
     * replaced by the note, loading, ok and cancel strings, and any other type is skipped. Returns
     * null for a null context or when showing fails.
     */
    public static AlertDialog showDialog(Context context, boolean cancancelable, boolean canCancelAOT, Object title, Object message, Object posButtonString, Object negButtonString, Object arg) {
        if (context == null) {
            return null;
        }

        if (title == null) {
            title = context.getString(R.string.note);
        }
        if (message == null) {
            message = context.getString(R.string.loading);
        }
        if (posButtonString == null) {
            posButtonString = context.getString(R.string.ok);
        }
        if (negButtonString == null) {
            negButtonString = context.getString(R.string.cancel);
        }

        // Both stay null unless arg is a listener; a null click listener makes the button only
        // close the dialog.
        DialogInterface.OnClickListener click = null;
        DialogInterface.OnClickListener click2 = null;
        if (arg != null) {
            // A DialogOKCancelListener gets both buttons wired; a DialogOKListener gets only the
            // positive one, so its negative button, if shown, just closes.
            if (arg instanceof DialogOKCancelListener) {
                final DialogOKCancelListener listener = (DialogOKCancelListener) arg;
                click = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.positive();
                    }
                };
                click2 = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.negative();
                    }
                };
            } else if (arg instanceof DialogOKListener) {
                final DialogOKListener listener = (DialogOKListener) arg;
                click = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.positive();
                    }
                };
            }
        }

        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        if (title instanceof String) {
            builder.setTitle((String) title);
        } else if (title instanceof Integer) {
            builder.setTitle((Integer) title);
        }
        if (message instanceof String) {
            builder.setMessage((String) message);
        } else if (message instanceof Integer) {
            builder.setMessage((Integer) message);
        }
        if (posButtonString instanceof String) {
            builder.setPositiveButton((String) posButtonString, click);
        } else if (posButtonString instanceof Integer) {
            builder.setPositiveButton((Integer) posButtonString, click);
        }
        // The negative button is added only when cancancelable is true and arg is non-null.
        // Example: cancancelable true with arg null gives a single OK button.
        if (cancancelable) {
            if (arg != null) {
                if (negButtonString instanceof String) {
                    builder.setNegativeButton((String) negButtonString, click2);
                } else if (negButtonString instanceof Integer) {
                    builder.setNegativeButton((Integer) negButtonString, click2);
                }
            }
        }
        builder.setCancelable(canCancelAOT);
        AlertDialog dialog = null;
        // setBtnSize runs inside the same try, so an exception while restyling is printed and the
        // dialog already shown is still returned.
        try {
            dialog = builder.show();
            setBtnSize(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Gives both buttons 22 dp side padding and 18 sp text, colors positive with colorAccent and
     * negative with redLite, then sets the message text to 18 sp.
     */
    public static void setBtnSize(AlertDialog dialog) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//取得按钮
        positiveButton.setPadding(DensityUtils.dp2px(BaseApplication.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.getContext(), 22), 0);
        positiveButton.setTextSize(18);
        positiveButton.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//取得按钮
        negativeButton.setPadding(DensityUtils.dp2px(BaseApplication.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.getContext(), 22), 0);
        negativeButton.setTextSize(18);
        negativeButton.setTextColor(KayoUtils.getColor(R.color.redLite));


        // The message view has no public getter, so it is reached by reflection through the
        // private fields mAlert and mMessageView; if either field is missing, only this size
        // change is skipped and the error is printed.
        try {
            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mController = mAlert.get(dialog);
            Field mMessage = mController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mController);
            mMessageView.setTextSize(18); // 这里修改字体大小
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same styling as the AppCompat overload, for the framework AlertDialog, whose private fields
     * are looked up on that class instead.
     */
    public static void setBtnSize(android.app.AlertDialog dialog) {
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);//取得按钮
        positiveButton.setPadding(DensityUtils.dp2px(BaseApplication.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.getContext(), 22), 0);
        positiveButton.setTextSize(18);
        positiveButton.setTextColor(KayoUtils.getColor(R.color.colorAccent));
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);//取得按钮
        negativeButton.setPadding(DensityUtils.dp2px(BaseApplication.getContext(), 22), 0, DensityUtils.dp2px(BaseApplication.getContext(), 22), 0);
        negativeButton.setTextSize(18);
        negativeButton.setTextColor(KayoUtils.getColor(R.color.redLite));


        try {
            Field mAlert = android.app.AlertDialog.class.getDeclaredField("mAlert");
            mAlert.setAccessible(true);
            Object mController = mAlert.get(dialog);
            Field mMessage = mController.getClass().getDeclaredField("mMessageView");
            mMessage.setAccessible(true);
            TextView mMessageView = (TextView) mMessage.get(mController);
            mMessageView.setTextSize(18); // 这里修改字体大小
        } catch (IllegalAccessException | NoSuchFieldException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards with cancancelable true, so a non-null arg gives a two-button dialog.
     */
    public static void showDialog(Context context, Object title, Object message, Object posButtonString, Object negButtonString, Object arg) {
        showDialog(context, true, title, message, posButtonString, negButtonString, arg);
    }

    public static void showDialog(Context context, Object title, Object message, Object posButtonString, Object arg) {
        showDialog(context, true, null, title, message, posButtonString, arg);
    }

    public static void showDialog(Context context, Object title, Object message, Object posButtonString) {
        showDialog(context, true, title, message, null, null, posButtonString);
    }

    public static void showDialog(Context context, Object title, Object message) {
        showDialog(context, true, null, title, null, null, message);
    }

    /**
     * Forwards with cancancelable false, so only the positive button is shown and it only closes
     * the dialog.
     */
    public static void showErrorDialog(Context context, String title, String message, String posButtonString) {
        showDialog(context, false, title, message, posButtonString, null, null);
    }

    public static void showErrorDialog(Context context, String title, String message) {
        showDialog(context, false, null, title, message, null, null);
    }

    /**
     * The given text goes into the message slot, so it shows as the body under the default note
     * title with a default OK button.
     */
    public static void showErrorDialog(Context context, String title) {
        showDialog(context, false, null, title, null, null, null);
    }

    /**
     * Only the OK button is shown, and it calls listener.positive; returns the dialog, or null
     * when it could not be shown.
     */
    public static AlertDialog showErrorDialog(Context context, String title, String message, DialogOKListener listener) {
        return showDialog(context, false, title, message, null, null, listener);
    }

    /**
     * Callbacks run from the button click, after which the dialog closes by itself.
     */
    public interface DialogOKCancelListener {
        void positive();

        void negative();
    }

    public interface DialogOKListener {
        void positive();
    }

    private static AlertDialog inputDialog;

    /**
     * intype is an InputType flag value, and -1 keeps the EditText default. An empty title or
     * button text falls back to the note and ok strings. listener must be non-null, since both
     * buttons call it.
     */
    public static void showInputDialog(final Context context, int intype, String mTitle, String text, String hint, String okbtn, DialogTextListener listener) {
        if (SysUtil.isStrEmpty(okbtn)) {
            okbtn = KayoUtils.getString(R.string.ok);
        }
        if (SysUtil.isStrEmpty(mTitle)) {
            mTitle = KayoUtils.getString(R.string.note);
        }
        // Text is centered and prefilled with text, and hint shows when the field is empty.
        final EditText rejectWhy = new AppCompatEditText(context);
        if (-1 != intype) {
            rejectWhy.setInputType(intype);
        }
        rejectWhy.setGravity(Gravity.CENTER);
        rejectWhy.setHint(hint);
        rejectWhy.setText(text);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false);
        inputDialog = builder.create();
        builder.setTitle(mTitle).setView(rejectWhy)
                .setPositiveButton(okbtn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The keyboard is hidden before the callback, and the entered text is
                        // trimmed, so input of only spaces arrives as an empty string.
                        KayoUtils.hideInput(context, rejectWhy);
                        listener.listener(rejectWhy.getText().toString().trim());//获取输入框
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        KayoUtils.hideInput(context, rejectWhy);
                        listener.cancel();
                    }
                }).show();
    }

    /**
     * 输入提交监听器
     */
    public interface DialogTextListener {
        void listener(String rejectReason);

        void cancel();
    }


    /**
     * Called only when the local video option of the exhaust dialog is chosen.
     */
    public interface UrbanExhaustDialogListener {
        void onClick();
    }

    /**
     * All four option views share one listener built by onClick, which branches on the id of the
     * view tapped.
     */
    public static void showUrbanExhaustDialog(final Activity context, final ExhaustItem exhaustItem, final UrbanExhaustDialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = context.getLayoutInflater().inflate(R.layout.widget_urban_exhaust_dialog, null);

        RoundLayout superviseLayout = v.findViewById(R.id.supervise);
        RoundLayout assignLayout = v.findViewById(R.id.assign);
        RoundLayout localVideoLayout = v.findViewById(R.id.localVideo);
        RoundLayout videoCatLayout = v.findViewById(R.id.videoCat);

        builder.setView(v);
        AlertDialog dialog = builder.create();

        superviseLayout.setOnClickListener(onClick(dialog, context, exhaustItem, listener));
        assignLayout.setOnClickListener(onClick(dialog, context, exhaustItem, listener));
        localVideoLayout.setOnClickListener(onClick(dialog, context, exhaustItem, listener));
        videoCatLayout.setOnClickListener(onClick(dialog, context, exhaustItem, listener));
        dialog.show();
    }

    /**
     * Every branch first copies the area, department, id and name of the exhaust item into a new
     * UrbanSitePendingInstance, which the report and assign screens receive.
     */
    private static View.OnClickListener onClick(final AlertDialog dialog, final Activity context, final ExhaustItem exhaustItem, final UrbanExhaustDialogListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrbanSitePendingInstance urbanSitePendingInstance = new UrbanSitePendingInstance();
                urbanSitePendingInstance.setArea_id(exhaustItem.getArea_id());
                urbanSitePendingInstance.setArea_name(exhaustItem.getArea_name());
                urbanSitePendingInstance.setDepartment_id(exhaustItem.getDepartment_id());
                urbanSitePendingInstance.setDepartment_name(exhaustItem.getDepartment_name());
                urbanSitePendingInstance.setId(exhaustItem.getId());
                urbanSitePendingInstance.setName(exhaustItem.getName());
                if (v.getId() == R.id.supervise) {
                    IntentUtils.startActivity(context, UrbanReportActivity.class, urbanSitePendingInstance, null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (v.getId() == R.id.assign) {
                    // Started for a result with request code 998, so the result comes back to the
                    // calling Activity's onActivityResult.
                    IntentUtils.startActivityFroResult(context, UrbanAssignCheck2Activity.class, 998, urbanSitePendingInstance, null);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (v.getId() == R.id.localVideo) {
                    // The listener may be null; the dialog is dismissed either way.
                    if (listener != null) {
                        listener.onClick();
                    }

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (v.getId() == R.id.videoCat) {
                    // The loading dialog is shown before the request, and the menu dialog is
                    // dismissed right after sending it, without waiting for the reply.
                    showProgressDialog(context);
                    HttpQueryUtils.share().queryDustCheck.getUrbanExhaustVideoCallUser(exhaustItem.getDepartment_id(), exhaustItem.getId(), new HttpUtil.setOnHttpCallBackListener() {
                        @Override
                        public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
                            // The HTTP callback moves its work to the UI thread because it opens
                            // dialogs and toasts.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a reply with what 81 is handled, and the loading dialog
                                    // is hidden only in that branch; ret 0 means data holds the
                                    // list of callable users.
                                    if (what == 81) {
                                        if (ret == 0) {
                                            RetData data = (RetData) obj;
                                            if (SysUtil.isListEmpty((List<?>) data.getData())) {
                                                ToastUtils.showOnceLong(context, exhaustItem.getName() + "无法进行视频巡检");
                                                showUrbanVideoCallDialog(context, (List<VideoCallUser>) data.getData());
                                            } else {
                                                showUrbanVideoCallDialog(context, (List<VideoCallUser>) data.getData());
                                            }
                                        } else {
                                            ToastUtils.showOnceLong(context, exhaustItem.getName() + "无法进行视频巡检");
                                        }
                                        hideProgressDialog(context);
                                    }
                                }
                            });
                        }
                    });

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * The placeholder is inserted at index 0 of the caller's list, so that list is changed and
     * must allow adding. Spinner position p then maps to userList.get(p); example: position 2 is
     * the second user from the server.
     */
    public static void showUrbanVideoCallDialog(final Activity context, final List<VideoCallUser> userList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View v = context.getLayoutInflater().inflate(R.layout.widget_urban_video_call_dialog, null);

        RoundLayout submitLayout = v.findViewById(R.id.submit);
        final NiceSpinner spinner = v.findViewById(R.id.spinner);

        final TitleMsgAllView positionView = v.findViewById(R.id.position);
        final TitleMsgAllView phoneView = v.findViewById(R.id.phone);


        userList.add(0, new VideoCallUser("选择人员"));

        spinner.attachDataSource(userList);
        // A one-element array holds the selection, because the anonymous listeners can only
        // capture effectively final variables.
        final VideoCallUser[] selectVideoCallUser = {null};

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and maps to null, which shows the text for none in
                // both fields and makes submit reject the choice.
                selectVideoCallUser[0] = position == 0 ? null : userList.get(position);
                positionView.getMsgView().setText(selectVideoCallUser[0] != null ? selectVideoCallUser[0].getPosition_name() : "无");
                phoneView.getMsgView().setText(selectVideoCallUser[0] != null ? selectVideoCallUser[0].getTelephone() : "无");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        builder.setView(v);
        final AlertDialog dialog = builder.create();

        submitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a user chosen, the dialog is dismissed whether or not the socket is
                // connected; the permission result arrives later and then either opens the camera
                // screen with the user's phone number or shows a toast.
                if (selectVideoCallUser.length == 0 || selectVideoCallUser[0] == null) {
                    ToastUtils.showOnceLong(context, "请选择人员");
                } else {
                    if (!SocketManager.share().isConnected()) {
                        Toast.makeText(context, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
                    } else {
                        PermissionsUtils.request(context, "视频巡检需要请求相机、存储、定位权限", new PermissionsUtils.PermissionsCallback() {
                            @Override
                            public void onAccept() {
                                CameraActivity.startActivity(context, selectVideoCallUser[0].getTelephone());
                            }

                            @Override
                            public void onRefused() {
                                ToastUtils.showOnceLong(context, "授权失败");
                            }
                        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
