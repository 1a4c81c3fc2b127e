/*
 * Builds and drives the home screen, whose top bar, header figures and cards depend on the
 * signed-in user's role. createView fills the header with placeholder figures and adds a first set
 * of cards for that role. Each onResume, refresh or car change calls queryBaseData; the response
 * reaches httpCallBackListener and then dealData, which fills the header, notices and cards. Until
 * the first full home response arrives, dealData also clears rootView and rebuilds the cards from
 * whichever data sections the server sent. Each card keeps its own query window in fields here,
 * and its callbacks send narrower requests whose responses go through the same dealData path.
 */
package cn.melrolin.tfblue.ui.wj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.DriverIllegalLedgerActivity;
import cn.melrolin.tfblue.ui.gpsSkynet.IllegalLedgerActivity;
import cn.melrolin.tfblue.ui.homepage.FlowDetailActivity;
import cn.melrolin.tfblue.ui.homepage.ProblemReportedActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverAlarmDetailActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverFormDetailActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverOrcCreateActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverOverSpeedActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverZDCListActivity;
import cn.melrolin.tfblue.ui.wj.mine.IdentityAuthenticationActivity;
import cn.melrolin.tfblue.ui.wj.widget.IssueReportHomeList;
import cn.melrolin.tfblue.ui.wj.widget.YSTJHomeList;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.flutter.utils.FlutterUtils;
import com.sellatra.commonlib.base.mvvm.widget.home.BaseHomeCardList;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeFormList;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeGpsOverSpeedChart;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeJCKTJChart;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextOldView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeOverSpeedList;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeTemperatureWeather;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeXXQList;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeXinYongChart;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeZDCList;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.wj.form.DriverAlarm;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.bean.wj.form.DriverOverSpeed;
import com.sellatra.commonlib.bean.wj.form.DriverZDC;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.enums.NumTextEnum;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.MarqueeView;
import com.sellatra.commonlib.widget.adapter.RecycleDriverOverSpeedAdapter;
import com.sellatra.commonlib.widget.common.CircleText;
import com.sellatra.commonlib.widget.dialog.home.ChooseCarDialog;
import com.sellatra.commonlib.widget.dialog.home.ImportantNoticeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener and click listener, so both refresh and header clicks
 * reload or route from here.
 */
