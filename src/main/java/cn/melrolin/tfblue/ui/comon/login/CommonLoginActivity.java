/*
 * Runs the login screen, with password login, SMS-code login behind a picture captcha, and WeChat
 * OAuth login, plus choosing the service region (host) from a saved choice, a location fix or a
 * picker page. A login request is answered in httpCallBackListener under MSG_LOGIN, which saves
 * the login data. It then fetches the area list and, for some user roles, the trash types, and
 * ends in loginGoHome. Actions that need a host first check the stored host string and, when it is
 * too short, open the area picker with request codes 100–104, after which onActivityResult sets
 * the host and retries that action. The click handlers, text watchers, countdown thread and
 * network callbacks share the fields loginByPwd, showTimeRunnable, theHost and hosts.
 */
package cn.melrolin.tfblue.ui.comon.login;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.Code;
import cn.melrolin.tfblue.common.push.PushTools;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.wj.mine.IdentityAuthenticationActivity;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.login.LoginDialogUtils;
import cn.melrolin.tfblue.util.dialog.login.LoginGotoRegisterDialog2;
import cn.melrolin.tfblue.util.dialog.login.LoginGotoRegisterListener;
import cn.melrolin.tfblue.wxapi.WXEntryActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.base.mvvm.data.ARouterStaticData;
import com.sellatra.commonlib.base.mvvm.data.CommonService;
import com.sellatra.commonlib.base.mvvm.http.okhttp.ICallBack;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.TrashType;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.auth.PermissionsUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.map.LocationUtil;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommonLoginActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APLoginActivity);
    }

    private LinearLayout loginOtherTitle;//其他登录方式 标题
    private TextView locationName;//地区名字

    private EditText phoneEt;//手机号码
    private CheckBox rbAuth;//同意 checkBox

    private LinearLayout pwdRoot;//密码 root
    private EditText pwdEt;//密码
    private RoundLayout pwdShow;//密码 眼睛
    private ImageView pwdShowIcon;//密码 眼睛 Icon
    private RoundLayout pwdForget;//密码 忘记密码

    private LinearLayout codeRoot;//输入验证码 root
    private EditText codeEt;//输入框：输入验证码
    private RoundLayout codeGetRoot;//按钮：获取验证码
    private TextView codeGetTv;//验证码 文字

    private RoundLayout submitBtn;//提交：登录
    private RoundLayout codeLogin;//切换登录方式
    private TextView codeLoginTv;//切换登录方式 文字
    private RoundLayout register;//注册
    private RoundLayout wechatBtn;//微信登录
    private TextView userAgreement, userAgreement2;//协议

    /**
     * Starts in password mode. Only the codeLogin click flips it, and that click clears both
     * inputs before the views are redrawn.
     */
    private boolean loginByPwd = true;//登录状态转换 true:密码登录 false:验证码登录
    private boolean showPwd = false;//密码显示、隐藏
    /**
     * Mirrors the agreement checkbox. login and loginWX stop with a prompt while it is false.
     */
    private boolean rbAuthB = false; //同意 状态
    /**
     * Filled by getHosts in onResume. It is passed to the area picker and searched when a located
     * city is matched to a host.
     */
    private List<CommonHost> hosts = new ArrayList<>(); // 区块列表
    /**
     * Stays null until one of four things sets it: the saved selection, a location match, the
     * first host as a fallback, or a picker result.
     */
    CommonHost theHost = null; // 区块

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    protected boolean showPermissionDialog() {
        return false;
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * initView must run before setVG, which reads the views it binds. The receiver is registered
     * first so a WeChat auth result broadcast reaches weChatLogin.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_login);
        findViewById(R.id.ivIcAbout).setBackgroundResource(KayoUtils.isTFBlue() ? R.drawable.ic_about1 : R.drawable.ic_about2);

        IntentFilter intentFilter = new IntentFilter(WXEntryActivity.ACTION_GETWX);
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(wxReceiver, intentFilter);

        initView();
        // These captcha views are bound here rather than in initView, but still before setVG,
        // because setVG and updateSubmit read txyzmRoot and txyzmEt.
        txyzmRoot = findViewById(R.id.txyzmRoot);
        txyzmEt = findViewById(R.id.txyzmEt);
        iv_showCode = findViewById(R.id.iv_showCode);
        // The bitmap is created before its code is read, so the image and the code match. realCode
        // is lowercased, which makes the check in getCode case-insensitive.
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
        // Tapping the image makes a new captcha and replaces realCode with its code.
        iv_showCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
            }
        });
        // The box is pre-checked only when the first-login flag is already cleared. On a first
        // launch it starts unchecked.
        rbAuthB = !SharedUtils.isFirstLogin();
        rbAuth.setChecked(rbAuthB);
        setVG();
        // The WeChat button and the other-login title are shown only under isTFBlue.
        if (KayoUtils.isTFBlue()) {
            wechatBtn.setVisibility(View.VISIBLE);
            loginOtherTitle.setVisibility(LinearLayout.VISIBLE);
        } else {
            wechatBtn.setVisibility(View.GONE);
            loginOtherTitle.setVisibility(LinearLayout.GONE);
        }
        /*选择地址*/
        locationRoot.setOnClickListener(view -> gotoLoginAreaPage());

        // On a first launch the consent dialog runs first, and its agree button reaches
        // getPermission through permissionOk. Later launches request permissions straight away.
        if (SharedUtils.isFirstLogin()) {
            startDialog();
        }else {
            getPermission();
        }
    }

    /**
     * Uses request 998, whose result only updates the region. It passes the host list and the
     * current host name, or an empty string when none is set, and also puts the list in static
     * router data.
     */
    private void gotoLoginAreaPage(){
        ARouterIntent.startActivityFroResult(activity, "/login/LoginAreaActivity",998, (Serializable) hosts,theHost==null?"":theHost.name);
        ARouterStaticData.ARouterLoginData.hostList = hosts;
    }

    /**
     * Same as above with a request code from the caller (100–104), so onActivityResult can resume
     * the action that was blocked for lack of a host.
     */
    private void gotoLoginAreaPage(int requestCode){
        ARouterIntent.startActivityFroResult(activity, "/login/LoginAreaActivity",requestCode, (Serializable) hosts,theHost==null?"":theHost.name);
        ARouterStaticData.ARouterLoginData.hostList = hosts;
    }

    /**
     * Takes the same branch as onCreate. When the consent dialog's agree button calls this, the
     * first-login flag is already saved, so it goes on to getPermission.
     */
    @Override
    public void permissionOk() {
        super.permissionOk();
        if (SharedUtils.isFirstLogin()) {
            startDialog();
        }else {
            getPermission();
        }
    }

    /**
     * Location starts only when the request is accepted. On refusal the region stays as loaded
     * from settings, or null.
     */
    private void getPermission() {
        PermissionsUtils.request(CommonLoginActivity.this, null,
                new PermissionsUtils.PermissionsCallback() {
                    @Override
                    public void onAccept() {
                        // 定位初始化
                        getLocation();

                    }

                    @Override
                    public void onRefused() {
                    }
                }, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.VIBRATE);
    }

    /*地址定位*/
    private void getLocation() {
        // A saved selection wins. The locator runs only when there is none, and the final
        // setLocationName shows the saved name or the placeholder at once.
        theHost = SharedUtils.getSelectHost();
        if (theHost == null) {
            locationUtil = new LocationUtil(activity, new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    /*
                    LocType 61表示GPS定位结果，GPS定位成功会返回此种定位类型。
                    LocType 66表示离线定位结果。通过requestOfflineLocaiton调用时对应的返回结果
                    LocType 161表示网络定位结果，网络定位成功会返回此种定位类型。
                    LocType 65表示定位缓存的结果。
                    * */
                    if (null != bdLocation && (bdLocation.getLocType() == BDLocation.TypeGpsLocation ||
                            bdLocation.getLocType() == BDLocation.TypeOffLineLocation ||
                            bdLocation.getLocType() == BDLocation.TypeNetWorkLocation ||
                            bdLocation.getLocType() == BDLocation.TypeCacheLocation)
                    ) {
                        String s = bdLocation.getCity();
                        // firstLocation lets only the first fix with a city choose a host. Later
                        // callbacks that arrive before stop are ignored.
                        if (!SysUtil.isStrEmpty(s) && firstLocation) {
                            firstLocation = false;
                            // The country prefix is removed before a substring match. For example,
                            // a city string "Xcity" matches a host named "X", and the first match
                            // in list order wins.
                            s = s.replace("中国", "");
                            if (!SysUtil.isListEmpty(hosts)) {
                                for (CommonHost h : hosts) {
                                    if (s.contains(h.name)) {
                                        theHost = h;
                                        SharedUtils.setHost(theHost);
                                        break;
                                    }
                                }
                                // If nothing matched and onResume has not already set a host, the
                                // first host is used. For example, a city not in the list gets
                                // hosts[0].
                                if (theHost == null) {// 没有定位到 默认设置第一个
                                    theHost = hosts.get(0);
                                }
                                setLocationName();
                                SharedUtils.setSelectHost(theHost);// 选择的现在区块
                                SharedUtils.setHost(theHost);
                            } else {
                                setLocationName();
                                if (theHost == null) {
                                    gotoLoginAreaPage();
                                } else {
                                    SharedUtils.setSelectHost(theHost);
                                }
                            }
                        }
                        // The locator is stopped after the first callback whether or not a host
                        // was found.
                        if (locationUtil != null) {
                            locationUtil.stop();
                        }
                    } else {
                        if (locationUtil != null) {
                            locationUtil.stop();
                        }
                    }
                }
            });
            locationUtil.setNeedGPSMsg("只有打开了GPS定位才能自动选择当前城市");
            locationUtil.start();
        }
        setLocationName();
    }

    /**
     * Shows the host name, or the "no location" placeholder while theHost is null.
     */
    private void setLocationName() {
        if (locationName != null) {
            locationName.setText(theHost == null ? noLoacion : theHost.name);
        }
    }

    private String noLoacion = "暂无定位";
    private CardView locationRoot;//地区选择 root
    private boolean firstLocation = true;//第一次定位

    /*设置 login 的状态  密码登录| 验证码登录*/
    private void setVG() {
        if (loginByPwd) {
            pwdRoot.setVisibility(LinearLayout.VISIBLE);
            codeRoot.setVisibility(LinearLayout.GONE);
            txyzmRoot.setVisibility(LinearLayout.GONE);
            codeLoginTv.setText("验证码登录");
        } else {
            pwdRoot.setVisibility(LinearLayout.GONE);
            codeRoot.setVisibility(LinearLayout.VISIBLE);
            txyzmRoot.setVisibility(LinearLayout.VISIBLE);
            codeLoginTv.setText("密码登录");
        }
        updateSubmit();
        updateSecret();
        updateCode();
    }

    /*验证码按钮 状态*/
    private void updateCode() {
        if (!loginByPwd) {
            boolean b = phoneOk() && !showTimeRunnable;
            updateCodeStatus(b);
        }
    }

    /**
     * Sets the color and enabled state. The default label is written unless the button is disabled
     * while a countdown runs, in which case the countdown thread owns the text.
     */
    private void updateCodeStatus(boolean b) {
        codeGetTv.setTextColor(Color.parseColor(b ? "#2775F5" : "#97B6F5"));
        codeGetRoot.setEnabled(b);
        if (b || !showTimeRunnable) {
            codeGetTv.setText("获取验证码");
        }
    }

    /*密码显示、隐藏*/
    private void updateSecret() {
        // Switching the input type moves the cursor, so it is put back at the end of the text.
        pwdEt.setInputType(showPwd ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        pwdShowIcon.setImageResource(showPwd ? R.drawable.com_text_secret_no : R.drawable.com_text_secret);
        pwdEt.setSelection(pwdEt.getText().length());
    }

    /*提交 按钮*/
    private void updateSubmit() {
        // Password mode needs a phone and a password. Code mode needs a phone, a valid SMS code
        // and some captcha text; the captcha is compared only in getCode.
        if (loginByPwd) {
            codeLoginTv.setText("验证码登录");
            boolean b = phoneOk() && pwdOk();
            submitBtn.setBackgroundResource(b ? R.drawable.bg_blue_1e6ff4_48b6fd : R.drawable.bg_blue_lite_84aef8_99d5fe);
            submitBtn.setEnabled(b);
        } else {
            boolean b = phoneOk() && codeOk() && txyzmOk();
            submitBtn.setBackgroundResource(b ? R.drawable.bg_blue_1e6ff4_48b6fd : R.drawable.bg_blue_lite_84aef8_99d5fe);
            submitBtn.setEnabled(b);
        }
    }

    /**
     * Only checks for non-blank input; there is no phone format check.
     */
    private boolean phoneOk() {
        String s = phoneEt.getText().toString().trim();
        return !SysUtil.isStrEmpty(s);
    }

    private boolean txyzmOk() {
        String s = txyzmEt.getText().toString().trim();
        return !SysUtil.isStrEmpty(s);
    }

    private boolean pwdOk() {
        String s = pwdEt.getText().toString().trim();
        return !SysUtil.isStrEmpty(s);
    }

    private boolean codeOk() {
        String s = codeEt.getText().toString().trim();
        // Must be numeric and at least 4 characters long. For example, "1234" passes, while "123"
        // and "12a4" fail.
        return !SysUtil.isStrEmpty(s) && SysUtil.isNum(s) && s.length() > 3;
    }

    /**
     * The WeChat API is created here only once consent has been given. Otherwise it is created
     * when the checkbox is ticked or the dialog is agreed.
     */
    private void initView() {
        locationRoot = findViewById(R.id.locationRoot);
        locationName = findViewById(R.id.locationName);
        phoneEt = findViewById(R.id.phoneEt);
        rbAuth = findViewById(R.id.rbAuth);
        pwdRoot = findViewById(R.id.pwdRoot);
        pwdEt = findViewById(R.id.pwdEt);
        pwdShow = findViewById(R.id.pwdShow);
        pwdShowIcon = findViewById(R.id.pwdShowIcon);
        pwdForget = findViewById(R.id.pwdForget);
        codeRoot = findViewById(R.id.codeRoot);
        codeEt = findViewById(R.id.codeEt);
        codeGetRoot = findViewById(R.id.codeGetRoot);
        codeGetTv = findViewById(R.id.codeGetTv);
        submitBtn = findViewById(R.id.submitBtn);
        codeLogin = findViewById(R.id.codeLogin);
        codeLoginTv = findViewById(R.id.codeLoginTv);
        register = findViewById(R.id.register);
        wechatBtn = findViewById(R.id.wechatBtn);
        loginOtherTitle = findViewById(R.id.loginOtherTitle);
        userAgreement = findViewById(R.id.userAgreement);
        userAgreement2 = findViewById(R.id.userAgreement2);
        if(!SharedUtils.isFirstLogin()){
            initWxLogin();
        }
        setLocationName();
        // Ticking the box on a first launch saves consent and sets up WeChat and the cloud
        // channel. Because the flag is then saved, later toggles only update rbAuthB.
        rbAuth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbAuthB = isChecked;
                rbAuth.setText("同意");
                if(SharedUtils.isFirstLogin() && isChecked){
                    SharedUtils.saveFirstLogin();
                    initWxLogin();
                    BaseApplication.Companion.initCloudChannel(BaseApplication.Companion.getApplication());
                }
            }
        });

        // Any phone edit clears both the password and the SMS code and ends the countdown, so a
        // code is never reused for another number.
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                pwdEt.setText("");
                codeEt.setText("");
                showTimeRunnable = false;
                updateSubmit();
                updateCode();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        pwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmit();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Every button goes through onClick and is dispatched by its view id.
        codeGetRoot.setOnClickListener(this);
        pwdShow.setOnClickListener(this);
        codeLogin.setOnClickListener(this);
        register.setOnClickListener(this);
        wechatBtn.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        userAgreement2.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        pwdForget.setOnClickListener(this);
    }

    /**
     * Created and registered at most once. api stays null until one of the consent paths calls
     * this.
     */
    private void initWxLogin(){
        if (api == null) {
            api = WXAPIFactory.createWXAPI(CommonLoginActivity.this, getString(R.string.tfblueWxAppId), true);
            api.registerApp(getString(R.string.tfblueWxAppId));
        }
    }

    /**
     * Reloads the hosts on every resume, clearing the list first, so an empty reply leaves it
     * empty while a failed request leaves it unchanged. With a saved selection, the stored host is
     * refreshed with the server's entry of the same name; without one, the first host is selected
     * and saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 查询区
        CommonService.Companion.share().getHosts(new ICallBack<RetData<List<CommonHost>>>() {
            @Override
            public void onLoadCache(RetData<List<CommonHost>> result) {
            }

            @Override
            public void onSuccess(RetData<List<CommonHost>> result) {
                hosts.clear();
                if (!SysUtil.isListEmpty(result.data)) {
                    hosts.addAll(result.data);
                    // 设置host
                    if (!SysUtil.isListEmpty(result.data)) {
                        CommonHost __h = SharedUtils.getSelectHost();
                        if (__h != null) {
                            for (CommonHost h : result.data) {
                                if (SysUtil.equals(h.name, __h.name)) {
                                    SharedUtils.setHost(h);
                                    break;
                                }
                            }
                        } else {
                            if (theHost == null) {
                                theHost = hosts.get(0);
                            }
                            setLocationName();
                            SharedUtils.setSelectHost(theHost);
                            SharedUtils.setHost(theHost);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errMsg) {
            }
        });
    }

    /**
     * Handles replies by message id. Login leads to the area list, then possibly to trash types,
     * then to loginGoHome.
     */
    @Override
    public void httpCallBackListener(int what, int arg1, Object result) {
        switch (what) {
            case PlatformDefine.MSG_LOGIN:
                //登录
                RetData mData = (RetData) result;
                // The base-data queries start only after the login data has been saved.
                WjDataUtils.saveLoginData(mData, new WjDataUtils.onLoginDataOK() {
                    @Override
                    public void onOK() {
                        queryBaseData();
                    }
                });
                break;
            case PlatformDefine.MSG_REGISTER_GET_CODE:
                //验证码
                RetData<String> retData = (RetData) result;
                // A reply counts as successful only if it has non-null data. Success starts the
                // 60-second resend countdown, and the progress dialog is hidden either way.
                boolean ok = !(retData == null || retData.getData() == null);
                if (ok) {
                    setSmsBtnPostTime();
                    MProgressDialog.showToastShortOk(activity, "获取验证码");
                } else {
                    MProgressDialog.showToastShortNok(activity, "获取验证码失败");
                }
                hideDialog();
                break;
            case PlatformDefine.MSG_GET_BLUE_CHECK_AREA:
                //获取 城市列表
                RetData<List<BlueSisterArea>> retData126 = (RetData<List<BlueSisterArea>>) result;
                List<BlueSisterArea> list126 = retData126.getData();
                // The area table is replaced as a whole: it is cleared first, then refilled from
                // the reply, which may be empty.
                taskDB.blueSisterAreaTable.delete();
                if (!SysUtil.isListEmpty(list126)) {
                    for (BlueSisterArea bean : list126) {
                        taskDB.blueSisterAreaTable.insert(bean);
                    }
                }
                // Users in the trans, SI or TP roles also fetch trash types before going home,
                // with a new progress dialog. All other users go home now.
                if (KayoUtils.userTrans() || KayoUtils.userSI() || KayoUtils.userTP()) {
                    DialogUtils.showProgressDialog(activity);
                    HttpQueryUtils.share().queryWjTrashHome.getTrashTypes(this);
                } else {
                    hideDialog();
                    loginGoHome();
                }
                break;
            case PlatformDefine.MSG_WJ_GET_TRASH_TYPE:
                //获取 本地垃圾类型
                RetData<List<TrashType>> retData655384 = (RetData<List<TrashType>>) result;
                // The table is cleared even when the reply is null, so it can end up empty.
                taskDB.trashTypeTable.delete();
                if (retData655384 != null) {
                    List<TrashType> list655384 = retData655384.getData();
                    if (!SysUtil.isListEmpty(list655384)) {
                        for (TrashType bean : list655384) {
                            taskDB.trashTypeTable.insert(bean);
                        }
                    }
                }
                loginGoHome();
                break;
            case PlatformDefine.MSG_WJ_GET_USER_INSTANCE:
                RetData<List<UserInfoInstance>> retData655388 = (RetData<List<UserInfoInstance>>) result;
                taskDB.userInfoInstanceTable.delete();
                if (retData655388 != null) {
                    List<UserInfoInstance> data = retData655388.getData();
                    if (!SysUtil.isListEmpty(data)) {
                        for (UserInfoInstance instance : data) {
                            taskDB.userInfoInstanceTable.insert(instance);
                        }
                    }
                }
                loginGoHome();
                break;
            default:
                break;
        }
    }

    /**
     * Errors get special handling for a few ids, and every error is also passed to
     * LoginDialogUtils at the end.
     */
    @Override
    public void httpCallBackListenerError(int what, int arg1, Object result) {
        switch (what) {
            case PlatformDefine.MSG_LOGIN:
                RetData mData = (RetData) result;
                // A login reply with code 151 opens the bind-account page with the WeChat token
                // and openid. Its OK result comes back as bindWeChat and retries weChatLogin.
                if (mData != null && mData.getCode() == 151) {
                    if (KayoUtils.isFirstClick()) BindAccountActivity.Companion.startActionForResult(this, wx_access_token, wx_openid);
                }
                break;
            case 17:
                ToastUtils.showOnceLong(activity, "登录失败,请重试");
                break;
        }
        LoginDialogUtils.Companion.showDialog(activity, what, result);
    }

    /*获取验证码*/
    private void getCode() {
        //验证码认证
        String realCode_ = txyzmEt.getText().toString().trim().toLowerCase();
        if (!realCode_.equals(realCode.toLowerCase())) {
            MProgressDialog.showToastShortNok(activity, "请输入正确的图形验证码！");
        } else {
            if (KayoUtils.isFirstClick()) {
                // A stored host string shorter than five characters counts as unset. For example,
                // an empty string has length 0 and opens the picker.
                if (SharedUtils.getHostTFBlue().length() < 5) {
                    gotoLoginAreaPage(100);
                    return;
                }
                DialogUtils.showProgressDialog(activity);
                HttpQueryUtils.share().queryUser.registerGetCode(phoneEt.getText().toString().trim(), this);
            }
        }
    }

    /*忘记密码*/
    private void forgetPwd() {
        if (SharedUtils.getHostTFBlue().length() < 5) {
            gotoLoginAreaPage(101);
            return;
        }
        if (KayoUtils.isFirstClick()) IntentUtils.startActivity(activity, CommonForgetPwdActivity.class, null);
    }

    /*登录*/
    private void login() {
        if (!rbAuthB) {
            MProgressDialog.showToastLongInfo(activity, "请先同意《软件服务协议》和《隐私政策》");
            return;
        }
        if (SharedUtils.getHostTFBlue().length() < 5) {
            gotoLoginAreaPage(102);
            return;
        }
        SharedUtils.saveFirstLogin();
        BaseApplication.Companion.registerPush();
        String phone = phoneEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        String txyzm = codeEt.getText().toString().trim();
        if (KayoUtils.isFirstClick()) {
            if (SysUtil.isEmpty(phone)) MProgressDialog.showToastLongNok(activity, "请输入正确的账号！");
            // In code mode an SMS code that is not numeric or shorter than 4 characters stops the
            // login. For example, "0123" passes and "123" fails.
            if ((!SysUtil.isNum(txyzm) || txyzm.length() < 4) && !loginByPwd) {
                MProgressDialog.showToastLongNok(activity, "请输入正确的验证码！");
                return;
            }
        }
        if (loginByPwd) {
            SharedUtils.setUrlKey("");
            DialogUtils.showProgressDialog(activity, "登录中, 请稍等...");
            HttpQueryUtils.share().queryUser.login(phone, pwd, "", "", this);
        } else {
            SharedUtils.setUrlKey("");
            DialogUtils.showProgressDialog(activity, "登录中, 请稍等...");
            HttpQueryUtils.share().queryUser.login(phone, "", txyzm, "", this);
        }
    }

    private String wx_access_token;
    private String wx_openid;

    /**
     * After the consent and host checks (request 103), asks WeChat for a userinfo-scope
     * authorization. The answer comes back through the WXEntryActivity broadcast handled by
     * wxReceiver.
     */
    private void loginWX() {
        if (!rbAuthB) {
            MProgressDialog.showToastLongInfo(activity, "请先同意《软件服务协议》和《隐私政策》");
            return;
        }
        if (SharedUtils.getHostTFBlue().length() < 5) {
            gotoLoginAreaPage(103);
            return;
        }
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        api.sendReq(req);
    }

    /**
     * Logs in with the WeChat openid only; the phone, password and code are sent empty.
     */
    private void weChatLogin() {
        SharedUtils.setUrlKey("");
        DialogUtils.showProgressDialog(activity, "登录中, 请稍等...");
        HttpQueryUtils.share().queryUser.login("", "", "", this.wx_openid, this);
    }

    /**
     * Keeps the token as well as the openid, because the bind-account page needs both after a 151
     * login error.
     */
    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals(WXEntryActivity.ACTION_GETWX)) {
                wx_access_token = intent.getStringExtra(WXEntryActivity.access_token);
                wx_openid = intent.getStringExtra(WXEntryActivity.openid);
                weChatLogin();
            }
        }
    };

    /**
     * The area-list reply continues the login chain in httpCallBackListener. Materials are fetched
     * with no callback.
     */
    private void queryBaseData() {
        HttpQueryUtils.share().queryRTC.getBLueCheckArea(this);
        CommonService.Companion.share().getMaterials(null);
    }

    /**
     * Saves the account, then branches. Password mode with a typed password that checkPwd flags
     * shows the weak-password dialog: continuing opens the change-password page (9987), and
     * cancelling clears the session. Otherwise the user goes home or to identity checks.
     */
    private void loginGoHome() {
        hideDialog();

        //保存账号
        String pwd = pwdEt.getText().toString().trim();
        if (SysUtil.isStrEmpty(pwd)) pwd = "123456";

        DataUtils.saveLoginedUser(taskDB, phoneEt.getText().toString().trim(), pwd);
        if(!SysUtil.isStrEmpty(KayoUtils.checkPwd(pwd))&& loginByPwd && !SysUtil.isStrEmpty(pwdEt.getText().toString().trim())){
            ToastUtils.showLongThreadOnce("密码过于简单，请修改密码");
            new LoginGotoRegisterDialog2(activity, new LoginGotoRegisterListener() {
                @Override
                public void onDone() {
                    if (KayoUtils.isFirstClick()) {
                        IntentUtils.startActivityFroResult(activity, CommonModifyPwdActivity.class,9987,"","");
                    }
                }

                @Override
                public void onCancel() {
                    clearData();
                }
            }).show();
        }else{
            ToastUtils.showOnceLong(activity, "登录成功");
            // A transport driver without identity authentication is sent to the authentication
            // page instead of home.
            if (!SharedUtils.getAuthentication() && KayoUtils.userTransDriver()) {
                //判断是否 实名 认证，如果用户身份是交通运输
                IdentityAuthenticationActivity.Companion.startAction((BaseActivity) activity, true);
                toFinish();
            } else {
                // If goHome fails, the screen stays open and the local database is wiped.
                if (LoginUtils.goHome(activity)) {
                    toFinish();
                } else {
                    taskDB.deleteAll();
                }
            }
            IntentUtils.sendBroadcastLoginChat(activity); // 通知聊天重新登录
        }
    }

    /**
     * Push registration is started before finishing, and its result is ignored.
     */
    private void toFinish() {

        PushTools.registerPush(new PushTools.PushCallback() {
            @Override
            public void onSuccess(String msg) {

            }
        });
        finish();
    }

    /**
     * Request 9987 clears the session for any result code, so the user logs in again after
     * changing the password. Requests 100–104 set the chosen host and rerun the blocked action,
     * while 998 only sets the host.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(9987 == requestCode){
            clearData();
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BindWeChatActivity.bindWeChat:
                case BindAccountActivity.bindWeChat:
                    weChatLogin();
                    break;
                case 889: {
                    UserInfo userInfo = (UserInfo) data.getSerializableExtra("data");
                }
                break;
                case 100:{
                    Object host = data.getSerializableExtra("data");
                    // The instanceof check makes sure a host was really returned before setHost
                    // casts it.
                    if (host instanceof CommonHost) {
                        setHost(data);
                        getCode();
                    }
                }
                break;
                case 101:{
                    Object host = data.getSerializableExtra("data");
                    if (host instanceof CommonHost) {
                        setHost(data);
                        forgetPwd();
                    }
                }
                break;
                case 102:{
                    Object host = data.getSerializableExtra("data");
                    if (host instanceof CommonHost) {
                        setHost(data);
                        login();
                    }
                }
                break;
                case 103:{
                    Object host = data.getSerializableExtra("data");
                    if (host instanceof CommonHost) {
                        setHost(data);
                        loginWX();
                    }
                }break;
                case 104:{
                    Object host = data.getSerializableExtra("data");
                    if (host instanceof CommonHost) {
                        setHost(data);
                        gotoRegister();
                    }
                }break;
                case 998:// 选择区域
                    Object host = data.getSerializableExtra("data");
                    if (host instanceof CommonHost) {
                        setHost(data);
                    }
                    break;
            }
        }
    }

    /**
     * Drops the stored session and the socket login, empties both inputs and stops the countdown,
     * then recomputes the buttons.
     */
    private void clearData(){
        taskDB.deleteGoHome();
        SocketManager.share().logout();
        pwdEt.setText("");
        codeEt.setText("");
        showTimeRunnable = false;
        updateSubmit();
        updateCode();
    }

    /**
     * Only the selected host is saved here. The separate SharedUtils.setHost call seen elsewhere
     * is not made.
     */
    private void setHost(Intent data) {
        theHost = (CommonHost) data.getSerializableExtra("data");
        setLocationName();
        SharedUtils.setSelectHost(theHost);
    }

    private ImageView iv_showCode;//图形验证码
    private EditText txyzmEt;
    private LinearLayout txyzmRoot;
    private String realCode;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codeGetRoot://获取验证码
                getCode();
                break;
            case R.id.pwdForget://忘记密码
                forgetPwd();
                break;
            case R.id.pwdShow://密码显示，隐藏
                showPwd = !showPwd;
                updateSecret();
                break;
            case R.id.wechatBtn://微信登录
                loginWX();
                break;
            case R.id.submitBtn://登录
                login();
                break;
            case R.id.codeLogin://切换登录方式
                // The inputs are cleared before setVG, so the submit button is computed on empty
                // fields in the new mode.
                loginByPwd = !loginByPwd;
                pwdEt.setText("");
                codeEt.setText("");
                setVG();
                break;
            case R.id.register://注册
                gotoRegister();
                break;
            case R.id.userAgreement://软件服务协议
                if (KayoUtils.isFirstClick()) KayoUtils.gotoAgreement(activity);
                break;
            case R.id.userAgreement2://隐私政策
                if (KayoUtils.isFirstClick()) KayoUtils.gotoAgreement2(activity);
                break;
        }
    }

    private void gotoRegister() {
        if (SharedUtils.getHostTFBlue().length() < 5) {
            gotoLoginAreaPage(104);
            return;
        }
        if (KayoUtils.isFirstClick()) IntentUtils.gotoFlutterPage(activity, FlutterUtils.share().nativeIntent.registerPage,"");
    }

    /**
     * Seconds left before the SMS code can be requested again.
     */
    int count;//秒数
    /**
     * True while the countdown runs. Setting it false ends the thread loop at its next check, and
     * updateCode then re-enables the button.
     */
    boolean showTimeRunnable;
    /**
     * Counts down from 60 on a worker thread, posting the label each second: 60, 59 … 1. When
     * count reaches 0, the UI post restores the label and enables the button, and the loop breaks.
     */
    private void setSmsBtnPostTime() {
        showTimeRunnable = true;
        count = 60;
        updateCodeStatus(false);
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                while (showTimeRunnable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count <= 0) {
                                codeGetTv.setText("获取验证码");
                                updateCodeStatus(true);
                            } else {
                                codeGetTv.setText("重新获取(" + count + "秒)");
                            }
                        }
                    });
                    if (count <= 0) break;
                    SysUtil.sleep(1000);
                    count--;
                }
            }
        });
    }

    /**
     * Matches the registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(CommonLoginActivity.this);
        localBroadcastManager.unregisterReceiver(wxReceiver);
    }

    private IWXAPI api;

    /**
     * Shows the consent text as a dialog that cannot be dismissed by back or outside taps. Cancel
     * unticks the box and leaves the first-login flag unsaved, so the dialog appears again next
     * launch. Agree saves consent, sets up the cloud channel and WeChat, and continues through
     * permissionOk.
     */
    private void startDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate);
            window.setGravity(Gravity.CENTER);
            final TextView tvContent = window.findViewById(R.id.tv_content);
            final TextView tvCancel = window.findViewById(R.id.tv_cancel);
            final TextView tvAgree = window.findViewById(R.id.tv_agree);

            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append("欢迎您使用天府蓝，我们非常重视保护您的个人信息，请您阅读并同意《天府蓝软件服务协议》和《天府蓝隐私政策》，请重点关注如下：\n1.为保障您的账户安全，识别账户异常状态，我们将收集您所使用的设备相关信息\n2.为方便您更好的使用音视频调度功能，更好的开启视频巡检服务，基于您的明示授权，我们将收集您所使用的设备位置信息\n3.上述权限以及摄像头、麦克风、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息\n4.为实现信息分享、综合统计分析等目的所必需，我们可能会调用剪切板并使用与功能相关的最小必要信息 （口令、链接、统计参数等）。\n5.我们会通过厂商推送通道（如华为push、小米push、oppopush、vivopush等）向你推送违规告警通知、限行区通知、案件消息通知、设备离线告警通知等，你可选择在“我的-通知推送”中设置关闭消息通知功能。\n如您对以上协议有任何疑问，可通过人工客服或发邮件至service@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!");

            ClickableSpan agreement = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    KayoUtils.gotoAgreement(CommonLoginActivity.this.activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorAccent));
                    ds.setUnderlineText(false);
                }
            };
            ClickableSpan privacy_policy = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    KayoUtils.gotoAgreement2(CommonLoginActivity.this.activity);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.colorAccent));
                    ds.setUnderlineText(false);
                }
            };

            // Both link spans sit at fixed character offsets in the text above, so any change to
            // that text moves what they cover.
            style.setSpan(agreement, 31, 42, 0);
            style.setSpan(privacy_policy, 43, 52, 0);
            // 配置给TextView
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(style, TextView.BufferType.SPANNABLE);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    rbAuthB = false;
                    rbAuth.setChecked(false);
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedUtils.saveFirstLogin();
                    BaseApplication.Companion.initCloudChannel(BaseApplication.Companion.getApplication());
                    initWxLogin();
                    permissionOk();
                    dialog.cancel();
                }
            });
        }
    }

}
