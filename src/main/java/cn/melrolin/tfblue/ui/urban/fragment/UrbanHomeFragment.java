/*
 * Builds the city-management home screen. createView reads the stored user, binds the views and
 * the supervise list, then calls queryBaseData, which opens a progress dialog and sends the
 * home-data and exposure-station requests. Every response arrives in httpCallBackListener, which
 * picks a branch by request code and then fills the weather, the AQI/PM gauges, the menu counts,
 * the weekly counts, the supervise list or the marquee before hiding the dialog. Pull-to-refresh
 * and onResume reload the check list, and refresh also repeats queryBaseData. If no user is
 * stored, initView logs out and sends the user to a login screen instead.
 */
package cn.melrolin.tfblue.ui.urban.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanSuperviseAdapter;
import cn.melrolin.tfblue.ui.UrbanMainActivity;
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.comon.widget.DashProgressBar;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.supervise.UrbanSuperviseActivity;
import cn.melrolin.tfblue.ui.wj.WeekAchieveActivity;
import cn.melrolin.tfblue.ui.wj.WeekPendingActivity;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextOldView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeTemperatureWeather;
import com.sellatra.commonlib.base.mvvm.widget.home.blue.HomeBlueCheckList;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.bean.urban.UrbanHomeCount;
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData;
import com.sellatra.commonlib.bean.urban.supervise.SuperviseData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.MarqueeView;
import com.sellatra.commonlib.widget.dialog.home.WorkPlanDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 城管
 */
