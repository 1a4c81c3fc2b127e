/*
 * Abstract base activity that runs shared startup for every screen and leaves empty hooks for
 * subclasses to fill. onCreate checks app status, calls initViewModel before getDataBindingConfig
 * so a subclass can build the view model that the config binds, and inflates the layout through
 * data binding. It then optionally sends service broadcasts, starts the screen observer and walks
 * a permission chain one entry at a time. The permission list and permissionIndex are shared by
 * procPermission and onRequestPermissionsResult. onStart/onStop attach and detach the floating
 * view, and onResume/onPause register and remove the network observer and the "push" LiveData
 * observer in pairs.
 */
package com.sellatra.commonlib.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellatra.commonlib.BR;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.db.TaskDB;
import com.sellatra.commonlib.base.db.VerInfoTable;
import com.sellatra.commonlib.base.mvvm.binding.DataBindingConfig;
import com.sellatra.commonlib.base.mvvm.liveData.LiveDataBus;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.PushCustomData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.util.ActivityCollector;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.DialogCommonUtils;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.GsonUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.ScreenObserver;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.ToastUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.http.http.query.QueryRTC;
import com.sellatra.commonlib.util.map.LocationUtil;
import com.sellatra.commonlib.util.net_monitor.NetChangeObserver;
import com.sellatra.commonlib.util.net_monitor.NetStateReceiver;
import com.sellatra.commonlib.util.net_monitor.NetUtils;
import com.sellatra.commonlib.util.permission.PermissionUtils;
import com.sellatra.commonlib.util.permission.bean.Permission;
import com.sellatra.commonlib.util.permission.setOnPermissionCallBackListener;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.floatingview.FloatingMagnetView;
import com.sellatra.commonlib.widget.floatingview.FloatingView;
import com.sellatra.commonlib.widget.floatingview.MagnetViewListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Subclasses must implement only initViewModel and getDataBindingConfig. Every other hook in this
 * class is empty or returns a default, so overriding them is optional.
 */
public abstract class BaseCommonActivity extends AppCompatActivity implements IBuryingPoint{
    /**
     * Holds the binding made in onCreate. It stays null when getDataBindingConfig returns null or
     * DataBindingUtil returns no binding.
     */
    private ViewDataBinding mBinding;
    /**
     * Created lazily by getActivityViewModelProvider and then reused.
     */
    private ViewModelProvider mActivityProvider;
    /**
     * Computed at construction from the runtime class, so it holds the concrete subclass's simple
     * name, not this base class's name.
     */
    public final String clsName = getClass().getSimpleName();
    public SwipeRefreshLayout refreshView;
    public SmartRefreshLayout smartRefreshLayout;
    public LocationUtil locationUtil;
    /**
     * Assigned in onCreate, so helpers that pass it to dialogs, toasts or KayoUtils.isMainActivity
     * expect onCreate to have run.
     */
    public BaseCommonActivity activity;
    /**
     * The callback returns false, so after handleMsg runs the Handler's own handleMessage still
     * gets the message. Because no Looper is passed, it binds to the thread that constructs the
     * activity.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            handleMsg(msg);
            return false;
        }
    });

    protected InputMethodManager inputMethodManager;
    protected TaskDB taskDB;

    protected abstract void initViewModel();

    protected abstract DataBindingConfig getDataBindingConfig();

    @Override
    protected void onDestroy() {
        // stop listening for screen state
        mScreenObserver.stopScreenStateUpdate();
        // clear livedata
        removeObservers();

        // Stops location updates and clears the reference, so a later result with request code
        // 9109 is not forwarded.
        if (locationUtil != null) {
            locationUtil.stop();
        }
        locationUtil = null;

        super.onDestroy();
    }

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DLog.e("CurrentActivity", getClass().getSimpleName());

        activity = this;

        isTaskRoot();
        // If checkAppStatus navigates away, onCreate still continues with the rest of setup.
        checkAppStatus();

        // create ViewModel
        initViewModel();

        /*
         * DataBinding setContentView
         */
        final DataBindingConfig dataBindingConfig = getDataBindingConfig();
        // DataBindingUtil.setContentView calls this activity's setContentView(int), so setupView,
        // setupListener and observe run before setLifecycleOwner, setVariable and the mBinding
        // assignment. With a null config nothing is inflated here, and the subclass must call
        // setContentView itself.
        if (dataBindingConfig != null) {
            ViewDataBinding bindingC = DataBindingUtil.setContentView(this, dataBindingConfig.getLayout());
            if (bindingC != null) {
                bindingC.setLifecycleOwner(this);
                // The state view model goes into BR.vm first. The loop then sets each extra
                // parameter by its BR id, so an extra entry keyed BR.vm would replace it.
                bindingC.setVariable(BR.vm, dataBindingConfig.getStateViewModel());
                SparseArray bindingParams = dataBindingConfig.getBindingParams();
                // SparseArray is read by index: keyAt gives the BR variable id and valueAt gives
                // the object bound to it.
                for (int i = 0, length = bindingParams.size(); i < length; i++) {
                    bindingC.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
                }
            }
            mBinding = bindingC;
        }

