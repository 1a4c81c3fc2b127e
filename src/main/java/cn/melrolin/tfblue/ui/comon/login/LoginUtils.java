/*
 * Static helpers that move the user between the login screens and the role-specific home screens,
 * resetting session state on the way. gotoLogin signs out on the server and the socket, clears the
 * stored go-home parameters and restarts the task on whichever login screen KayoUtils.login2rd()
 * selects. loginAgain handles a session taken over on another device: it sets the login-other
 * flag, drops the socket, and lets the user either return to login or log in again with the stored
 * TaskDB data. goHome sends a signed-in user to a home activity chosen by role and, on success,
 * clears the login-other flag and calls SocketManager.share().
 */
package cn.melrolin.tfblue.ui.comon.login;

import android.app.Activity;
import android.content.Intent;

import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity;
import cn.melrolin.tfblue.ui.wj.WjMainActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue_home.ui.home.HomeMainActivity;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.http.okhttp.HttpManager;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

public class LoginUtils {

    /**
     * 登出
     */
    public static void logoutFormServer() {
        // Passes null where a callback goes, so callers here neither wait for nor inspect the
        // logout result.
        HttpQueryUtils
                .share().queryUser.logout(null); // 离线
    }

    /**
     * Goto Login
     */
    public static void gotoLogin(final Activity activity) {

        logoutFormServer(); // 离线

        TaskDB.getInstance().deleteGoHome(); // 清除-返回导航页面时的参数

        // Defaults to LoginActivity and switches to CommonLoginActivity when login2rd() holds; the
        // two-argument gotoLogin repeats this choice, so both must change together.
        Class<?> cls = LoginActivity.class;
        if (KayoUtils.login2rd()) {
            cls = CommonLoginActivity.class;
        }

        Intent intent = new Intent(activity, cls);
        // NEW_TASK combined with CLEAR_TASK wipes the back stack, so Back from the login screen
        // cannot return to a signed-in page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        SocketManager.share().logout(); // socket

        // If startActivity throws, finish is skipped and the exception is only logged, so the
        // caller's activity stays open.
        try {
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-choice dialog for a login on another device, unless the activity is null,
     * finishing, or itself a login screen.
     */
    public static void loginAgain(final Activity activity) {
        if (activity == null || (!(activity instanceof Activity) || activity.isFinishing())) {
            return;
        }

        // The progress dialog is hidden before the login-screen check, so it is dismissed even
        // when the method then returns without showing the dialog.
        DialogCommonUtils.hideProgressDialog();

        final TaskDB taskDB = TaskDB.getInstance();
        // On a login screen there is nothing to offer, and the login-other flag is left unchanged.
        if (activity instanceof CommonLoginActivity || activity instanceof LoginActivity) {
            return;
        }

        // Stays true until a successful re-login below or a successful goHome sets it back to
        // false.
        SharedUtils.setLoginOther(true);

        SocketManager.share().logout(); // socket

        DialogUtils.showDialogWithMessage(activity, "离线通知", "已经在其他设备上登录了", "返回登录页面", "重新登录", new DialogUtils.DialogOKCancelListener() {

            @Override
            public void positive() {
                // Both buttons set canQueryData back to true before any request is issued.
                HttpManager.Companion.share().setCanQueryData(true);
                LoginUtils.gotoLogin(activity);
            }

            @Override
            public void negative() {
                HttpManager.Companion.share().setCanQueryData(true);
                // 重新登录
                HttpQueryUtils.share().queryUser.login(taskDB, new HttpUtil.setOnHttpCallBackListener() {
                    @Override
                    public void onHttpCallBackListener(final int what, final int ret, final Object obj) {
                        // The result is handed to runOnUiThread so the toast, broadcast and
                        // activity switch run on the main thread; an exception while posting is
                        // only logged.
                        try {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only what == MSG_LOGIN is handled; any other value is dropped with
                                    // no feedback.
                                    if (what == PlatformDefine.MSG_LOGIN) {
                                        if (ret == 0) { // 登录成功
                                            // A ret of 0 counts as success, and obj is then cast
                                            // to RetData; any other ret shows a toast and falls
                                            // back to gotoLogin.
                                            RetData retData = (RetData) obj;
                                            // The broadcast, flag reset and socket call run inside
                                            // the onOK callback, not immediately after
                                            // saveLoginData returns.
                                            WjDataUtils.saveLoginData(retData, new WjDataUtils.onLoginDataOK() {
                                                @Override
                                                public void onOK() {
                                                    IntentUtils.sendBroadcastLoginChat(activity);
                                                    SharedUtils.setLoginOther(false);

                                                    SocketManager.share();  // socket
                                                }
                                            });

                                        } else {
                                            ToastUtils.showOnceLong(activity, "登录异常, 请重新登录");
                                            LoginUtils.gotoLogin(activity);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
    }

    /**
     * @return 是否成功进入首页
     */
    public static boolean goHome(Activity activity) {
        // Passes animate=false to the two-argument overload.
        return goHome(activity, false);
    }

    /**
     * 根据用户类型进入对应的首页
     */
    public static boolean goHome(Activity activity, boolean animate) {

        // Reads the pending native-to-Flutter intent data and discards it; any exception is logged
        // so routing still goes ahead.
        try {
            FlutterUtils flutterUtils = FlutterUtils.share();
            flutterUtils.registerUtils.native2FlutterIntent.getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseApplication.Companion.registerPush(); //  推送
        IntentUtils.sendBroadcastUploadToken(activity); // 上报token

        // Checks run top to bottom and the first match wins; for example, a user for whom both
        // userSite() and userTrans() hold goes to SiteMainActivity.
        boolean result = true;
        // 新首页
        if (KayoUtils.NewHome()) {
            IntentUtils.startActivity(animate, activity, HomeMainActivity.class, null);
            SharedUtils.setLoginOther(false);
            SocketManager.share();  // socket
            activity.finish();
            return true;

        } else if (KayoUtils.userSite()) { // 站点
            IntentUtils.startActivity(animate, activity, SiteMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userUrban() || KayoUtils.userUrbanLite() || KayoUtils.userZhuJian()) { // 城市
            IntentUtils.startActivity(animate, activity, UrbanMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userTrans()) { // 运输
            IntentUtils.startActivity(animate, activity, WjMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userTP()) {
            IntentUtils.startActivity(animate, activity, WjMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userSI()) {
            IntentUtils.startActivity(animate, activity, WjMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userXDWTSB()) {
            IntentUtils.startActivity(animate, activity, WjMainActivity.class, null);
            activity.finish();
        } else if (KayoUtils.userZX()) {
            IntentUtils.startActivity(animate, activity, UrbanMainActivity.class, null);
            activity.finish();
        } else {
            // Fallback when no role check matches. A numeric role below 100, such as "5", opens
            // UrbanMainActivity. A role such as "120" is refused: the message appears as both a
            // dialog toast and a plain toast, the activity is not finished, and false is returned.
            int roleInt = SysUtil.stringToInt(SharedUtils.getUserRole());
            if (roleInt < 100) {
                IntentUtils.startActivity(animate, activity, UrbanMainActivity.class, null);
                activity.finish();
            } else {
                String content = "当前账号不能登陆, 用户类型: " + SharedUtils.getUserRole();
                MProgressDialog.showToastLongNok(activity, content);
                com.sellatra.commonlib.util.ToastUtils.showOnceLong(activity, content);
                result = false;
            }
        }

        // Skipped for refused accounts, so their login-other flag and socket are left as they
        // were.
        if (result) {
            SharedUtils.setLoginOther(false);
            SocketManager.share();  // socket
        }

        return result;
    }

    /**
     * Goto Login
     */
    public static void gotoLogin(Activity activity, boolean finishActivity) {

        // Unlike the one-argument gotoLogin, this variant skips the server logout, starts the
        // activity before dropping the socket, lets launch exceptions propagate, and finishes the
        // caller only when finishActivity is true.
        TaskDB.getInstance().deleteGoHome(); // 清除-返回导航页面时的参数

        Class<?> cls = LoginActivity.class;
        if (KayoUtils.login2rd()) {
            cls = CommonLoginActivity.class;
        }

        Intent intent = new Intent(activity, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        SocketManager.share().logout();  // socket

        if (finishActivity) {
            activity.finish();
        }
    }

    /**
     * In a BaseCommonActivity that KayoUtils.isMainActivity accepts, it switches to the home view
     * via goHome(); anywhere else it just finishes the current activity.
     */
    public static void goFragmentHome(Activity activity) {
        boolean mainActivity = activity instanceof com.sellatra.commonlib.base.BaseCommonActivity &&
                KayoUtils.isMainActivity(activity);
        if (mainActivity) {
            ((BaseCommonActivity) activity).goHome();
        } else {
            activity.finish();
        }
    }


}
