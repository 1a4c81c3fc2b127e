/*
 * Startup screen that routes the user either into the app or to a login screen. It marks the app
 * status, styles the status bar and starts KeyService. A user counts as logged in when a stored
 * LoginedUser exists and SharedUtils holds a non-empty user id. In that case a default server host
 * set is saved if none is selected yet, push registration starts and control passes to
 * LoginUtils.goHome. Otherwise a login screen opens and this activity finishes.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.push.PushTools;
import cn.melrolin.tfblue.service.KeyService;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;

import com.sellatra.commonlib.base.AppStatusManager;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;

public class LaunchActivity extends AppCompatActivity {
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        AppStatusManager.getInstance().setAppStatus(1);
        setContentView(R.layout.activity_launch);
        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);

        LoginedUser user = TaskDB.getInstance(activity).loginedUserTable.getLoginedUser();

        // KeyService is started on each launch, whether or not a user is logged in.
        startService(new Intent(activity, KeyService.class));

        if (user != null && !SysUtil.isStrEmpty(SharedUtils.getUserId())) {
            // Only fills in a host set when none is saved, so a host the user selected earlier is
            // kept.
            if (SharedUtils.getSelectHost() == null) {
                CommonHost host = new CommonHost();// 将服务器配置 存入share 中
                host.name = KayoUtils.getCDName();
                host.flow = KayoUtils.getHostFLow();
                host.ticket = KayoUtils.getHostTicket();
                host.tfblue = KayoUtils.getHostTFBlue();
                host.rtmp = KayoUtils.getHostRtmp();
                host.sky = KayoUtils.getHostSky();
                host.socket = KayoUtils.getHostSocket();
                host.id = KayoUtils.getCDID();
                SharedUtils.setSelectHost(host);
            }

            // The callback ignores the returned push token.
            PushTools.registerPush(new PushTools.PushCallback() {
                @Override
                public void onSuccess(String pushToken) {
                }
            });
            goHome();
        } else {
            gotoLogin();
        }
    }

    private void goHome() {
        LoginUtils.goHome(activity);
    }

    private void gotoLogin() {
        // KayoUtils.login2rd decides which login screen opens: CommonLoginActivity when it returns
        // true, LoginActivity otherwise.
        IntentUtils.startActivity(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class, null);
        finish();
    }
}