public class WjHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Shared instance returned by newInstance and used as the result target when a violation item
     * opens its detail screen, so it must be the fragment that is currently shown.
     */
    public static WjHomeFragment fragment;
    private UserInfo userInfo;
    /**
     * Stays true until a full home response (allData) has been handled; while true, every handled
     * response clears rootView and adds the cards again.
     */
    private boolean firstIn = true;
    LinearLayout toolbarCarRoot;
    TextView toolbarCarNum;
    CircleText toolbarCarStatus;
    private View toolbarOrc;
    private View toolbarMine;
    private HomeTemperatureWeather temperatureWeather;
    private HomeAQIView aqiView;
    private MarqueeView marqueeView;
    private HomeNumTextOldView numTextView;
    private TextView dailySupervisorCount;
    private LinearLayout exposureStationBtn;
    private LinearLayout rootView;
    private ImportantNoticeDialog importantNoticeDialog;

    HomeXXQList xxqHomeList;
    /**
     * Last forbidden-zone and speed-limit alarm data, kept so that switching tabs can redraw
     * without a new request.
     */
    WjHomeData2.HomeXXQ xxqDatas;
    private int positionXXQ = 0; // 0:禁行区 1:限速区
    private List<IdName> jcktjMateriel = new ArrayList<>();
    HomeGpsOverSpeedChart gpsOverSpeedChart;
    HomeXinYongChart xinYongChart;
    // 运输统计
    private String ystjStartTiem = TimeUtils.getTodayStart();
    private String ystjEndTime = TimeUtils.getTodayEnd();
    /**
     * Type and status filters for the transport statistics request, changed by the card's type
     * callback.
     */
    private int ystjType = 1;
    private int ystjStatus = 0;
    /**
     * Rows behind the transport statistics card; the same list object is handed to the card and
     * refilled in place.
     */
    private List<WjHomeData2.TransportStaticBean.ItemData> driverYSTJList = new ArrayList<>();
    private List<IdName> ystjMateriel = new ArrayList<>();
    private String jcktjStartTime, jcktjEndTime; // 进出口查询开始时间，结束时间
    private HomeJCKTJChart jcktjHomeChart;
    HomeZDCList zdcHomeList;
    HomeFormList formHomeList;
    HomeOverSpeedList overSpeedHomeList;
    IssueReportHomeList issueReportHomeList;
    /**
     * Query window for the GPS card, together with positionGpsOverSpeed, its selected tab.
     */
    private String startTimeGpsOverSpeed, endTimeGpsOverSpeed;
    private int positionGpsOverSpeed = 0;
    /**
     * Month used for the credit score card; updateHomeXingYong skips the card while this is null.
     */
    private String startTimeXingyong = TimeUtils.getNowTimeString();
    private ChooseCarDialog chooseCarDialog;
    private YSTJHomeList ystjHomeList;
    /**
     * Car signed in by the driver, taken from the last home response; the QR button and the car
     * picker check it for an empty plate.
     */
    private WjHomeData2.Car selectCar;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjHomeFragment);
    }

    /**
     * Returns the cached instance when one exists, so repeated calls share a single fragment and
     * its state.
     */
    public static WjHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new WjHomeFragment();
        }
        return fragment;
    }

    /**
     * Always makes a new fragment and replaces the shared reference, so later newInstance calls
     * return this one.
     */
    public static WjHomeFragment newInstance2() {
        fragment = new WjHomeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        final View view = View.inflate(activity, R.layout.wj_fragment_home, null);
        // userInfo is read before initView, because initView sends the user back to login when it
        // is null.
        userInfo = taskDB.userInfoTable.getUserInfo();

        initRefreshView(view, this);
        initView(view);

        BaseViewUtils.setStatusBarColor(activity, false);
        initBanner(view);
        // 顶部左右两项数据，按用户角色显示
        if (KayoUtils.userXDWTSB()) {
            aqiView.showRightBtn(true);
            aqiView.setLeftView("AQI：", "20", R.color.yellowAqi);
            aqiView.setRightView(SharedUtils.getUserAreaName() + "PM10：", "20", R.color.yellowAqi);
        } else if (KayoUtils.userTransDriver()) {
            aqiView.showRightBtn(true);
            aqiView.setLeftView("当前信用分：", "100分", R.color.yellowAqi);
            aqiView.setRightView("处罚：", "0元", R.color.yellowAqi);
            // For drivers the right button opens the car picker; with no car or an empty plate it
            // opens in choose mode, otherwise in change mode.
            aqiView.setOnBtnClickListener("换车辆", R.color.white, false, btn -> {
                boolean chooseCar = selectCar == null || SysUtil.isStrEmpty(selectCar.getCar_num());
                showCarPicker(chooseCar);
            });
        } else if (KayoUtils.userTransCompany()) {
            aqiView.showRightBtn(false);
            aqiView.setLeftView("GPS在线率：", "100%", R.color.yellowAqi);
            aqiView.setRightView("疑似超速：", "0起", R.color.yellowAqi);
        } else if (KayoUtils.userTP()) {
            aqiView.showRightBtn(false);
            aqiView.setLeftView("禁行区告警：", "0次", R.color.yellowAqi);
            aqiView.setRightView("限速区告警：", "0次", R.color.yellowAqi);
        } else if (KayoUtils.userSI()) {
            aqiView.showRightBtn(false);
            aqiView.setLeftView("今日趟数：", "0趟", R.color.yellowAqi);
            aqiView.setRightView("今日放量：", "0方", R.color.yellowAqi);
        }

        // The card container is cleared before the role's cards are added. dealData clears it
        // again and rebuilds it on the first full response.
        rootView.removeAllViews();

        // Starting cards per role use the same role order as the header above; a user matching
        // none of them starts with no cards.
        if (KayoUtils.userXDWTSB()) {
            addHomeIssueReport();
        } else if (KayoUtils.userTransDriver()) {
            addHomeGpsOverSpeedChart();
            addHomeOverSpeed();
            addHomeForm();
        } else if (KayoUtils.userTransCompany()) {
            addHomeXinYong();
            addHomeOverSpeed();
            addHomeGpsOverSpeedChart();
            addHomeZDC();
        } else if (KayoUtils.userTP()) {
            addHomeXXQ();
        } else if (KayoUtils.userSI()) {
            addHomeYSTJ();
            addHomeJCKTJ();
        }

        return view;
    }

    private void initView(View view) {
        temperatureWeather = view.findViewById(R.id.toolbarWeather);
        aqiView = view.findViewById(R.id.aqiView);
        marqueeView = view.findViewById(R.id.marqueeView);
        exposureStationBtn = view.findViewById(R.id.exposureStationBtn);
        rootView = view.findViewById(R.id.rootView);
        dailySupervisorCount = view.findViewById(R.id.dailySupervisorCount);
        numTextView = view.findViewById(R.id.numTextView);

        exposureStationBtn.setOnClickListener(this);

        // 添加公告
        List<String> messages = new ArrayList<>();
        // Default marquee text, made from the app name and "APP", shown until the response carries
        // an export list.
        messages.add(KayoUtils.getString(R.string.app_name) + "APP");
        marqueeView.startWithList(messages);

        // 功能菜单
        DataUtils.getHomeMenuData(activity, numTextView, null);

        // 设置toolbar
        initToolbar(view);

        // 验证登录
        if (userInfo == null) {
            // 清除登录信息
            HttpQueryUtils.share().queryUser.logout(this);
            taskDB.deleteGoHome();
            // 跳入登录界面
            Intent loginIntent = new Intent(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            SocketManager.share().logout();
            activity.finish();
        }
    }

    private void initToolbar(View view) {
        ((WjMainActivity) activity).showBottomNavigationView(true);

        initFragmentToolbar(view);

        toolbarCarRoot = view.findViewById(R.id.toolbarCarRoot);
        toolbarCarNum = view.findViewById(R.id.toolbarCarNum);
        toolbarCarStatus = view.findViewById(R.id.toolbarCarStatus);
        toolbarOrc = view.findViewById(R.id.toolbarOrc);
        toolbarMine = view.findViewById(R.id.rightFragment);

        // Drivers get the QR button and car area in the toolbar; every other role gets the weather
        // view.
        if (KayoUtils.userTransDriver()) {
            // 修改头部
            toolbarOrc.setVisibility(View.VISIBLE);
            toolbarCarRoot.setVisibility(View.VISIBLE);
        } else {
            temperatureWeather.setVisibility(View.VISIBLE);
        }

        // Opening the QR screen needs a signed-in car: the plate is saved to shared storage first,
        // and the QR screen is started after that. Without a plate an error dialog appears, and
        // its OK button clears the stored plate.
        toolbarOrc.setOnClickListener(v -> {
            if (selectCar == null || SysUtil.isStrEmpty(selectCar.getCar_num())) {
                DialogUtils.showErrorDialog(activity, "错误提示", "请签到后再查看车牌二维码", new DialogUtils.DialogOKListener() {
                    @Override
                    public void positive() {
                        SharedUtils.setDriverCarNo("");
                    }
                });
                return;
            }

            SharedUtils.setDriverCarNo(selectCar.getCar_num());
            IntentUtils.startActivity(activity, WjDriverOrcCreateActivity.class, null);
        });
    }

    /**
     * Shows the plate in upper case and an online or offline badge with its color. An empty or
     * null plate shows the not-signed-in text instead and hides the badge. INVISIBLE keeps the
     * badge's space in the layout.
     */
    private void setCarNum(String carNum, boolean status) {
        if (toolbarCarNum != null) {
            if (!SysUtil.isStrEmpty(carNum)) {
                toolbarCarNum.setText(carNum.toUpperCase());
            }
        }
        if (toolbarCarStatus != null) {
            toolbarCarStatus.setVisibility(View.VISIBLE);
            toolbarCarStatus.setText(status ? "在线" : "离线");
            toolbarCarStatus.setBGcolor(Color.parseColor(status ? "#46D868" : "#205EB8"));
        }
        if (SysUtil.isStrEmpty(carNum)) {
            if (toolbarCarNum != null) {
                toolbarCarNum.setText("未签到");
            }
            if (toolbarCarStatus != null) {
                toolbarCarStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the full home data every time the fragment resumes, including on return from any
        // screen this page opens.
        queryBaseData();
    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // Message codes choose the handler: only the full home response passes allData true, so
        // only it ends the first-load rebuild. The statistics, entry and exit, credit, GPS speed
        // and GPS online responses only update cards.
        if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2) {
            // 获取首页所有的数据
            RetData<WjHomeData2> retData = (RetData<WjHomeData2>) obj;
            dealData(retData, true);
        } else if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_YSTJ) {
            RetData<WjHomeData2> retData = (RetData<WjHomeData2>) obj;
            dealData(retData, false);
        } else if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_JCKTJ) {
            RetData<WjHomeData2> retData = (RetData<WjHomeData2>) obj;
            dealData(retData, false);
        } else if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_JRCSXH) {
            // A successful online cancellation shows a toast and reloads the full page, so the
            // lists reflect the change.
            ToastUtils.showOnceLong(activity, "在线消号成功");
            queryBaseData();
        } else if (what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_XYF || what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_GPS_OVER_SPEED || what == PlatformDefine.MSG_WJ_GET_HOME_DATA2_GPS_ONLINE) {
            RetData<WjHomeData2> retData = (RetData<WjHomeData2>) obj;
            dealData(retData, false);
        }
        // Closes the progress dialog for every code, including ones none of the branches above
        // handle.
        hideDialog();
    }

    /**
     * Applies one home response to the header, notices and cards. A null response or null data
     * changes nothing but still hides the progress dialog. Each card is updated only when its
     * section is present.
     */
    private void dealData(RetData<WjHomeData2> retData, boolean allData) {
        if (retData != null) {
            WjHomeData2 info = retData.getData();
            if (info != null) {
                List<IdName> materiel = info.getMateriel();
                // Each material becomes checked and is added to both the entry and exit list and
                // the statistics list, so the two lists hold the same objects. Card query windows
                // reset only when the material list is not empty.
                if (!SysUtil.isListEmpty(materiel)) {
                    jcktjMateriel.clear();
                    for (IdName mat : materiel) {
                        mat.setChecked(true);
                        jcktjMateriel.add(mat);
                    }
                    ystjMateriel.clear();
                    for (IdName mat : materiel) {
                        mat.setChecked(true);
                        ystjMateriel.add(mat);
                    }

                    // 重置各卡片的查询时间
                    jcktjSetTime();
                    ystjSetTime();
                    xinYongSetTime();
                    gpsOverSpeedSetTime();
                    xxqSetTime();
                }

                // 司机车辆签到
                WjHomeData2.Car car = info.getCar();
                // The stored plate is cleared first and set again only when the response carries a
                // car with a plate. A response with no car therefore leaves no stored plate.
                SharedUtils.setDriverCarNo("");
                if (car != null) {
                    selectCar = car;

                    // A driver whose car has an empty plate is made to pick one; the picker's
                    // confirm reloads the home data.
                    boolean chooseCar = KayoUtils.userTransDriver() && SysUtil.isStrEmpty(car.getCar_num());
                    if (chooseCar) {
                        SharedUtils.setDriverCarNo("");
                        showCarPicker(true);
                    } else {
                        SharedUtils.setDriverCarNo(selectCar.getCar_num());
                    }

                    setCarNum(car.getCar_num(), car.getOnline());
                }
                // 温度天气
                WjHomeData2.WeatherBean weather = info.getWeather();
                List<String> weathers = new ArrayList<>();
                if (weather != null && weather.getWeather() != null) {
                    weathers.add(weather.getWeather());
                    temperatureWeather.setWeather(weathers);
                    temperatureWeather.setTemperature(weather.getTemperature() + "");
                }
                // 顶部数据
                WjHomeData2.TopBean top = info.getTop();
                // Server top values replace the role placeholders set in createView.
                if (top != null) {
                    aqiView.setLeftView(top.getLeft().getName(), top.getLeft().getValue(), R.color.yellowAqi);
                    aqiView.setRightView(top.getRight().getName(), top.getRight().getValue(), R.color.yellowAqi);
                }
                // 跑马灯
                List<String> export = info.getExport();
                // An empty or missing export list keeps the marquee text already shown.
                if (!SysUtil.isListEmpty(export)) {
                    marqueeView.startWithList(export);
                }
                // 功能列表
                if (info.getTop() != null) {
                    numTextView.setData(DataUtils.getHomeMenuData(activity, numTextView, info.getMenu()));
                }
                // 重要通知
                if (info.getImport_message() != null) {
                    if ((importantNoticeDialog != null) && importantNoticeDialog.isShowing()) {
                        importantNoticeDialog.dismiss();
                    }

                    if (!SysUtil.isListEmpty(info.getImport_message())) {
                        for (WjHomeData2.ImportantNotice item : info.getImport_message()) {
                            // Each notice gets a page URL built from the host, the notice id and
                            // the stored user id before the dialog shows it.
                            String url = KayoUtils.getHostSky() + "/app/notice.html?id=" + item.getId()
                                    + "&userId=" + SharedUtils.getUserId();
                            item.setUrl(url);
                        }
                        importantNoticeDialog = new ImportantNoticeDialog(activity, (ArrayList) info.getImport_message());
                        try {
                            // The dialog is shown only while the host is alive; a failure while
                            // showing is logged and otherwise ignored.
                            if (!activity.isDestroyed() && !activity.isFinishing()) {
                                importantNoticeDialog.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // 身份认证
                if ((!SharedUtils.getAuthentication() || !info.isAuthentication()) && KayoUtils.userTransDriver()) {
                    IdentityAuthenticationActivity.Companion.startAction((BaseActivity) activity, true);
                }

                // First load: the role-based cards from createView are dropped, and the calls
                // below add cards for the sections that are present.
                if (firstIn) {
                    rootView.removeAllViews();
                }

                // 信用分
                if (info.getScore_detail() != null) {
                    if (firstIn) {
                        addHomeXinYong();
                    }
                    updateHomeXingYong(info.getScore_detail());
                }

                // 运输统计
                if (info.getTransport_static() != null) {
                    if (firstIn) {
                        addHomeYSTJ();
                    }
                    updateHomeYSTJ(ystjMateriel, info.getTransport_static());
                }

                // 进出口
                if (info.getInout() != null) {
                    if (firstIn) {
                        addHomeJCKTJ();
                    }
                    updateHomeJCKTJ(jcktjMateriel, info.getInout());
                }

                // 超速 | GPS在线情况，运输公司先显示超速
                if (KayoUtils.userTransCompany()) {
                    // 超速
                    if (info.getOver_speed() != null) {
                        if (firstIn) {
                            addHomeOverSpeed();
                        }
                        updateOverSpeed(info.getOver_speed());
                    }
                    // GPS在线
                    if (info.getGps_online() != null) {
                        if (firstIn) {
                            addHomeGpsOverSpeedChart();
                        }
                        updateHomeGpsOverSpeed(info.getGps_online());
                    }
                } else {
                    // GPS在线
                    if (info.getGps_online() != null) {
                        if (firstIn) {
                            addHomeGpsOverSpeedChart();
                        }
                        updateHomeGpsOverSpeed(info.getGps_online());
                    }
                    // 超速
                    if (info.getOver_speed() != null) {
                        if (firstIn) {
                            addHomeOverSpeed();
                        }
                        updateOverSpeed(info.getOver_speed());
                    }
                }

                // 违章
                if (info.getTickets() != null) {
                    if (firstIn) {
                        addHomeForm();
                    }
                    updateHomeForm(info.getTickets());
                }

                // 专单车
                if (info.getSpecial() != null) {
                    if (firstIn) {
                        addHomeZDC();
                    }
                    updateZDC(info.getSpecial());
                }

                // 禁行区 | 限速区告警
                if (info.getAlarmList() != null) {
                    if (firstIn) {
                        addHomeXXQ();
                    }
                    updateXXQ(info.getAlarmList());
                }

                // 问题上报
                if (info.getQuestions() != null) {
                    if (firstIn) {
                        addHomeIssueReport();
                    }
                    updateIssueReport(info.getQuestions());
                }

                // Only a full response ends the first-load phase, so a partial response handled
                // earlier still rebuilds the card list.
                if (allData) {
                    firstIn = false;
                }
            }
        }

        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int what, int errorCode, Object error) {
        hideDialog();
    }

    @Override
    public void onRefresh() {
        queryBaseData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exposureStationBtn) {
            // 曝光
            ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
        } else if (id == R.id.urbanDailyOkNokMore) {
            // The daily supervision screen opens only when KayoUtils.isFirstClick() returns true.
            if (KayoUtils.isFirstClick()) {
                // 日常监管
                IntentUtils.startActivity(activity, UrbanSuperviseActivity.class, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 998 matches the violation detail screen opened from the form card; the page
        // reloads only when it returns RESULT_OK.
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                queryBaseData();
            }
        }
    }

    /**
     * Any open picker is dismissed first so that only one is on screen. The mode comes from
     * chooseCar, and confirming reloads the home data so the new car is shown.
     */
    private void showCarPicker(boolean chooseCar) {
        if (chooseCarDialog != null) {
            chooseCarDialog.dismiss();
        }
        chooseCarDialog = new ChooseCarDialog(activity, chooseCar ? ChooseCarDialog.ChooseType.ChooseCar : ChooseCarDialog.ChooseType.ChangeCar, new ChooseCarDialog.DialogConfirmListener() {
            @Override
            public void confirm(String carNumber) {
                queryBaseData();
            }
        });
        chooseCarDialog.show();
    }

    // ============================================= newView ============================================

    /*GPS在线*/
    private void addHomeGpsOverSpeedChart() {
        gpsOverSpeedSetTime();
        gpsOverSpeedChart = new HomeGpsOverSpeedChart(activity);
        rootView.addView(gpsOverSpeedChart);
    }

    private void gpsOverSpeedSetTime() {
        startTimeGpsOverSpeed = TimeUtils.getNowTimeString();
        endTimeGpsOverSpeed = TimeUtils.getNowTimeString();
        positionGpsOverSpeed = 0;
    }

    /**
     * Server start and end times replace the local window. When datas is null the card still
     * redraws with an empty list and the current window.
     */
    public void updateHomeGpsOverSpeed(WjHomeData2.GpsOnline datas) {
        if (gpsOverSpeedChart != null) {
            List<WjHomeData2.GpsOnline.ItemData> dataList = new ArrayList<>();
            if (datas != null) {
                dataList = datas.getData();
                startTimeGpsOverSpeed = datas.getStart_time();
                endTimeGpsOverSpeed = datas.getEnd_time();
            }

            gpsOverSpeedChart.setTab(positionGpsOverSpeed, startTimeGpsOverSpeed, endTimeGpsOverSpeed, dataList, new HomeGpsOverSpeedChart.OnCallback() {
                @Override
                public void onCallback(int position, String start, String end) {
                    positionGpsOverSpeed = position;
                    startTimeGpsOverSpeed = start;
                    endTimeGpsOverSpeed = end;
                    queryHomeGpsOverSpeed();
                }
            });
        }
    }

    /*信用分*/
    private void addHomeXinYong() {
        xinYongChart = new HomeXinYongChart(activity);
        rootView.addView(xinYongChart);
    }

    private void xinYongSetTime() {
        startTimeXingyong = TimeUtils.getNowTimeString();
    }

    public void updateHomeXingYong(WjHomeData2.ScoreDetail datas) {
        // When data is present its start time becomes the shown month; picking another month in
        // the card queries that month.
        if (xinYongChart != null && startTimeXingyong != null) {
            if (datas != null) {
                startTimeXingyong = datas.getStart_time();
            }

            xinYongChart.setData(startTimeXingyong, datas, new HomeXinYongChart.OnCallback() {
                @Override
                public void callback(String start) {
                    startTimeXingyong = start;
                    queryHomeXYF(startTimeXingyong);
                }
            });
        }
    }

    /*专单车*/
    BaseHomeCardList.OnBtnClickListener onZDCBtnClickListener = new BaseHomeCardList.OnBtnClickListener() {
        @Override
        public void onMoreClick() {
            IntentUtils.startActivity(activity, WjDriverZDCListActivity.class, null);
        }

        @Override
        public void onItemClick(Object item) {

        }
    };

    /**
     * The more button opens the full list; item clicks do nothing.
     */
    private void addHomeZDC() {
        zdcHomeList = new HomeZDCList(activity);
        zdcHomeList.setOnBtnClickListener(onZDCBtnClickListener);
        rootView.addView(zdcHomeList);
    }


    private void updateZDC(List<DriverZDC> datas) {
        if (zdcHomeList != null) {
            zdcHomeList.setData(datas);
        }
    }

    /*禁行限速*/
    BaseHomeCardList.OnBtnClickListener onXXQBtnClickListener = new BaseHomeCardList.OnBtnClickListener() {
        @Override
        public void onMoreClick() {
            if (KayoUtils.isFirstClick()) {
                if (KayoUtils.userTransDriver()) {
                    DriverIllegalLedgerActivity.Companion.startAction(activity);
                } else {
                    IllegalLedgerActivity.Companion.startAction(activity);
                }
            }
        }

        @Override
        public void onItemClick(Object item) {

        }
    };

    private void addHomeXXQ() {
        xxqHomeList = new HomeXXQList(activity);
        xxqHomeList.setOnBtnClickListener(onXXQBtnClickListener);
        // Switching tabs redraws from the cached xxqDatas, so no request is sent. Tab 0 shows
        // forbidden-zone alarms and tab 1 shows speed-limit alarms.
        xxqHomeList.setTab(positionXXQ, new HomeXXQList.OnCallback() {
            @Override
            public void onTabClick(int position) {
                positionXXQ = position;
                updateXXQ(xxqDatas);
            }
        });
        rootView.addView(xxqHomeList);
    }

    // 把禁行/限速 tab 位置重置为第一个
    private void xxqSetTime() {
        positionXXQ = 0;
        if (xxqHomeList != null) {
            xxqHomeList.setPosition(positionXXQ);
        }
    }

    /**
     * Caches the data for later tab switches. Null data is cached but the list keeps its old rows,
     * and a tab value other than 0 or 1 shows nothing new.
     */
    private void updateXXQ(WjHomeData2.HomeXXQ datas) {
        if (xxqHomeList != null) {
            xxqDatas = datas;

            if (xxqDatas != null) {
                if (positionXXQ == 0) {
                    xxqHomeList.setData(xxqDatas.getLimit_area_list());
                } else if (positionXXQ == 1) {
                    xxqHomeList.setData(xxqDatas.getLimit_speed_list());
                }
            }
        }
    }

    /*进出口*/
    private void addHomeJCKTJ() {
        jcktjHomeChart = new HomeJCKTJChart(activity);
        rootView.addView(jcktjHomeChart);
        // The default window runs from the start of this month to the end of today.
        jcktjSetTime();
    }

    public void jcktjSetTime() {
        jcktjStartTime = TimeUtils.getMonthStart();
        jcktjEndTime = TimeUtils.getTodayEnd();
    }

    /**
     * Server times replace the local window. A time change in the chart queries the new range. A
     * value change redraws with the shared material list and the current times, passing no data
     * and no callback.
     */
    private void updateHomeJCKTJ(List<IdName> materiel, WjHomeData2.InoutBean datas) {
        if (jcktjHomeChart != null) {
            if (datas != null) {
                jcktjStartTime = datas.getStart_time();
                jcktjEndTime = datas.getEnd_time();
            }

            jcktjHomeChart.setTab(materiel, jcktjStartTime, jcktjEndTime, datas, new HomeJCKTJChart.OnCallback() {
                @Override
                public void onTimeCallback(String statTime, String endTime) {
                    jcktjStartTime = statTime;
                    jcktjEndTime = endTime;
                    queryHomeJCKTJ(jcktjStartTime, jcktjEndTime);
                }

                @Override
                public void onValueCallback(List<IdName> list) {
                    jcktjHomeChart.setTab(materiel, jcktjStartTime, jcktjEndTime, null, null);
                }
            });
        }
    }

    /*运输统计*/
    private void addHomeYSTJ() {
        // The card is bound to driverYSTJList at once; later updates refill that same list.
        ystjHomeList = new YSTJHomeList(activity);
        ystjHomeList.setData(driverYSTJList);
        rootView.addView(ystjHomeList);
        ystjSetTime();
    }


    /**
     * Resets the window to today and resets the card's type and status selection; ystjType and
     * ystjStatus keep their values.
     */
    public void ystjSetTime() {
        ystjStartTiem = TimeUtils.getTodayStart();
        ystjEndTime = TimeUtils.getTodayEnd();
        if (ystjHomeList != null) {
            ystjHomeList.initTypeStatus();
        }
    }

    private void updateHomeYSTJ(List<IdName> materiel, WjHomeData2.TransportStaticBean datas) {
        if (ystjHomeList != null) {
            List<WjHomeData2.TransportStaticBean.ItemData> items = null;
            if (datas != null) {
                items = datas.getData();
                ystjStartTiem = datas.getStart_time();
                ystjEndTime = datas.getEnd_time();
            }
            // Both callbacks send the four current settings together, so changing the time keeps
            // the type and status, and changing the type keeps the time.
            ystjHomeList.setTab(materiel, ystjStartTiem, ystjEndTime, new YSTJHomeList.OnCallback() {
                @Override
                public void onTimeCallback(String statTime, String endTime) {
                    ystjStartTiem = statTime;
                    ystjEndTime = endTime;
                    queryHomeYSTJ(ystjStartTiem, ystjEndTime, ystjType, ystjStatus);
                }

                @Override
                public void onTypeCallback(int type, int status) {
                    ystjType = type;
                    ystjStatus = status;
                    queryHomeYSTJ(ystjStartTiem, ystjEndTime, ystjType, ystjStatus);
                }
            });

            if (ystjHomeList != null) {
                // Null items keep the previous rows; an empty list clears them. In both cases the
                // card is given the list again.
                if (items != null) {
                    driverYSTJList.clear();
                    if (items.size() > 0) {
                        driverYSTJList.addAll(items);
                    }
                }
                ystjHomeList.setData(driverYSTJList);
            }
        }
    }

    /*超速列表*/
    BaseHomeCardList.OnBtnClickListener onOverSpeedBtnClickListener = new BaseHomeCardList.OnBtnClickListener() {
        @Override
        public void onMoreClick() {
            if (KayoUtils.isFirstClick()) {
                IntentUtils.startActivity(activity, WjDriverOverSpeedActivity.class, null);
            }
        }

        @Override
        public void onItemClick(Object item) {
            // Opens the alarm detail with a DriverAlarm built from the speeding record's id (as a
            // string), create time and plate.
            if (item instanceof DriverOverSpeed) {
                DriverOverSpeed bean = (DriverOverSpeed) item;
                DriverAlarm driverAlarm = new DriverAlarm();
                driverAlarm.setId(bean.getId() + "");
                driverAlarm.setTime(bean.getCreate_time());
                driverAlarm.setCar_num(bean.getCar_num());
                // 跳转到详情页面
                IntentUtils.startActivity(activity, WjDriverAlarmDetailActivity.class, driverAlarm);
            }
        }
    };

    private void addHomeOverSpeed() {
        overSpeedHomeList = new HomeOverSpeedList(activity, new RecycleDriverOverSpeedAdapter.OnCallback() {
            @Override
            public void onNextClick(DriverOverSpeed item) {
                if (item != null) {
                    // Records with identification equal to 1 are ignored. Any other record asks
                    // for confirmation before the cancellation request is sent.
                    if (item.getIdentification() == 1) {
                        return;
                    }
                    DialogUtils.showDialog(activity, "在线消号", "确定要在线消号？", new DialogUtils.DialogOKListener() {
                        @Override
                        public void positive() {
                            queryHomeJCKTJ(item.getId());
                        }
                    });
                }
            }
        });
        overSpeedHomeList.setOnBtnClickListener(onOverSpeedBtnClickListener);
        rootView.addView(overSpeedHomeList);
    }

    private void updateOverSpeed(List<DriverOverSpeed> datas) {
        if (overSpeedHomeList != null) {
            overSpeedHomeList.setData(datas);
        }
    }

    /*车辆违章*/
    BaseHomeCardList.OnBtnClickListener onTrashUnRegisterBtnClickListener = new BaseHomeCardList.OnBtnClickListener() {
        @Override
        public void onMoreClick() {
            // More opens the ticket page through the Flutter bridge instead of a native activity.
            FlutterUtils.share().nativeIntent.gotoPage(activity, FlutterUtils.share().nativeIntent.ticketPage, "", true, true);
        }

        @Override
        public void onItemClick(Object item) {
            if (item instanceof DriverForm) {
                // Uses the shared fragment and request code 998, so onActivityResult reloads the
                // page when the detail screen returns RESULT_OK.
                IntentUtils.startActivityFroResult(WjHomeFragment.fragment, WjDriverFormDetailActivity.class, 998, (DriverForm) item, null);
            }
        }
    };

    private void addHomeForm() {
        formHomeList = new HomeFormList(activity);
        formHomeList.setOnBtnClickListener(onTrashUnRegisterBtnClickListener);
        rootView.addView(formHomeList);
    }

    private void updateHomeForm(List<DriverForm> datas) {
        if (formHomeList != null) {
            formHomeList.setData(datas);
        }
    }

    /*问题上报列表*/
    BaseHomeCardList.OnBtnClickListener onIssueReportBtnClickListener = new BaseHomeCardList.OnBtnClickListener() {
        @Override
        public void onMoreClick() {
            if (KayoUtils.isFirstClick()) {
                // More opens the problem report list for the issue-report type; an item click
                // opens that question's flow detail.
                ProblemReportedActivity.Companion.startAction(activity, NumTextEnum.XD_ISSUE_REPORT.getType());
            }
        }

        @Override
        public void onItemClick(Object item) {
            if (item instanceof WjHomeData2.Question) {
                WjHomeData2.Question bean = (WjHomeData2.Question) item;
                FlowDetailActivity.Companion.startAction(activity, bean.getId(), "详情");
            }
        }
    };

    private void addHomeIssueReport() {
        issueReportHomeList = new IssueReportHomeList(activity, question -> {
        });
        issueReportHomeList.setOnBtnClickListener(onIssueReportBtnClickListener);

        rootView.addView(issueReportHomeList);
    }

    private void updateIssueReport(List<WjHomeData2.Question> datas) {
        if (issueReportHomeList != null) {
            issueReportHomeList.setData(datas);
        }
    }

    // =============================================== 接口查询 ========================================

    private void queryBaseData() {
        // Shows a progress dialog that the response, error or dealData handling later hides.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2(this);
    }

    private void queryHomeYSTJ(String start, String end, int type, int status) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2Ystj(start, end, type, status, this);
    }

    private void queryHomeJCKTJ(String start, String end) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2Jcktj(start, end, this);
    }

    /**
     * Despite sharing the entry and exit name, this overload sends the online cancellation request
     * for one speeding record id.
     */
    private void queryHomeJCKTJ(String id) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2Jrcsxh(id, this);
    }

    private void queryHomeXYF(String monthStart) {
        DialogUtils.showProgressDialog(activity);
        // The given time is turned into the start and end of its month, so the credit query always
        // covers a full calendar month.
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2Xyf(TimeUtils.getMonthStart(monthStart), TimeUtils.getMonthEnd(monthStart), this);
    }

    private void queryHomeGpsOverSpeed() {
        DialogUtils.showProgressDialog(activity);
        // Sends the current tab index with the window so the server returns data for that tab.
        HttpQueryUtils.share().queryWjTrashHome.getHomeData2GpsOverSpeed(positionGpsOverSpeed, startTimeGpsOverSpeed, endTimeGpsOverSpeed, this);
    }


}
