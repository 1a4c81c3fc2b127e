/*
 * Builds a profile and settings screen as a fragment that fills one vertical container with icon
 * rows for account, phone, area, department, position, the selected work instance, version, push
 * switch and feedback. createView reads area and version, and initView draws the rows at once with
 * empty user fields. loadData then reads the user and instance tables on a worker thread and sends
 * message 997 to the handler, whose handleMsg copies the user fields, clears the container and
 * calls setViews again. The fields instanceList, pushItem and instanceItem are shared between row
 * building and the click callbacks, and the buttons lead to password change or logout.
 */
package cn.melrolin.tfblue.ui.wj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonModifyPwdActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.WjFragmentActivity;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.sellatra.commonlib.base.BaseCommonActivity;
import com.sellatra.commonlib.base.callback.CommonConfirmCancelListener;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.SelectValuePopupWindow;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;
import java.util.List;

public class WjMineFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * One cached instance shared by every caller of newInstance; newInstance2 overwrites it.
     */
    public static WjMineFragment fragment;

    private LinearLayout rootView;
    private RoundLayout btnModify, btnLogout;
    private TextView instance1, userName1, userHost;
    private List<UserInfoInstance> instanceList;
    private RelativeLayout instanceRoot;
    private FullToolbarView fullToolbarView;
    private UserInfo userInfo;
    private TitleMsgAllView instanceItem;

    /**
     * Tags this screen for the base class's burying point data with the
     * TFBAuthEnum.APSettingsActivity value.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSettingsActivity);
    }

    /**
     * Returns the cached fragment, creating it only on the first call, so repeated calls reuse the
     * same object and its views.
     */
    public static WjMineFragment newInstance() {
        if (fragment == null) {
            fragment = new WjMineFragment();
        }
        return fragment;
    }

    /**
     * Always creates a new fragment and replaces the cached one, so a later newInstance returns
     * this new object.
     */
    public static WjMineFragment newInstance2() {
        fragment = new WjMineFragment();
        return fragment;
    }

    /**
     * Empty defaults mean the first setViews, run before the database read finishes, shows the
     * fallback "无" for phone, department and position.
     */
    String name = "", telephone = "", department_name = "", position_name = "", areaName = "", ver = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void httpCallBackListener(int code, int responeCode, Object object) {

    }

    /**
     * A failed request, including the server logout below, only dismisses the progress dialog; the
     * success callback does nothing.
     */
    @Override
    public void httpCallBackListenerError(int code, int responeCode, Object object) {
        hideDialog(false);
    }

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View fragment = View.inflate(activity, R.layout.wj_fragment_mine, null);
        initRefreshView(fragment, this);
        areaName = SharedUtils.getUserAreaName();
        // Builds the version label, for example name 2.1 and code 21 give "2.1 (21)", with " _ 测试"
        // appended when KayoUtils.isEnv() is true.
        ver = KayoUtils.getVersionName(activity) + " (" + KayoUtils.getVersionCode(activity) + ")" + (KayoUtils.isEnv() ? " _ 测试" : "");
        // initView must run before loadData, because the 997 message path clears and refills
        // rootView, which initView assigns.
        initView(fragment);
        loadData();
        BaseViewUtils.setStatusBarColor(activity, false);
        fragment.findViewById(R.id.userAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KayoUtils.gotoAgreement(activity);
            }
        });
        fragment.findViewById(R.id.userAgreement2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KayoUtils.gotoAgreement2(activity);
            }
        });
        return fragment;
    }

    /**
     * Reads the user and the instance list off the UI thread, then hands over through message 997
     * so that the rows are rebuilt on the handler's thread.
     */
    private void loadData() {
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                userInfo = taskDB.userInfoTable.getUserInfo();
                instanceList = taskDB.userInfoInstanceTable.loadData();
                handler.sendEmptyMessage(997);
            }
        });
    }

    private void initView(View view) {
        userHost = view.findViewById(R.id.userHost);
        userName1 = view.findViewById(R.id.userName1);
        instance1 = view.findViewById(R.id.instance1);
        // The toolbar id comes from the cn.melrolin.tfblue_home R class, not this module's R.
        fullToolbarView = view.findViewById(cn.melrolin.tfblue_home.R.id.fullToolbarView);
        rootView = view.findViewById(R.id.rootView);
        btnModify = view.findViewById(R.id.btnModify);
        btnLogout = view.findViewById(R.id.btnLogout);
        // Clears any rows left in the layout so that setViews starts from an empty container.
        rootView.removeAllViews();
        if (KayoUtils.isCD()) {
            userHost.setVisibility(View.VISIBLE);
        }

        fullToolbarView.setRightBtnClick(true, R.drawable.ic_mine_settings, "", KayoUtils.getColor(R.color.white),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (KayoUtils.isFirstClick()) {
                            BasicInformationActivity.Companion.startAction(activity);
                        }
                    }
                });
        setViews();
        // On the main activity the back button goes home, with a repeat click guard, and returns.
        // Otherwise it closes the activity only when hosted by WjFragmentActivity, so in any other
        // host it does nothing.
        fullToolbarView.getBack().setOnClickListener(v -> {
            if (activity instanceof BaseCommonActivity) {
                if (KayoUtils.isMainActivity(activity)) {
                    //回主页
                    if (KayoUtils.isFirstClick()) {
                        ((BaseCommonActivity) activity).goHome();
                    }
                    return;
                }
            }
            if (isFragmentActivity())
                activity.finish();
        });
        // The back arrow is hidden on the main activity, matching the goHome branch above.
        if (activity instanceof BaseCommonActivity) {
            if (KayoUtils.isMainActivity(activity)) {
                fullToolbarView.getBack().setVisibility(View.GONE);
            }
        }
        btnModify.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
    }

    /**
     * Row order is fixed: account and phone, a spacer, area, department, position, the instance
     * row, a credit row only for transport company users, a spacer, version, a spacer, then push
     * and feedback. Each call appends, so callers clear rootView first.
     */
    private void setViews() {
        instance1.setText(department_name);
        addItem(R.drawable.ic_mine_user_icon, "账号", SharedUtils.getUserAccount(), true);
        addItem(R.drawable.ic_mine_phone, "手机号码", telephone, false);
        addBlack();
        addItem(R.drawable.ic_mine_locaton, "所属区县", areaName, true);
        addItem(R.drawable.ic_mine_part, "部门", department_name, true);
        addItem(R.drawable.ic_mine_position, "职位", position_name, false);
        initInstanceText();
        if (KayoUtils.userTransDriver()) {

        } else if (KayoUtils.userTransCompany()) {
            addXYDJ();
        } else if (KayoUtils.userSI()) {

        }
        addBlack();
        addItem(R.drawable.ic_mine_version, "当前版本", ver, false, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KayoUtils.isFirstClick()) {
                    // Asks Bugly to check for an app upgrade when the version row is tapped.
                    Beta.checkAppUpgrade();
                }
            }
        });
        addBlack();
        // pushItem is kept so that the confirm callback can update this row's label in place
        // without rebuilding the list.
        pushItem = addItem(R.drawable.ic_mine_push, "通知推送", SharedUtils.isPushOn() ? "已打开" : "已关闭", true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KayoUtils.isFirstClick()) {
                    List<SelectValuePopupWindow.OptionEntity> data = new ArrayList<>();
                    data.add(new SelectValuePopupWindow.OptionEntity("1", "打开"));
                    data.add(new SelectValuePopupWindow.OptionEntity("2", "关闭"));

                    List<String> selectedData = new ArrayList<String>();
                    // Preselects option 0 ("打开") when push is on, otherwise option 1 ("关闭").
                    int dataI = SharedUtils.isPushOn() ? 0 : 1;
                    selectedData.add(data.get(dataI).getName());

                    SelectValuePopupWindow.Companion.show(activity, "", (ArrayList<SelectValuePopupWindow.OptionEntity>) data, selectedData,
                            false, new CommonConfirmCancelListener() {
                                @Override
                                public void cancel() {

                                }

                                @Override
                                public void confirm(Object object) {
                                    List<SelectValuePopupWindow.OptionEntity> entities = (List<SelectValuePopupWindow.OptionEntity>) object;
                                    // Only the first selected entity counts; it is matched by id,
                                    // "1" or "2", against the two options. Choosing "2" stores
                                    // push off and shows "已关闭", the same text the row starts with
                                    // when push is off.
                                    if (entities != null && entities.size() > 0) {
                                        SelectValuePopupWindow.OptionEntity optionEntity = entities.get(0);
                                        if (optionEntity.getId().equals(data.get(0).getId())) {
                                            //打开
                                            SharedUtils.setPushOn(true);
                                            pushItem.getMsgView().setText("已" + data.get(0).getName());
                                        } else if (optionEntity.getId().equals(data.get(1).getId())) {
                                            //关闭
                                            SharedUtils.setPushOn(false);
                                            pushItem.getMsgView().setText("已" + data.get(1).getName());
                                        }
                                    }
                                }
                            });
                }
            }
        });
        addItem(R.drawable.ic_mine_faceback, "意见反馈", "", true, false, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KayoUtils.isFirstClick()) {
                    FeedbackActivity.Companion.startAction(activity);
                }
            }
        });
    }

    /**
     * Set only by setViews and reassigned on every rebuild, so it points at the row now on screen.
     */
    private TitleMsgAllView pushItem;

    /**
     * Short form for plain rows: an empty or null message becomes "无", there is no click listener,
     * and false is passed as showMsg.
     */
    private void addItem(int res, String title, String msg, boolean showArror) {
        addItem(res, title, SysUtil.isEmpty(msg) ? "无" : msg, false, showArror, null);
    }

    /**
     * Creates a themed row with 15-size text, black title, lighter message, grey divider and 20
     * padding, appends it to rootView and returns it so callers can update it later. The listener
     * is attached only when non-null.
     */
    private TitleMsgAllView addItem(int res, String title, String msg, boolean showMsg, boolean showArror, View.OnClickListener onClickListener) {
        TitleMsgAllView titleMsgAllView = TitleMsgAllView.getTitleMsgAllView(activity, title, msg
                , showArror, showMsg
                , 15, 15, KayoUtils.getColor(R.color.colorBlack), KayoUtils.getColor(R.color.colorBlackLiteLite)
                , true, false);
        titleMsgAllView.setIconImg(res);
        titleMsgAllView.getLine().setBackgroundColor(0xffe8e8e8);
        titleMsgAllView.setPadding20();

        if (onClickListener != null) {
            titleMsgAllView.setOnClickListener(onClickListener);
        }
        rootView.addView(titleMsgAllView);
        return titleMsgAllView;
    }

    /**
     * Appends a 10dp full-width spacer in the window background colour between row groups.
     */
    private void addBlack() {
        View view = new View(activity);
        view.setBackgroundColor(KayoUtils.getColor(R.color.colorWindow));
        int h = DensityUtils.dp2px(10);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        rootView.addView(view);
    }

    private boolean isFragmentActivity() {
        return activity instanceof WjFragmentActivity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addXYDJ() {
        addItem(R.drawable.ic_mine_xyf, "信用等级", SharedUtils.getXYDJ(), true);
    }

    /**
     * A Handler built without an explicit Looper is bound to the looper of the thread that
     * constructs the fragment. The callback returns false, so Handler's own handleMessage also
     * runs after handleMsg.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            handleMsg(message);
            return false;
        }
    });

    /**
     * Only message 997 is handled. The user is read again from taskDB on the UI thread rather than
     * taken from the userInfo field set in loadData.
     */
    public void handleMsg(Message message) {
        if (message.what == 997) {
            DialogUtils.showProgressDialog(activity);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UserInfo userInfo = taskDB.userInfoTable.getUserInfo();
                    if (userInfo != null) {
                        name = userInfo.getName();
                        telephone = userInfo.getTelephone();
                        department_name = userInfo.getDepartment_name();
                        position_name = userInfo.getPosition_name();
                        // This call already runs inside a UI thread runnable, so
                        // Activity.runOnUiThread executes it at once instead of queueing it.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.hideProgressDialog(activity);
                                // Clearing before setViews keeps the rows from being appended a
                                // second time under the first set.
                                rootView.removeAllViews();
                                setViews();
                            }
                        });
                    } else {
                        // With no stored user the dialog is dismissed and the placeholder rows
                        // from the first draw stay.
                        DialogUtils.hideProgressDialog(activity);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header name comes from SharedUtils on every resume, separately from the
        // database-driven rows.
        userName1.setText(SharedUtils.getUserName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnModify:
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, CommonModifyPwdActivity.class, null);
                }
                break;
            case R.id.btnLogout:
                // Logout is offered only when KayoUtils.noExit() is true; the password button
                // instead uses the repeat click guard.
                if (KayoUtils.noExit()) {
                    logout2();
                }
                break;
        }
    }

    private void logout2() {
        DialogUtils.showDialog(activity, "退出登录", "确认退出?", new DialogUtils.DialogOKListener() {
            @Override
            public void positive() {
                // Picks the login screen by KayoUtils.login2rd() and starts it with
                // NEW_TASK|CLEAR_TASK, which removes the current task's activities, before the
                // session cleanup below.
                Intent intent = new Intent(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Socket logout, server logout and deleteGoHome share one try, so an exception in
                // an earlier step skips the later ones. The activity is still finished afterwards.
                try {
                    SocketManager.share().logout();
                    logoutFormServer();
                    taskDB.deleteGoHome();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.finish();
            }
        });
    }

    private void logoutFormServer() {
        // Passes this fragment as the callback, so the result arrives in httpCallBackListener or
        // httpCallBackListenerError.
        HttpQueryUtils.share().queryUser.logout(this);
    }


    /**
     * 显示工地选择弹窗
     */
    private void showInstancePickDialog() {
        // A null list or a single instance shows nothing. An empty non-null list still opens the
        // dialog, with no items.
        if (instanceList == null || instanceList.size() == 1) {

        } else {
            //显示工地选择列表
            List<CheckDataDialogItem<UserInfoInstance>> dialogItemList = new ArrayList<>();
            if (!SysUtil.isListEmpty(instanceList)) {
                for (UserInfoInstance instance : instanceList) {
                    CheckDataDialogItem<UserInfoInstance> item = new CheckDataDialogItem<>();
                    // Each dialog item starts checked if its instance is currently selected, and
                    // carries the instance so the callback receives it back.
                    item.setChecked(instance.isChecked());
                    item.setData(instance);
                    item.setName(instance.getInstance_name());
                    dialogItemList.add(item);
                }
            }
            CheckDataDialog<UserInfoInstance> dialog = new CheckDataDialog<>();
            dialog.show(activity, "选择工地", false, dialogItemList, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
                @Override
                public void onCallBack(UserInfoInstance callBackData) {
                    if (callBackData != null) {
                        //更新选中的instance
                        for (UserInfoInstance instance : instanceList) {
                            UserInfoInstance instance2 = new UserInfoInstance();
                            instance2.setInstance_id(instance.getInstance_id());
                            instance2.setDepartment_id(instance.getDepartment_id());
                            if (instance.getInstance_id().intValue() == callBackData.getInstance_id().intValue()
                                    && instance.getDepartment_id().intValue() == callBackData.getDepartment_id().intValue()) {
                                instance.setChecked(true);
                                // instanceItem is set here because this dialog is reachable only
                                // from that row's click listener.
                                instanceItem.setMsg(instance.getInstance_name());
                            } else {
                                instance.setChecked(false);
                            }

                            taskDB.userInfoInstanceTable.update(instance, instance2);
                        }

                    }
                }

                @Override
                public void onCallCancel() {

                }
            });

        }
    }


    /**
     * Label choice: the first checked instance's name, or "点此选择工作地点" when none is checked. For
     * example, three instances with the second checked give its name, and the row gets true as
     * showMsg since size > 1. A single unchecked instance gives the prompt text and false.
     */
    private void initInstanceText() {
        String instanceText = "点此选择工作地点";
        boolean isInstanceEmpty = SysUtil.isListEmpty(instanceList);
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance item : instanceList) {
                if (item.isChecked()) {
                    instanceText = item.getInstance_name();
                    break;
                }
            }
        }

        if (isInstanceEmpty)
            instanceText = "无";

        // Transport users get a "所属运企" row and site users a "工地" row. In either case the row is
        // added only when the list is non-empty, so instanceItem keeps its previous value
        // otherwise.
        if (KayoUtils.userTrans()) {
            if (!SysUtil.isListEmpty(instanceList)) {
                instanceItem = addItem(R.drawable.ic_mine_company, "所属运企", instanceText,
                        instanceList != null && instanceList.size() > 1, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (KayoUtils.isFirstClick()) {
                            showInstancePickDialog();
                        }
                    }
                });
            }
        } else if (KayoUtils.userSite()) {
            if (!SysUtil.isListEmpty(instanceList)) {
                instanceItem = addItem(R.drawable.ic_mine_instance, "工地", instanceText,
                        instanceList != null && instanceList.size() > 1, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (KayoUtils.isFirstClick()) {
                            showInstancePickDialog();
                        }
                    }
                });
            }
        }
    }
}
