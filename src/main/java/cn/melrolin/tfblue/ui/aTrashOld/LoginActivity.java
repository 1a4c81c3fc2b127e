/*
 * Runs the login screen. It checks that the phone and password fields are filled, sends the login
 * request, and waits for the answer in httpCallBackListener, which acts on each response code. A
 * successful login saves the returned data and then fetches base data picked by the user's role:
 * trash types for three role checks, city areas for everyone else. It stores each list in a local
 * table and then goes home. Registration is opened with request code 889 and fills the fields in
 * on return. Push is unregistered when the screen is created and registered again only after going
 * home succeeds.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.push.PushTools;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;
import cn.melrolin.tfblue.ui.comon.web.WebActivity;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.android.material.textfield.TextInputEditText;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

/**
 * @ClassName LoginActivity
 * @Description 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initView. loginGoHome reads them again when the responses arrive, so the stored
     * credentials are whatever the fields hold at that moment.
     */
    TextInputEditText inPhone, inPwd;
    RoundLayout btnLogin;
    Button btnForget, btnRegister, privacyPolicy;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APLoginActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView, because findViewById needs the inflated layout; it also
        // binds the click listeners.
        initView();
        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);
        // Paired with the registerPush call in toFinish, which only runs once home navigation
        // succeeds.
        PushTools.unregisterPush();
    }

    /**
     * All four views share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void bindListener() {
        btnLogin.setOnClickListener(this);
        btnForget.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }

    private void initView() {
        inPhone = findViewById(R.id.inpPhone);
        inPwd = findViewById(R.id.inPwd);
        btnLogin = findViewById(R.id.btnLogin);
        btnForget = findViewById(R.id.btnForget);
        btnRegister = findViewById(R.id.btnRegister);
        privacyPolicy = findViewById(R.id.privacyPolicy);
        bindListener();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Cleared on every tap of the login button, even when the check below fails.
                SharedUtils.setUrlKey("");
                if (checkLoginOk()) {
                    DialogUtils.showProgressDialog(activity, "登录中, 请稍等");
                    // Sends the same trimmed values the check just tested. The answer comes back
                    // through httpCallBackListener or httpCallBackListenerError.
                    HttpQueryUtils.share().queryUser.login(inPhone.getText().toString().trim(), inPwd.getText().toString().trim(), this);
                }
                break;
            case R.id.btnRegister:
                // The request code 889 must match the check in onActivityResult.
                IntentUtils.startActivityFroResult(activity, RegisterActivity.class, 889, null, null);
                break;
            case R.id.privacyPolicy:
                IntentUtils.startActivity(activity, WebActivity.class, SharedUtils.getHostTFBlue() + "tfblueapp/document/privacy_policy", "软件服务协议");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A UserInfo sent back under the "data" extra only fills in the
        // fields, so the user still has to tap login.
        if (requestCode == 889 && -1 == resultCode) {
            UserInfo userInfo = (UserInfo) data.getSerializableExtra("data");
            if (userInfo != null) {
                inPhone.setText(userInfo.getTelephone());
                inPwd.setText(userInfo.getPwd());
            }
        }
    }

    /**
     * Stops at the first empty field after trimming. For example, a phone of "  " sets the error
     * on the phone field and returns false without checking the password.
     */
    private boolean checkLoginOk() {
        String phone = inPhone.getText().toString().trim();
        String pwd = inPwd.getText().toString().trim();

        if (SysUtil.isStrEmpty(phone)) {
            inPhone.setError("请输入电话号码");
            return false;
        }
        if (SysUtil.isStrEmpty(pwd)) {
            inPwd.setError("请输入密码");
            return false;
        }
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int action, int code, Object data) {
        switch (action) {
            // The save callback starts the base-data query, and the progress dialog stays open
            // through that chain.
            case PlatformDefine.MSG_LOGIN: {//登录
                WjDataUtils.saveLoginData((RetData) data, new WjDataUtils.onLoginDataOK() {
                    @Override
                    public void onOK() {
                        queryBaseData();
                    }
                });
                break;
            }
            case PlatformDefine.MSG_GET_BLUE_CHECK_AREA: {//查询城区信息
                List<BlueSisterArea> areaS = ((RetData<List<BlueSisterArea>>) data).getData();
                // The table is emptied before the inserts so it holds only this response. A null
                // or empty list leaves it empty.
                taskDB.blueSisterAreaTable.delete();
                if (!SysUtil.isListEmpty(areaS)) {
                    for (BlueSisterArea item : areaS) {
                        taskDB.blueSisterAreaTable.insert(item);
                    }
                }
                ToastUtils.showOnceLong(activity, "登录成功");
                hideDialog();
                // Uses the same role test as queryBaseData. Users who match get their trash types
                // before going home, and the rest go home now.
                if (KayoUtils.userTrans() || KayoUtils.userSI() || KayoUtils.userTP())
                    HttpQueryUtils.share().queryWjTrashHome.getTrashTypes(this);
                else loginGoHome();
                break;
            }
            case PlatformDefine.MSG_WJ_GET_TRASH_TYPE: {//可回收类型
                RetData<List<TrashType>> trashTypes = (RetData<List<TrashType>>) data;
                taskDB.trashTypeTable.delete();
                // A null response is allowed, but the trash-type table has already been cleared
                // either way.
                if (trashTypes != null) {
                    List<TrashType> typeLi = trashTypes.getData();
                    if (!SysUtil.isListEmpty(typeLi)) {
                        for (TrashType trashType : typeLi) {
                            taskDB.trashTypeTable.insert(trashType);
                        }
                    }
                }
                hideDialog();
                loginGoHome();
                break;
            }
            // Replaces the stored user instances the same way, emptying the table first, then goes
            // home.
            case PlatformDefine.MSG_WJ_GET_USER_INSTANCE: {//用户实例
                RetData<List<UserInfoInstance>> retData = (RetData<List<UserInfoInstance>>) data;
                taskDB.userInfoInstanceTable.delete();
                if (retData != null) {
                    List<UserInfoInstance> instance = retData.getData();
                    if (!SysUtil.isListEmpty(instance)) {
                        for (UserInfoInstance item : instance) {
                            taskDB.userInfoInstanceTable.insert(item);
                        }
                    }
                }
                loginGoHome();
                break;
            }
        }
    }

    /**
     * Saves the credentials typed in the fields to taskDB before navigating. If LoginUtils.goHome
     * returns false, every local table is wiped and this screen stays open.
     */
    private void loginGoHome() {
        DataUtils.saveLoginedUser(taskDB, inPhone.getText().toString().trim(), inPwd.getText().toString().trim());
        ToastUtils.showOnceLong(activity, "登录成功");

        if (LoginUtils.goHome(activity)) {
            toFinish();
        } else {
            taskDB.deleteAll();
        }
    }

    /**
     * Registers push with a callback that ignores the returned id, then closes the login screen.
     */
    private void toFinish() {
        PushTools.registerPush(new PushTools.PushCallback() {
            @Override
            public void onSuccess(String pushId) {
            }
        });
        finish();
    }

    @Override
    public void httpCallBackListenerError(int action, int code, Object data) {
        // Only action code 17 shows the failure toast; errors with any other code show nothing
        // here.
        if (action == 17) {
            ToastUtils.showOnceLong(activity, "登录失败,请重试");
        }
    }

    /**
     * Picks the first base-data request by role: trash types for the three role checks, city areas
     * otherwise. The area response may then lead on to trash types.
     */
    private void queryBaseData() {
        if (KayoUtils.userTrans() || KayoUtils.userSI() || KayoUtils.userTP())
            HttpQueryUtils.share().queryWjTrashHome.getTrashTypes(this);
        else
            HttpQueryUtils.share().queryRTC.getBLueCheckArea(this);
    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