public class UrbanHomeFragment extends BaseFragment  implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Shared by the three factory methods: newInstance reuses it once set, while newInstance2 and
     * newInstance3 always overwrite it with a fresh fragment.
     */
    public static UrbanHomeFragment fragment;

    private TextView userName;
    private TextView userPartName;
    private TextView address;
    private LinearLayout llWeek;
    private LinearLayout llPending;
    private LinearLayout llAchieve;
    private TextView tvPending;
    private TextView tvAchieve;

    private HomeTemperatureWeather temperatureWeather;
    private DashProgressBar aqiDPB;
    private TextView aqiValue;
    private DashProgressBar pmDPB;
    private TextView pmValue;
    private HomeAQIView aqiView;
    private FrameLayout rootFrameLayout;


    private RecyclerView recycler;
    /**
     * Created once in initRecycler and handed to superviseAdapter; later it is only cleared and
     * refilled in place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<SuperviseData.SuperviseDataItem> superviseDataList;
    private RecycleUrbanSuperviseAdapter superviseAdapter;;
    private LinearLayout urbanDailyOkNokMore;
    private TextView dailySupervisorCount;

    private LinearLayout exposureStationBtn;//暴露点按钮

    private HomeNumTextOldView numTextView;
    private MarqueeView marqueeView;
    private HomeBlueCheckList checkView;
    private LinearLayout topRoot;
    private ImageView noData;

    /**
     * Creates the fragment only when the static field is still null and otherwise returns the
     * cached one.
     */
    public static UrbanHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new UrbanHomeFragment();
        }
        return fragment;
    }

    /**
     * Unlike newInstance, this always builds a new fragment and makes it the shared one, so later
     * newInstance calls return this instance.
     */
    public static UrbanHomeFragment newInstance2() {
        return fragment = new UrbanHomeFragment();
    }

    public static UrbanHomeFragment newInstance3() {
        return fragment = new UrbanHomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    private UserInfo userInfo;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = View.inflate(activity, R.layout.fragment_urban_home, null);
        // The user must be read before initView, which either fills the header from it or logs out
        // when it is null.
        userInfo = taskDB.userInfoTable.getUserInfo();

        initRefreshView(view, this);
        initNoData(view);
        initView(view);
        BaseViewUtils.setStatusBarColor(activity, false);

        // By now initView has created superviseDataList through initRecycler and found
        // dailySupervisorCount, both of which setNoData needs; with the still-empty list the
        // placeholder shows and the count reads 0.
        querySuperList();
        setNoData(superviseDataList);

        initBanner(view);
        queryBaseData();
        return view;
    }

    /**
     * Drives one gauge: isPm picks the PM bar and text, otherwise the AQI ones. Bar progress is PM
     * / 3 in integer division, so 150 gives 50 and 100 gives 33, while the text shows the raw
     * value coloured by KayoUtils.getPMColor.
     */
    private void setPM(boolean isPm,int PM){
        int progress = PM / 3;
        if (isPm) {
            pmDPB.setSmoothProgress(progress);
            pmValue.setText(PM+"");
            pmValue.setTextColor(KayoUtils.getPMColor(PM));
        } else {
            aqiDPB.setSmoothProgress(progress);
            aqiValue.setText(PM+"");
            aqiValue.setTextColor(KayoUtils.getPMColor(PM));
        }
    }

    private void initView(View view) {
        if (activity instanceof UrbanMainActivity) {
            Toolbar toolbar = ((UrbanMainActivity) activity).getToolbar();
            if (toolbar != null) {
                toolbar.setVisibility(View.GONE);
            }
        }
        // Bottom navigation is shown unless KayoUtils.isTest() is true; the home page hides the
        // back button and shows the left title.
        if (activity instanceof UrbanMainActivity) {
            ((UrbanMainActivity) activity).showBottomNavigationView(!KayoUtils.isTest());
            ((UrbanMainActivity) activity).showBackBtn(false);
            ((UrbanMainActivity) activity).showLeftTitle(true);
        }
        initFragmentToolbar(view);
        userName = view.findViewById(R.id.userName);
        userPartName = view.findViewById(R.id.userPartName);
        address = view.findViewById(R.id.address);

        llWeek = view.findViewById(R.id.llWeek);
        llPending = view.findViewById(R.id.llPending);
        llAchieve = view.findViewById(R.id.llAchieve);
        tvPending = view.findViewById(R.id.tvPending);
        tvAchieve = view.findViewById(R.id.tvAchieve);

        aqiDPB = view.findViewById(R.id.aqiDPB);
        aqiValue = view.findViewById(R.id.aqiValue);
        aqiDPB.setProgress(100);
        pmDPB = view.findViewById(R.id.pmDPB);
        pmValue = view.findViewById(R.id.pmValue);
        aqiDPB.setProgress(100);
        temperatureWeather = view.findViewById(R.id.toolbarWeather);
        aqiView = view.findViewById(R.id.aqiView);
        marqueeView = view.findViewById(R.id.marqueeView);
        topRoot = view.findViewById(R.id.topRoot);

        recycler = view.findViewById(R.id.recycler);
        checkView =  view.findViewById(R.id.checkView);

        //设置初始的跑马灯内容  在有暴露数据返回后改变
        List<String> list = new ArrayList<>();
        // The starting text is the app name string with APP appended.
        list.add(KayoUtils.getString(R.string.app_name)+"APP");
        marqueeView.startWithList(list);

        rootFrameLayout = view.findViewById(R.id.rootFrameLayout);
        dailySupervisorCount = view.findViewById(R.id.dailySupervisorCount);

        numTextView = view.findViewById(R.id.numTextView);
        urbanDailyOkNokMore = view.findViewById(R.id.urbanDailyOkNokMore);
        urbanDailyOkNokMore.setOnClickListener(this);
        exposureStationBtn = view.findViewById(R.id.exposureStationBtn);
        exposureStationBtn.setOnClickListener(this);

        llPending.setOnClickListener(this);
        llAchieve.setOnClickListener(this);
        // Must run before any response handler touches superviseDataList or superviseAdapter,
        // since both are created there.
        initRecycler();
        // Called with null menus to set up numTextView before any server data arrives; the
        // response branches later pass the returned data to numTextView.setData.
        DataUtils.getHomeMenuData(activity, numTextView, null);
        setPM(false,0);
        setPM(true,0);

        if(userInfo != null){
            String myName = userInfo.getName();
            userName.setText(myName);
            userPartName.setText(userInfo.getDepartment_name());
            address.setText(userInfo.getArea_name());
        }else {
            //没有获取到用户信息处理
            HttpQueryUtils.share().queryUser.logout(this);
            taskDB.deleteGoHome();
            Intent intent = new Intent(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            SocketManager.share().logout();
            activity.finish();
        }

    }


    private void initRecycler() {

        superviseDataList = new ArrayList<>();
        superviseAdapter = new RecycleUrbanSuperviseAdapter(getActivity(), superviseDataList,"");

        //设置适配器
        ViewUtils.initRecycleView(recycler, superviseAdapter,true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // checkView is only assigned in initView; the check skips loading while it is unassigned.
        if (checkView != null) {
            checkView.loadData();
        }
    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanHomeFragment);
    }

    private void querySuperList(){
    }

    /**
     * Both requests answer through httpCallBackListener or the error listener, and the branches
     * handling them call hideDialog to close the dialog opened here.
     */
    private void queryBaseData(){
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustHome.getHomeData(this);
        queryExposureStationList();
    }

    /**
     * @param requestCode http请求码
     * @param arg         arg
     * @param result      返回结果
     */
    @Override
    public void httpCallBackListener(int requestCode, int arg, Object result) {
        // Requests are told apart by requestCode; any code not listed here is ignored.
        if(requestCode == PlatformDefine.MSG_GET_URBAN_SITE_HOME_DATA){
            RetData retData = (RetData) result;
            if (null != retData) {
                UrbanSiteHomeData data = (UrbanSiteHomeData) retData.getData();
                if (null != data) {
                    // The work-plan dialog appears only when the list is non-empty.
                    if(null != data.getWork_plan() && data.getWork_plan().size() != 0) {
                        //施工工地计划弹窗
                        new WorkPlanDialog(activity, data.getWork_plan()).show();
                    }
                    UrbanSiteHomeData.PmAqiBean pmAqi = data.getPm_aqi();
                    UrbanSiteHomeData.WeatherBean WeatherBean = data.getWeather();
                    List<String> weatherS = new ArrayList<>();
                    // Weather and temperature change only when the weather text is present;
                    // otherwise the previous values stay.
                    if(null != WeatherBean && null != WeatherBean.getWeather()) {
                        String weather = WeatherBean.getWeather();
                        weatherS.add(weather);
                        //天气
                        temperatureWeather.setWeather(weatherS);
                        //温度
                        temperatureWeather.setTemperature(WeatherBean.getTemperature());
                    }

                    // A missing pm_aqi block shows 0 for both PM10 and AQI.
                    int pm10 = null == pmAqi ? 0 : pmAqi.getPm10();
                    int aqi = null == pmAqi ? 0 : pmAqi.getAqi();
                    //pm
                    aqiView.setAreaPm(pm10);
                    //aqi
                    aqiView.setFineDays(aqi);
                    numTextView.setData(DataUtils.getHomeMenuData(activity, numTextView, data.getMenus()));

                    // When KayoUtils.isCD() is true the weekly pending/achieved block is hidden.
                    // Otherwise it shows the left and right values of check_status, with 0 as the
                    // fallback passed to WjDataUtils.getData.
                    if(KayoUtils.isCD()) {
                        llWeek.setVisibility(View.GONE);
                    }else {
                        llWeek.setVisibility(View.VISIBLE);
                        String pending = WjDataUtils.getData(data.getCheck_status().getLeft(), "0");
                        tvPending.setText(pending);
                        String achieve = WjDataUtils.getData(data.getCheck_status().getRight(), "0");
                        tvAchieve.setText(achieve);
                    }

                }
            }
            // Runs even when the response or its data is null, so the dialog does not stay open.
            hideDialog();
        } else if(requestCode == PlatformDefine.MSG_GET_URBAN_SUPERVISE_LIST){
            RetData retData = (RetData) result;
            // The list is emptied and the adapter notified before the response is checked, so old
            // rows disappear even when the response is null or empty.
            superviseDataList.clear();
            superviseAdapter.notifyDataSetChanged();

            if (null != retData) {
                if(!SysUtil.isListEmpty(((SuperviseData) retData.getData()).getLists())){
                    superviseDataList.addAll(((SuperviseData) retData.getData()).getLists());
                    superviseAdapter.notifyDataSetChanged();

                }
            }
            setNoData(superviseDataList);
            hideDialog();
        } else if (requestCode == PlatformDefine.MSG_GET_URBAN_HOME_COUNTS){
            RetData retData = (RetData) result;
            if(retData!= null && retData.getData() != null){
                UrbanHomeCount data = (UrbanHomeCount)retData.getData();
                setPM(false, (int)data.getAqi());
                setPM(true, (int)data.getPm10());
                setWeatherAqi(data);

                numTextView.setData(DataUtils.getHomeMenuDataBackup(activity, numTextView, data));
                hideDialog();
            }
        } else if(requestCode == PlatformDefine.MSG_GET_URBAN_HOME_ZJ_COUNTS){
            RetData retData = (RetData) result;
            if(retData!= null && retData.getData() != null){
                UrbanHomeCount data = (UrbanHomeCount)retData.getData();
                setPM(false, (int)data.getAqi());
                setPM(true, (int)data.getPm10());
                setWeatherAqi(data);

                numTextView.setData(DataUtils.getHomeMenuDataBackup(activity, numTextView, data));
            }
            hideDialog();
        } else if(requestCode == PlatformDefine.MSG_GET_URBAN_LITE_HOME_COUNTS){
            RetData retData = (RetData) result;
            if(retData!= null && retData.getData() != null){
                UrbanHomeCount data = (UrbanHomeCount)retData.getData();
                setPM(false, (int)data.getAqi());
                setPM(true, (int)data.getPm10());
                setWeatherAqi(data);

                numTextView.setData(DataUtils.getHomeMenuDataBackup(activity, numTextView, data));
            }
            hideDialog();
        } else if(requestCode == PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST){
            dealExposureList(result);
            hideDialog();
        }
    }

    /**
     * Builds the header from count data as a fixed weather label and temperature plus an AQI
     * entry. An AQI that prints as 57.0 gives AQI:57.0, and removing .0 turns it into AQI:57.
     */
    private void setWeatherAqi(UrbanHomeCount data){
        List<String> weatherS = new ArrayList<>();
        String weather = "阴";
        weatherS.add(weather);
        String aqi = "AQI:" + data.getAqi();
        aqi = aqi.replace(".0", "");
        weatherS.add(aqi);
        //天气
        temperatureWeather.setTemperature("21").setWeather(weatherS);
        // The AQI view gets PM10 truncated to int and a fixed 10 for fine days.
        aqiView.setAreaPm((int) data.getPm10());
        aqiView.setFineDays(10);
    }

    /**
     * @param requestCode http请求码
     * @param arg         arg
     * @param result      返回结果
     */
    @Override
    public void httpCallBackListenerError(int requestCode, int arg, Object result) {
        // Any failed request only closes the progress dialog; the views keep what they showed.
        hideDialog();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the check list and repeats both base requests, including the exposure
        // stations.
        checkView.loadData();
        queryBaseData();
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.urbanDailyOkNokMore://日常监察的进入页面点击事件
                // Opening the supervise page is gated by KayoUtils.isFirstClick(); the other
                // buttons open their pages on every tap.
                if (KayoUtils.isFirstClick()) {
                    IntentUtils.startActivity(activity, UrbanSuperviseActivity.class, null);
                }
                break;
            case R.id.exposureStationBtn://暴露点按钮
                ARouterIntent.startActivity("/tfblue_home/exposureNewStation");
                break;
            case R.id.llAchieve:
                WeekAchieveActivity.Companion.startAction(activity, false);
                break;
            case R.id.llPending:
                WeekPendingActivity.Companion.startAction(activity);
                break;
            default:
                break;
        }
    }

    /**
     * This id comes from the com.sellatra.ocr R class. If the layout lacks that id, noData stays
     * null and setNoData leaves it alone.
     */
    private void initNoData(View fragmentView){
        noData = fragmentView.findViewById(com.sellatra.ocr.R.id.noData);

    }

    /**
     * A null or empty list counts as empty: the placeholder, when the layout has one, becomes
     * visible and the count shows 0. Otherwise the placeholder hides and the count is the list
     * size, so 3 rows show 3.
     */
    private void setNoData(List list){
        if(noData != null) {
            noData.setVisibility(SysUtil.isListEmpty(list) ? View.VISIBLE : View.GONE);
        }
        dailySupervisorCount.setText(SysUtil.isListEmpty(list) ? "0" : (list.size() + ""));
    }

    /**
     * 查询暴露点数据
     * 每次刷新的时候查询
     */
    private void queryExposureStationList() {
        // Called from queryBaseData, so it runs on first load and on each refresh; the reply
        // reaches dealExposureList through the MSG_GET_EXPOSURE_STATION_LIST branch.
        HttpQueryUtils.share().queryDustHome.getExposureStationList(-1, -1, "", -1,null,null,  this);
    }

    /**
     * Replaces the marquee with each exposure station's title in list order. A null response, null
     * data or an empty list leaves the current marquee text unchanged.
     */
    private void dealExposureList(Object result) {
        RetData retData = (RetData) result;
        if (retData != null) {
            ExposedStationData data = (ExposedStationData) retData.getData();
            if (data != null) {
                List<ExposedStationItem> list = data.getLists();
                if (!SysUtil.isListEmpty(list)) {
                    //设置暴露点数据到跑马灯处
                    List<String> runHorseStaionList = new ArrayList<>();
                    for (ExposedStationItem item : list) {
                        String station_name = item.getTitle();//站点名称
                        runHorseStaionList.add(station_name);
                    }
                    marqueeView.startWithList(runHorseStaionList);//设置数据到跑马灯控件中
                }
            }
        }
    }
}
