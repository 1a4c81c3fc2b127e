/*
 * Shows the signed-in user's settings screen. On create it binds the views and wires their clicks,
 * then reads the stored user record and workplace list from the local database and posts message
 * 99 so handleMsg fills the profile rows. After a result with request code 998, the same data is
 * reloaded on a worker thread and message 997 redraws only the workplace rows and hides the
 * progress dialog. Every click goes through one onClick switch to open another screen, pick a
 * workplace, check for updates or log out. The workplace picker writes the checked flag to both
 * the in-memory list and the database table.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.chat.rtc.ChatVideoActivity;
import cn.melrolin.tfblue.common.chat.rtc.VoiceRecognitionActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonModifyPwdActivity;
import cn.melrolin.tfblue.ui.comon.widget.TitleMsgView2;
import cn.melrolin.tfblue.ui.homepage.ExamineCarCleanActivity;
import cn.melrolin.tfblue.ui.smartBlue.MeetingSmartBlueActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAppealActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;
import cn.melrolin.tfblue.util.update.UpdateUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private RoundLayout btnModify;
    private RoundLayout btnLogout;

    private TitleMsgView2 chat;
    private TitleMsgView2 chat2;
    private TitleMsgView2 chat3;
    private TextView userName1;
    private TextView instance1;
    private TitleMsgView2 userName;
    private TitleMsgView2 userAccount;
    private TitleMsgView2 userPhone;
    private TitleMsgView2 userPart;
    private TitleMsgView2 userPosition;
    private TitleMsgView2 instance;
    private TitleMsgView2 appVer;
    private RoundLayout appealPay;
    private RelativeLayout instanceRoot;
    private LinearLayout instance1Root;

    RoundLayout appeal;
    RoundLayout money;

    /**
     * Loaded by initData and reloaded in onActivityResult; when it is null at create time, message
     * 99 is never sent and the profile rows stay unfilled.
     */
    private UserInfo userInfo;

    /**
     * The picker changes these items in place, so the label set after a pick and the next
     * initInstanceText both read the same checked flags.
     */
    private List<UserInfoInstance> instanceList;
    private TitleMsgView2 swBtn;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Supplies the data object the base class asks for, keyed by this screen's enum entry.
        return new IBuryingPointData(TFBAuthEnum.APSettingsActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        // Views are bound before data is loaded so every view the handler writes to already exists
        // when message 99 is handled.
        initView();
        initData();
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Fills the profile rows; the version text joins name and code, e.g. name 2.3.1 and
            // code 45 give "2.3.1 (45)".
            case 99:
                String verName = KayoUtils.getVersionName(activity) + " (" + KayoUtils.getVersionCode(activity) + ")";

                String userPart2 = "";
                String userPosition2 = "";
                String name = "";
                String phone = "";
                // Without a user record, name, phone, department and position stay empty strings,
                // and the department and position rows keep their layout visibility.
                if (userInfo != null) {
                    name = userInfo.getName();
                    phone = userInfo.getTelephone();
                    userPart2 = userInfo.getDepartment_name();
                    userPosition2 = userInfo.getPosition_name();
                    // Department and position rows are hidden when their text is blank and shown
                    // otherwise.
                    viewGone(userPart, userPart2);
                    viewGone(userPosition, userPosition2);
                }
                initInstanceText();

                userName1.setText(name);
                userName.setTitle("姓名").setMsg(name);
                String userAccount2 = SharedUtils.getUserAccount();
                userAccount.setTitle("账号").setMsg(userAccount2);
                // The account row comes from shared storage, not from the user record, and is
                // hidden when no account is stored.
                viewGone(userAccount, userAccount2);
                userPhone.setTitle("电话").setMsg(phone);
                userPart.setTitle("部门").setMsg(userPart2);
                userPosition.setTitle("职位").setMsg(userPosition2);
                appVer.setTitle("版本").setMsg(verName);
                // Only after this point does tapping the version row start the update check in
                // onClick.
                appVer.setOnClickListener(this);
                break;
            // Sent after the delayed reload in onActivityResult; only the workplace rows are
            // redrawn, and the profile rows keep their earlier values.
            case 997:
                initInstanceText();
                DialogUtils.hideProgressDialog(activity);
                break;
        }
    }

    /**
     * Builds both workplace displays: the row listing every workplace, one per line, and the
     * single label that shows the checked one or a prompt.
     */
    private void initInstanceText() {
        instance.setTitle("地点");
        // An empty or missing list hides both the row and its container.
        if (SysUtil.isListEmpty(instanceList)) {
            instanceRoot.setVisibility(View.GONE);
            instance.setVisibility(View.GONE);
        } else {
            instanceRoot.setVisibility(View.VISIBLE);
            instance.setVisibility(View.VISIBLE);
            String instanceStr = "";
            // Names are joined with newlines and no trailing one, e.g. A, B, C become "A\nB\nC".
            for (int i = 0; i < instanceList.size(); i++) {
                instanceStr += instanceList.get(i).getInstance_name();
                if (i < instanceList.size() - 1) {
                    instanceStr += "\n";
                }
            }
            instance.setMsg(instanceStr);
        }
        // Users with power 97 or 98 always get the container shown, even when the list is empty
        // and the row inside it stays hidden.
        if (setInstance(userInfo)) {
            instanceRoot.setVisibility(View.VISIBLE);
        }
        instance.setOnClickListener(this);

        // 选择 工作地点
        String area_name = "点此选择工作地点";
        // The first checked item sets the label, and the method returns there.
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance item : instanceList) {
                if (item.isChecked()) {
                    area_name = item.getInstance_name();
                    if (SysUtil.isListEmpty(instanceList)) {
                        area_name = userInfo.getArea_name();
                    }
                    instance1.setText(area_name);
                    return;
                }
            }
        }
        // With no workplaces the label falls back to the user's area name; this line dereferences
        // userInfo, so it must be non-null on this path.
        if (SysUtil.isListEmpty(instanceList)) {
            area_name = userInfo.getArea_name();
        }
        // When the list has items but none is checked, the prompt text is shown.
        instance1.setText(area_name);
    }

    /**
     * Blank or null text hides the row; any other text shows it.
     */
    private void viewGone(TitleMsgView2 view, String text) {
        view.setVisibility(SysUtil.isStrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads run on the calling thread; the UI fill is queued as message 99, so it runs after
     * onCreate returns.
     */
    private void initData() {
        userInfo = taskDB.userInfoTable.getUserInfo();
        instanceList = taskDB.userInfoInstanceTable.loadData();

        if (userInfo != null) {
            handler.sendEmptyMessage(99);
        }
    }

    private void initView() {
        userName1 = (TextView) findViewById(R.id.userName1);
        instance1 = findViewById(R.id.instance1);
        instance1Root = findViewById(R.id.instance1Root);
        instance1Root.setOnClickListener(this);

        userName = (TitleMsgView2) findViewById(R.id.userName);
        userAccount = (TitleMsgView2) findViewById(R.id.userAccount);
        userPhone = (TitleMsgView2) findViewById(R.id.userPhone);
        userPart = (TitleMsgView2) findViewById(R.id.userPart);
        userPosition = (TitleMsgView2) findViewById(R.id.userPosition);
        instance = (TitleMsgView2) findViewById(R.id.instance);
        appVer = (TitleMsgView2) findViewById(R.id.appVer);
        appeal = findViewById(R.id.appeal);
        money = findViewById(R.id.money);
        btnModify = findViewById(R.id.btnModify);
        btnLogout = findViewById(R.id.btnLogout);
        appealPay = findViewById(R.id.appealPay);
        instanceRoot = findViewById(R.id.instanceRoot);
        chat = findViewById(R.id.chat);
        chat2 = findViewById(R.id.chat2);
        chat3 = findViewById(R.id.chat3);
        swBtn = findViewById(R.id.swBtn);
        swBtn.setOnClickListener(this);

        TextView titleBase = (TextView) findViewById(R.id.titleBase);
        // The title gets a "test version" suffix when KayoUtils.isEnv() returns true.
        titleBase.setText(KayoUtils.isEnv() ? KayoUtils.getString(R.string.titleSettingsTitleBase) + "（测试版本）" : KayoUtils.getString(R.string.titleSettingsTitleBase));

        userPhone.setOnClickListener(this);
        appeal.setOnClickListener(this);
        money.setOnClickListener(this);

        chat.setOnClickListener(this);
        chat2.setOnClickListener(this);
        chat3.setOnClickListener(this);
        // The chat rows get click listeners but start hidden, so their onClick cases are reached
        // only if something makes them visible.
        chat.setVisibility(View.GONE);
        chat2.setVisibility(View.GONE);
        chat3.setVisibility(View.GONE);

        btnModify.setOnClickListener(this);
        btnLogout.setOnClickListener(this);

        // The toolbar id comes from a separate module's resource class.
        FullToolbarView fullToolbarView = findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        TextView right = fullToolbarView.getRightBtn();
        // The same button reads "My appeals" for users that KayoUtils.userTransDriver() accepts
        // and "Appeal review" for all others, and opens the appeal screen either way.
        right.setText(KayoUtils.userTransDriver() ? "我的申诉" : "申诉审核");
        right.setOnClickListener(view -> IntentUtils.startActivity(activity, WjDriverAppealActivity.class, null));

        // Hidden by default and shown only when userTransDriver or userSI returns true.
        right.setVisibility(View.GONE);
        if (KayoUtils.userTransDriver() || KayoUtils.userSI()) {
            right.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Every branch is wrapped in KayoUtils.isFirstClick, so a tap is acted on only when that
        // check passes.
        switch (view.getId()) {

            case R.id.tmvTakeCarPhoto:
                if (KayoUtils.isFirstClick()) {
                    // The first int argument is -1 for users that KayoUtils.userTP() accepts and
                    // -99 for everyone else.
                    if (KayoUtils.userTP()) {
                        ExamineCarCleanActivity.Companion.startAction(SettingsActivity.this, -1, "", true);
                    } else {
                        ExamineCarCleanActivity.Companion.startAction(SettingsActivity.this, -99, "", true);
                    }
                }
                break;
            case R.id.tmvSmartBlue:
                if (KayoUtils.isFirstClick()) {
                    MeetingSmartBlueActivity.Companion.startAction(SettingsActivity.this);
                }
                break;
            case R.id.tmvBaseLib:
                if (KayoUtils.isFirstClick()) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyCarBaseLib, "", true, true);
                }
                break;

            // The container and the row both open the same picker.
            case R.id.instance1Root:
                if (KayoUtils.isFirstClick()) {
                    showInstancePickDialog();
                }
                break;

            case R.id.instance:
                if (KayoUtils.isFirstClick()) {
                    showInstancePickDialog();
                }
                break;

            case R.id.chat:
                if (KayoUtils.isFirstClick()) {
                    HttpQueryUtils.share().queryRTC.chatOnline(this);
                }
                break;

            case R.id.chat2:
                if (KayoUtils.isFirstClick()) {
                    Intent intent = new Intent(activity, ChatVideoActivity.class);
                    // Extras are set under the keys "phone" and "name", the latter empty.
                    intent.putExtra("phone", "小蓝").putExtra("name", "");
                    startActivity(intent);
                }
                break;

            case R.id.chat3:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, VoiceRecognitionActivity.class, null);
                }
                break;

            case R.id.money:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, PayActivity.class, null);
                }
                break;

            case R.id.right:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, WjDriverAppealActivity.class, null);
                }
                break;

            case R.id.appeal:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, WjDriverAppealActivity.class, null);
                }
                break;

            case R.id.btnModify:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, CommonModifyPwdActivity.class, null);
                }
                break;

            case R.id.appVer:
                if (KayoUtils.isFirstClick()) {
                    // The progress dialog shown here is closed in the callback before the result
                    // is checked.
                    DialogUtils.showProgressDialog(activity, "正在检查更新");
                    UpdateUtils.getCloudVer(new HttpUtil.setOnHttpCallBackListener() {
                        @Override
                        public void onHttpCallBackListener(int tag, int code, Object object) {
                            // The callback switches to the UI thread before it touches the dialog
                            // or handles the version data.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideDialog();
                                    // Only tag 4 with code 0 is handed to procVerData; any other
                                    // result just closes the dialog.
                                    if (tag == 4 && code == 0) {
                                        RetData retData = (RetData) object;
                                        UpdateUtils.procVerData(taskDB, retData, true);
                                    }
                                }
                            });
                        }
                    });
                }
                break;

            case R.id.btnLogout:
                if (KayoUtils.isFirstClick()) {
                    // The socket logout runs before either confirmation dialog appears, and
                    // logout2 calls it again after confirmation.
                    SocketManager.share().logout();
                    // When noExit is true the one-button dialog is shown; otherwise the two-button
                    // dialog also offers quitting the app.
                    if (KayoUtils.noExit()) {
                        logout2();
                    } else {
                        logout();
                    }
                }
                break;

            case R.id.flutter:
                if (KayoUtils.isFirstClick()) {
                    FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.pagePenaltyList, "", true, true);
                }
                break;
        }
    }

    /**
     * 选择工作地点
     */
    private void showInstancePickDialog() {
        // Each dialog item mirrors one workplace: its name, its current checked flag and the
        // object itself as data.
        List<CheckDataDialogItem<UserInfoInstance>> checkDataDialogItems = new ArrayList<>();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance item : instanceList) {
                CheckDataDialogItem<UserInfoInstance> checkDataDialogItem = new CheckDataDialogItem<>();
                checkDataDialogItem.setChecked(item.isChecked());
                checkDataDialogItem.setData(item);
                checkDataDialogItem.setName(item.getInstance_name());
                checkDataDialogItems.add(checkDataDialogItem);
            }
        }
        new CheckDataDialog<UserInfoInstance>().show(activity, "请选择工作地点", false, checkDataDialogItems, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance t) {
                // A null selection changes nothing.
                if (t != null) {
                    for (UserInfoInstance item : instanceList) {
                        // A separate object holding only this item's instance and department ids
                        // goes to the table update with the item.
                        UserInfoInstance uii2 = new UserInfoInstance();
                        uii2.setInstance_id(item.getInstance_id());
                        uii2.setDepartment_id(item.getDepartment_id());
                        // Both ids must match; intValue compares numbers, because == between
                        // Integer objects would compare references.
                        if (item.getInstance_id().intValue() == t.getInstance_id().intValue()
                                && item.getDepartment_id().intValue() == t.getDepartment_id().intValue()) {
                            item.setChecked(true);
                            instance1.setText(item.getInstance_name());
                        } else {
                            item.setChecked(false);
                        }
                        // Every item is written, not just the new one, so the previously checked
                        // workplace is cleared in storage too.
                        taskDB.userInfoInstanceTable.update(item, uii2);
                    }
                }
            }

            @Override
            public void onCallCancel() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 998 with RESULT_OK triggers the reload; any other result is ignored.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            DialogUtils.showProgressDialog(activity);
            // After 500 ms on the main handler, the database reads move to a worker thread, and
            // the result comes back through handleMsg as message 997.
            BaseApplication.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadManager.runOnThread(new Runnable() {
                        @Override
                        public void run() {
                            userInfo = taskDB.userInfoTable.getUserInfo();
                            instanceList = taskDB.userInfoInstanceTable.loadData();
                            handler.sendEmptyMessage(997);
                        }
                    });
                }
            }, 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Offers two choices: the positive button leads to the logout2 confirmation, and the negative
     * one finishes every tracked activity.
     */
    private void logout() {
        DialogUtils.showDialog(activity, "退出登录", "确认退出?", "注销", "退出程序", new DialogUtils.DialogOKCancelListener() {
            @Override
            public void positive() {
                logout2();
            }

            @Override
            public void negative() {
                ActivityCollector.finishAll();
            }
        });

    }

    private void logout2() {
        // A single-button confirmation; dismissing it any other way does nothing.
        DialogUtils.showDialog(activity, "退出登录", "确认退出?", new DialogUtils.DialogOKListener() {
            @Override
            public void positive() {
                // The login screen depends on KayoUtils.login2rd(), and the flags clear the task
                // so earlier screens can't be returned to.
                Intent mIntent = new Intent(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                // Cleanup errors are only printed, so finish still runs even if the server logout
                // or local deletion throws.
                try {
                    logoutFormServer();
                    taskDB.deleteGoHome();
                    SocketManager.share().logout();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
    }

    private void logoutFormServer() {
        HttpQueryUtils.share().queryUser.logout(this);
    }

    /**
     * Returns true only for a non-null user whose power is 97 or 98; initInstanceText uses it to
     * force the workplace container visible.
     */
    public boolean setInstance(UserInfo userInfo) {
        return userInfo != null && (userInfo.getPower() == 98 || userInfo.getPower() == 97);
    }

    @Override
    public void httpCallBackListener(int type, int requestCode, Object object) {

    }

    @Override
    public void httpCallBackListenerError(int type, int requestCode, Object object) {

    }
}