        // 状态栏颜色
        BaseViewUtils.setStatusBarColor(activity, true);

        // needStartService defaults to false, so only subclasses that opt in send the chat-login
        // and version-query broadcasts.
        if (needStartService()) {
            // 登录在线
            IntentUtils.sendBroadcastLoginChat(activity);
            // 查询更新
            IntentUtils.sendBroadcastQueryNewVer(activity);
        }

        // Assigned after the layout is set, so view hooks that run inside setContentView see
        // taskDB as null.
        taskDB = TaskDB.getInstance(activity);
        // 初始化 屏幕状态 监听
        initScreenObserver();
        // 初始化权限
        initPermission();
        // Assigned last in onCreate. hideSoftKeyboard depends on it.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        setupView();
        setupListener();
        /*
         * ui 绑定到 viewModel
         */
        observe();
    }

    /**
     * 检查app状态
     */
    private void checkAppStatus() {
        // A status of 0 sends the user to the launch route with FLAG_ACTIVITY_CLEAR_TASK, which
        // clears the existing task.
        if (AppStatusManager.getInstance().getAppStatus() == 0) {
            Postcard postcard = ARouter.getInstance().build("/tfblue_home_mvc/LaunchActivity");
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            postcard.navigation();
        }
    }

    /**
     * 检查 安卓版本
     */
    private void checkIsAndroidO() {
        // 8.0 需要判断权限
        if (Build.VERSION.SDK_INT >= 26) {
            // canRequestPackageInstalls exists only from API 26, which is why it sits behind the
            // SDK check.
            boolean canInstall = getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                //请求安装未知应用来源的权限
                DialogCommonUtils.showDialog(activity, true, false,
                        "只有允许" + KayoUtils.getString(R.string.app_name) + "APP安装应用, 才能安装更新!",
                        "请在 \\安装未知应用\\" + KayoUtils.getString(R.string.app_name) + " 里面打开",
                        "确定", "浏览器下载",
                        new DialogCommonUtils.DialogOKCancelListener() {
                            @Override
                            public void positive() {
                                Intent intent = new Intent();
                                try {
                                    // If parsing throws, the intent is still launched, just
                                    // without the package data.
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (Build.VERSION.SDK_INT >= 26) {
                                    intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                } else {
                                    intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                                }
                                // The result returns to onActivityResult under 10012, which calls
                                // checkIsAndroidO again. The dialog therefore keeps reappearing
                                // until install permission is granted.
                                startActivityForResult(intent, 10012);
                            }

                            @Override
                            public void negative() {
                                TaskDB taskDB = activity.taskDB;
                                VerInfoTable verInfoTable = taskDB.verInfoTable;
                                // The browser opens only when version info has been stored.
                                // Otherwise the negative button does nothing.
                                if (verInfoTable != null && verInfoTable.getVerInfo() != null) {
                                    KayoUtils.openBrowser(activity, verInfoTable.getVerInfo().updateUrl);
                                }
                            }
                        });
            }
        }
    }

    public boolean slideBack() {
        return false;
    }

    public boolean needStartService() {
        return false;
    }

    public void loadData() {
    }

    protected void setupView() {
    }

    protected void setupListener() {
    }

    public void observe() {
    }

    public void removeObservers() {
    }

    public void handleMsg(Message msg) {
    }

    public void screenOn() {
    }

    public void screenOff() {
    }

    public void goHome() {

    }

    public void showBottomNavigationView(boolean show) {
    }

    private ScreenObserver mScreenObserver;
    // 屏幕状态检测
    private void initScreenObserver() {
        mScreenObserver = new ScreenObserver(activity);
        mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
            @Override
            public void onScreenOn() {
                // 解锁屏
                screenOn();
            }

            @Override
            public void onScreenOff() {
                // 屏幕被锁
                screenOff();
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    /**
     * Starts at 0, so the first back press always counts as a first tap.
     */
    private long mkeyTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 主页面 再按一次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && KayoUtils.isMainActivity(activity)) {
            // With presses at 10000, 11800 and 15000 ms: the first shows the toast and stores
            // 10000. The second (1800 ≤ 2500) finishes all activities. Had the second come at
            // 15000 instead (5000 > 2500), it would only show the toast again.
            if ((TimeUtils.currentTimeMillis() - mkeyTime) > 2500) {
                mkeyTime = TimeUtils.currentTimeMillis();
                ToastUtils.showLong(R.string.toast_app_exit);
            } else {
                ActivityCollector.finishAll();
                finish();
            }
            // Back is consumed in both branches on the main activity, so the default back
            // behaviour never runs there.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 下拉刷新控件
    public void initRefreshView(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        // Looks up R.id.refreshView in the current layout, so it must be called after
        // setContentView. If the view is absent, refreshView stays null and hideDialog skips it.
        refreshView = findViewById(R.id.refreshView);

        if (refreshView != null) {
            refreshView.setOnRefreshListener(onRefreshListener);
            refreshView.setColorSchemeResources(android.R.color.holo_blue_light,
                    android.R.color.holo_red_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
        }
    }

    // 下拉刷新控件
    public void initSmartRefreshView(OnRefreshLoadMoreListener callback) {

        // The current layout must contain R.id.smartRefreshLayout, since the listener is set
        // without a null check.
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);

        smartRefreshLayout.setOnRefreshLoadMoreListener(callback);
    }

    public void hideDialog() {
        // A null result means no toast is shown.
        hideDialog(null);
    }

    public void hideDialog(boolean isOK) {
        if (isOK) {
            hideDialog("下拉刷新成功");
        } else {
            hideDialog("下拉刷新失败");
        }
    }

    public void hideDialog(String result) {

        // The toast appears only if the swipe view was actually refreshing, so closing a plain
        // progress dialog stays silent.
        if (refreshView != null && refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
            if (!SysUtil.isStrEmpty(result)) {
                ToastUtils.showOnceLong(activity, result);
            }
        }

        // Both refresh and load-more are finished unconditionally, whichever one is active.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }

        // The shared progress dialog is dismissed on every call.
        DialogCommonUtils.hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only 10012 is requested in this class (from checkIsAndroidO). Code 18 clears large
        // images, and 9109 is passed on to locationUtil.
        if (requestCode == 18) {
            FileUtils.deletBigImg();
        }
        if (requestCode == 10012) {
            checkIsAndroidO();
        }
        if (requestCode == 9109) {
            if (locationUtil != null)
                locationUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /************************************************
     *
     * 处理 权限
     *
     ************************************************/
    private void initPermission() {
        // 权限处理
        if (KayoUtils.iThanOrEqualM() && showPermissionDialog()) {
            // Restarts the chain at index 0 with a fresh list, then procPermission handles one
            // permission at a time.
            permissionIndex = 0;
            permissions = PermissionUtils.getPermissions();
            procPermission();
        }
    }

    /**
     * Overriding this to return false skips the permission chain, so permissionOk is never called
     * from here.
     */
    protected boolean showPermissionDialog() {
        return true;
    }

    private List<Permission> permissions;
    /**
     * Package-private index into permissions. It is advanced by both the checkPermission callback
     * and onRequestPermissionsResult.
     */
    int permissionIndex;

    private void procPermission() {
        // A null or empty list returns without calling permissionOk.
        if (this.permissions == null || this.permissions.size() <= 0) {
            return;
        }

        // With three permissions, indexes 0 to 2 are checked in turn, and reaching index 3 calls
        // permissionOk.
        if (permissionIndex < permissions.size()) {
            Permission permission = permissions.get(permissionIndex);
            dealPermission(permission);
        } else {
            permissionOk();
        }
    }

    private void dealPermission(Permission permission) {
        // When PermissionUtils invokes the callback, the index advances and the next permission is
        // processed.
        PermissionUtils.checkPermission(this, permission, new setOnPermissionCallBackListener() {
            @Override
            public void onPermissionCallBackListener() {
                permissionIndex++;
                procPermission();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (this.permissions == null || this.permissions.size() <= 0) {
            return;
        }
        // Results that arrive after the chain has finished are ignored.
        if (this.permissions.size() <= permissionIndex) {
            return;
        }

        Permission permission = this.permissions.get(permissionIndex);
        int rqCode = permission.getRequestType();
        // Only a result whose request code matches the current permission's request type moves the
        // chain on. Results for other requests are ignored.
        if (rqCode != requestCode) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults, permission.getPermissionName())) {
            permissionIndex++;
            procPermission();
        } else {
            // On denial the chain stops at this index. Confirming the error dialog finishes the
            // activity.
            PermissionUtils.showPermissionErrorDialog(activity, permission, new DialogCommonUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
        }
    }

    public void permissionOk() {

    }

    /**
     * 　　*  菜单 点击 返回按钮
     * 　　*  系统左上角返回按钮调用，可用于关闭当前页面
     * 　　* @param      item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action-bar Up button, which here just closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Skips the hide when the window's soft input mode is already SOFT_INPUT_STATE_HIDDEN. A
        // focused view is needed to supply the window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The public (View) signature lets layouts wire it through android:onClick.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Wrapped so that an exception while detaching the floating view cannot interrupt onStop.
        try {
            removeBlue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        addBlue();
    }

    public void hideBlue() {
        // hideBlue and showBlue only change visibility. They do not attach the floating view, so
        // they have an effect only once a view exists.
        if (KayoUtils.blueSister() && FloatingView.get().getView() != null) {
            FloatingView.get().getView().setVisibility(View.INVISIBLE);
        }
    }

    public void showBlue() {
        if (KayoUtils.blueSister() && FloatingView.get().getView() != null) {
            FloatingView.get().getView().setVisibility(View.VISIBLE);
        }
    }

    public void removeBlue() {
        // Attach and detach happen only on the main activity and when KayoUtils.blueSister() is
        // true, paired through onStart and onStop.
        if (KayoUtils.blueSister() && KayoUtils.isMainActivity(activity)) {
            FloatingView.get().detach(this);
        }
    }

    public void addBlue() {
        if (KayoUtils.blueSister() && KayoUtils.isMainActivity(activity)) {
            FloatingView.get().attach(this);
            FloatingView.get().add();

            // The listener is set again on every attach. A click opens the route through
            // ARouterIntent.
            FloatingView.get().listener(new MagnetViewListener() {
                @Override
                public void onRemove(FloatingMagnetView view) {
                }

                @Override
                public void onClick(FloatingMagnetView view) {
                    ARouterIntent.startActivity("/tfblue_blue_mvc/home");
                }
            });
        }
    }

    public void callBlueArea() {
        // Fetches an area list, checks whether the user's stored area id is in it, saves the
        // result, and shows the floating view on a match.
        if (KayoUtils.queryBlueSister()) {
            QueryRTC queryRTC = HttpQueryUtils.share().queryRTC;

            queryRTC.getBLueArea(new HttpUtil.setOnHttpCallBackListener() {

                @Override
                public void onHttpCallBackListener(int requestType, int dataType, Object obj) {
                    // A null response stores nothing and leaves the saved flag unchanged.
                    RetData retData = (RetData) obj;
                    if (retData != null) {
                        List<String> areaList = (List<String>) retData.getData();
                        boolean showBlue = false;
                        if (!SysUtil.isListEmpty(areaList)) {
                            String userAreaId = SharedUtils.getUserAreaId();
                            // Stops at the first match. For example, a list ["1","5"] with user
                            // area "5" gives true, while an empty list gives false.
                            for (String areaId : areaList) {
                                if (SysUtil.equals(areaId, userAreaId)) {
                                    showBlue = true;
                                    break;
                                }
                            }
                        }

                        // The flag is saved even when false, so a later query can turn it off.
                        SharedUtils.setShowBlue(showBlue);
                        if (showBlue) {
                            try {
                                // addBlue is attempted only from the main activity and is wrapped
                                // so an exception there is only logged.
                                if (KayoUtils.isMainActivity(activity)) {
                                    addBlue();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume broadcasts the current network state, and shows a toast when the network is
        // down.
        if (NetUtils.isNetworkAvailable(BaseApplication.Companion.getContext())) {
            IntentUtils.sendBroadcastNetOk(activity);
        } else {
            ToastUtils.showOnceLong(BaseApplication.Companion.getContext(), "当前网络不可用，请检查网络设置");
            IntentUtils.sendBroadcastNetNok(activity);
        }
        String userPhone = SharedUtils.getUserPhone();
        if (!SysUtil.isStrEmpty(userPhone)) {
            SocketManager.share();
        }
        // When ActivityCollector's activities2 list is empty and a URL key is stored, the activity
        // reports online through chatOnline and sends the chat-login broadcast.
        if (SysUtil.isListEmpty(ActivityCollector.share().activities2)) {
            String urlKey = SharedUtils.getUrlKey();
            if (!SysUtil.isStrEmpty(urlKey)) {
                QueryRTC queryRTC = HttpQueryUtils.share().queryRTC;
                queryRTC.chatOnline(null);
                DLog.e("发送上线", "上线了");
                // 是否 在线
                IntentUtils.sendBroadcastLoginChat(activity);
            }
        }

        // A new observer is created on each resume and stored in mNetChangeObserver. onPause
        // removes that same instance, so registrations pair up per resume/pause cycle.
        registerNet();
        hasConnection();

        // Observing on resume and removing on pause means only a foreground activity that opts in
        // through needInitPush receives "push" events.
        if (needInitPush()) {
            LiveDataBus.Companion.share().
                    with("push")
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String pushData) {
                            boolean hasPushData = false;
                            String intentType = "";
                            CheckDaily checkDaily = new CheckDaily();
                            // A null payload leads to the error dialog. Unparseable JSON still
                            // calls dealGetPushData, with an empty intentType and a blank
                            // CheckDaily.
                            if (pushData != null) {
                                hasPushData = true;

                                PushCustomData pushCustomData = GsonUtils.jsonToBean(pushData, PushCustomData.class);
                                if (pushCustomData != null) {
                                    intentType = pushCustomData.getIntentType();
                                    checkDaily.setId(pushCustomData.getId());
                                    checkDaily.setName(pushCustomData.getName());
                                }
                            }
                            if (hasPushData) {
                                // 类型
                                dealGetPushData(intentType, checkDaily);
                            } else {
                                DialogCommonUtils.showErrorDialog(activity, "数据错误", "点击确认关闭此页面", new DialogCommonUtils.DialogOKListener() {
                                    @Override
                                    public void positive() {
                                        finish();
                                    }
                                });
                            }
                        }
                    });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 注销网络监听
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        // Leaving the foreground always dismisses the shared progress dialog.
        DialogCommonUtils.hideProgressDialog();

        if (needInitPush()) {
            LiveDataBus.Companion.share()
                    .with("push")
                    .removeObservers(this);
        }
    }

    /**
     * Of the two overloads, only the (String, CheckDaily) one is called by this class, from the
     * push observer.
     */
    public void dealGetPushData(String json, PushCustomData pushCustomData) {

    }

    public void dealGetPushData(String intentType, CheckDaily checkDaily) {

    }

    public boolean needInitPush() {
        return false;
    }

    /********************    NetUtil    ********************/
    protected NetChangeObserver mNetChangeObserver = null;

    /**
     * 　　* 注册监听网络状态
     */
    private void registerNet() {
        // Each callback runs the specific hook first, then the general onNetworkChange hook.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                onNetworkConnected(type);
                onNetworkChange();
            }

            @Override
            public void onNetDisConnect() {
                onNetworkDisConnected();
                onNetworkChange();
            }
        };
        // 注册监听
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * 　　* 监测网络情况
     */
    private void hasConnection() {
        if (!NetUtils.isNetworkAvailable(activity)) {
            ToastUtils.showOnceLong(activity, "请检查网络是否连接成功");
        }
    }

    /**
     * 　　* 网络已连接
     * 　　* @param  type 网络类型
     */
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    /**
     * 　　* 网络不可用
     */
    protected void onNetworkDisConnected() {
    }

    /**
     * 　　* 网络状态变化
     */
    public void onNetworkChange() {
    }

    /**
     * 重写getResources的目的是在于固定字体大小
     *
     * @return 固定字体大小的resources
     */
    @Override
    public Resources getResources() {
        // A font scale other than 1 is reset to 1 on the configuration object taken from the
        // original resources. For example, with fontScale 1.3 the config becomes 1, and on API 21+
        // the resources come from a configuration context while scaledDensity equals density, so
        // sp sizes match dp sizes.
        Resources res=super.getResources();
        Configuration config=res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (res != null && config.fontScale != 1){//非默认值
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                res = createConfigurationContext(config).getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }

    /**
     * 获取 application 域内的共享ViewModel ，用于传递全局数据
     */
    protected ViewModelProvider getAppViewModelProvider() {
        // Requires the application class to be BaseApplication, which hands out the
        // application-wide provider.
        return ((BaseApplication) activity.getApplicationContext()).getAppViewModelProvider(activity);
    }

    protected ViewModelProvider getActivityViewModelProvider(AppCompatActivity activity) {
        // After the first call the cached provider is returned, so any activity passed in later is
        // ignored.
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(activity);
        }
        return mActivityProvider;
    }
}
