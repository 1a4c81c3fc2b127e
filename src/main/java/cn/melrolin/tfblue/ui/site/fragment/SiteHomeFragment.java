/*
 * Builds a construction-site home screen: createView inflates the layout, binds the widgets, sets
 * up a two-page pager with its tab indicator, then sends the home-data and exposure-station
 * requests. Each response returns through httpCallBackListener, keyed by message code, and fills
 * the AQI and PM10 gauges, weather, menu counts or the marquee before the progress dialog is
 * hidden. onResume reloads the signed-in user and the instance list from the local database, and
 * sends the user back to login when no user is stored. The selected work instance is shared state:
 * the row marked checked in userInfoInstanceTable. The picker dialog rewrites that row, and both
 * response handlers match its name against building names.
 */
package cn.melrolin.tfblue.ui.site.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.SiteMainActivity;
import cn.melrolin.tfblue.ui.aTrashOld.LoginActivity;
import cn.melrolin.tfblue.ui.comon.login.CommonLoginActivity;
import cn.melrolin.tfblue.ui.comon.widget.DashProgressBar;
import cn.melrolin.tfblue.ui.site.SiteDailyOkNokListActivity;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.sellatra.commonlib.base.mvvm.widget.home.HomeAQIView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeNumTextOldView;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeTemperatureWeather;
import com.sellatra.commonlib.base.mvvm.widget.home.blue.HomeBlueCheckList;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.bean.site.HomeBaseCount;
import com.sellatra.commonlib.bean.urban.leader.UrbanSiteHomeData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.socket.SocketManager;
import com.sellatra.commonlib.widget.MarqueeView;
import com.sellatra.commonlib.widget.dialog.home.WorkPlanDialog;
import com.sellatra.commonlib.widget.indicator.FragmentContainerHelper;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, passed to initRefreshView, and as the click listener
 * for the instance row, the daily list link and the exposure station button.
 */
public class SiteHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private LinearLayout topRoot, siteDailyOkNokMore, exposureStationBtn;
    private LinearLayout tabIndicatorRoot, userInstanceRoot;
    private TextView userInstance;
    private TextView userName, userPartName;
    /**
     * Selected instance, loaded only when still null in queryBaseData; the picker dialog updates
     * the database table but not this field.
     */
    private UserInfoInstance userInstanceThe;
    /**
     * Gauge progress is set through setPM as a third of the raw reading.
     */
    private DashProgressBar aqiDPB, pmDPB;
    private TextView aqiValue, pmValue;
    private HomeTemperatureWeather temperatureWeather;
    private HomeAQIView aqiView;
    private MarqueeView marqueeView;
    private HomeBlueCheckList checkView;
    private HomeNumTextOldView numTextView;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteHomeFragment);
    }

    /**
     * Static holder shared by both factory methods.
     */
    public static SiteHomeFragment fragment = null;

    /**
     * Creates the fragment only on the first call; later calls return that same object until
     * newInstance2 replaces it.
     */
    public static SiteHomeFragment newInstance() {
        if (fragment == null) {
            fragment = new SiteHomeFragment();
        }
        return fragment;
    }

    /**
     * Always builds a new fragment and stores it, so later newInstance calls return this one.
     */
    public static SiteHomeFragment newInstance2() {
        fragment = new SiteHomeFragment();
        return fragment;
    }

    /**
     * Reloaded from the database by loadDb on every resume.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * queryBaseData runs last so that the widgets its responses write into are already bound by
     * initView.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = View.inflate(activity, R.layout.fragment_site_home, null);

        initRefreshView(view, this);

        initView(view);

        initBanner(view);

        queryBaseData();

        return view;
    }

    /**
     * Runs on every return to the screen, so user and instance labels reflect whatever is
     * currently stored; the check list is reloaded only once initView has bound it.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadDb();
        if (checkView != null) {
            checkView.loadData();
        }
    }

    /**
     * Passes -1 when no selected instance is stored. Both requests report back through
     * httpCallBackListener.
     */
    private void queryBaseData() {
        if (userInstanceThe == null) {
            userInstanceThe = taskDB.userInfoInstanceTable.getUserInstance();
        }
        queryCount(userInstanceThe != null ? userInstanceThe.getInstance_id() : -1);

        queryExposureStationList();
    }

    /**
     * The progress dialog shown here is dismissed by hideDialog in either httpCallBackListener or
     * httpCallBackListenerError.
     */
    private void queryCount(int instanceID) {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustHome.getHomeData(this);
    }

    /**
     * All stored instances, refreshed in loadDb; the picker dialog builds its items from these
     * objects and updates their checked flags in place.
     */
    private List<UserInfoInstance> instanceList;

    /**
     * Needs initView to have bound userName and userPartName first, since those two are used
     * without null checks.
     */
    private void loadDb() {
        userInfo = taskDB.userInfoTable.getUserInfo();
        instanceList = taskDB.userInfoInstanceTable.loadData();
        if (userInfo != null) {
            userName.setText(userInfo.getName());
            userPartName.setText(userInfo.getPosition_name());
            // Shows the first instance flagged as checked; if none is flagged, the label keeps its
            // previous text.
            if (!SysUtil.isListEmpty(instanceList)) {
                for (UserInfoInstance instance : instanceList) {
                    if (instance.isChecked()) {
                        if (userInstance != null) {
                            userInstance.setText(instance.getInstance_name());
                        }
                        break;
                    }
                }
            }
            // With no stored instances, the area name from the user record fills the label
            // instead.
            if (SysUtil.isListEmpty(instanceList)) {
                if (userInstance != null) {
                    String departmentName = userInfo.getArea_name();
                    userInstance.setText(departmentName);
                }
            }
        } else {
            // No stored user: log out on the server, clear local data, open the login screen
            // chosen by KayoUtils.login2rd() in a fresh task, drop the socket, then finish the
            // host activity.
            HttpQueryUtils.share().queryUser.logout(this);
            taskDB.deleteGoHome();
            Intent intent = new Intent(activity, KayoUtils.login2rd() ? CommonLoginActivity.class : LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK makes the login screen the only activity left in
            // the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            SocketManager.share().logout();
            activity.finish();
        }
    }

    /**
     * Gauge progress is the reading divided by 3 with integer division, so 150 gives 50 and 100
     * gives 33. The label shows the raw reading, colored by KayoUtils.getPMColor. isPM selects the
     * PM gauge, otherwise the AQI gauge.
     */
    private void setPM(boolean isPM, int toInt) {
        int progress = toInt / 3;
        if (isPM) {
            pmDPB.setSmoothProgress(progress);
            pmValue.setText("" + toInt);
            pmValue.setTextColor(KayoUtils.getPMColor(toInt));
        } else {
            aqiDPB.setSmoothProgress(progress);
            aqiValue.setText("" + toInt);
            aqiValue.setTextColor(KayoUtils.getPMColor(toInt));
        }
    }

    /**
     * The host must be a SiteMainActivity, or the cast throws. Its toolbar is hidden and its
     * bottom navigation shown while this screen is active.
     */
    private void initView(final View view) {
        Toolbar toolbar = ((SiteMainActivity) activity).getToolbar();
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            ((SiteMainActivity) activity).showBottomNavigationView(true);
        }
        initFragmentToolbar(view);

        aqiDPB = view.findViewById(R.id.aqiDPB);
        aqiValue = view.findViewById(R.id.aqiValue);
        aqiDPB.setProgress(100);
        pmDPB = view.findViewById(R.id.pmDPB);
        pmValue = view.findViewById(R.id.pmValue);
        aqiDPB.setProgress(100);

        topRoot = view.findViewById(R.id.topRoot);
        tabIndicatorRoot = view.findViewById(R.id.tabIndicatorRoot);
        userInstanceRoot = view.findViewById(R.id.userInstanceRoot);
        if (userInstanceRoot != null) {
            // Handled in onClick, which opens the instance picker.
            userInstanceRoot.setOnClickListener(this);
        }
        userName = view.findViewById(R.id.userName);
        userInstance = view.findViewById(R.id.userInstance);
        userPartName = view.findViewById(R.id.userPartName);


        temperatureWeather = view.findViewById(R.id.toolbarWeather);//温度、天气
        aqiView = view.findViewById(R.id.aqiView);//AQI
        marqueeView = view.findViewById(R.id.marqueeView);//信息
        topRoot = view.findViewById(R.id.topRoot);

        checkView = (HomeBlueCheckList) view.findViewById(R.id.checkView);

        List<String> list = new ArrayList<>();
        // One placeholder entry, the app name followed by "APP", stays in the marquee until
        // dealExposureList replaces it with station titles.
        list.add(KayoUtils.getString(R.string.app_name) + "APP");
        marqueeView.startWithList(list);

        // Both gauges and labels show 0 until a response supplies readings.
        setPM(false, 0);
        setPM(true, 0);
        numTextView = view.findViewById(R.id.numTextView);

        siteDailyOkNokMore = view.findViewById(R.id.siteDailyOkNokMore);
        exposureStationBtn = view.findViewById(R.id.exposureStationBtn);
        if (siteDailyOkNokMore != null) {
            siteDailyOkNokMore.setOnClickListener(this);
        }
        exposureStationBtn.setOnClickListener(this);

        initViewPager(view);
        // Called here with no menu list, before any response arrives; the response handlers later
        // build the menu data again and pass it to numTextView.setData.
        DataUtils.getHomeMenuData(activity, numTextView, null);


    }

    @Override
    public void httpCallBackListener(int httpWhat, int loadingCode, Object data) {
        // If the response or its data is null, the widgets are left unchanged, but the dialog is
        // still hidden.
        if (httpWhat == PlatformDefine.MSG_GET_URBAN_SITE_HOME_DATA) {
            RetData<Object> retData = (RetData<Object>) data;
            if (retData != null) {
                UrbanSiteHomeData menuRetData = (UrbanSiteHomeData) retData.getData();
                if (menuRetData != null) {

                    // The work plan dialog opens whenever a non-empty plan arrives, so each
                    // refresh or instance change that returns a plan shows it again.
                    if (menuRetData.getWork_plan() != null && menuRetData.getWork_plan().size() != 0) {
                        WorkPlanDialog workPlanDialog = new WorkPlanDialog(activity, menuRetData.getWork_plan());
                        workPlanDialog.show();
                    }
                    UrbanSiteHomeData.PmAqiBean pmAqi = menuRetData.getPm_aqi();
                    UrbanSiteHomeData.WeatherBean weather = menuRetData.getWeather();
                    List<UrbanSiteHomeData.Building> buildingList = menuRetData.getBuildings();
                    List<String> weatherList = new ArrayList<>();
                    // Weather and temperature are updated only when the weather text is present.
                    if (weather != null && weather.getWeather() != null) {
                        weatherList.add(weather.getWeather());
                        temperatureWeather.setWeather(weatherList);
                        temperatureWeather.setTemperature(weather.getTemperature());
                    }
                    // Buildings whose name equals the stored selected instance's name override the
                    // PM10 value, parsed as a double with 0 as the fallback, then truncated:
                    // "57.8" gives 57. A PmAqiBean is created if the response had none, and with
                    // no break the last matching building wins.
                    if (!SysUtil.isListEmpty(buildingList)) {
                        UserInfoInstance userInstance = taskDB.userInfoInstanceTable.getUserInstance();
                        if (userInstance != null) {
                            for (UrbanSiteHomeData.Building building : buildingList) {
                                if (SysUtil.equals(building.getName(), userInstance.getInstance_name())) {
                                    int count = (int) SysUtil.stringToDouble(building.getPm_10(), 0);

                                    if (pmAqi == null) {
                                        pmAqi = new UrbanSiteHomeData.PmAqiBean();
                                    }
                                    pmAqi.setPm10(count);
                                }
                            }
                        }
                    }

                    // aqiView receives the possibly overridden PM10 value and the response AQI.
                    if (pmAqi != null) {
                        aqiView.setAreaPm(pmAqi.getPm10(), "工地当前");
                    }

                    if (pmAqi != null) {
                        aqiView.setFineDays(pmAqi.getAqi());
                    }
                    numTextView.setData(DataUtils.getHomeMenuData(activity, numTextView, menuRetData.getMenus()));
                }
            }
            hideDialog();
        } else if (httpWhat == PlatformDefine.MSG_GET_SITE_HOME_BASE_COUNT) {
            // Unlike the branch above, this branch expects a non-null response carrying data.
            RetData<HomeBaseCount> retData = (RetData<HomeBaseCount>) data;
            HomeBaseCount baseCount = retData.getData();
            List<HomeBaseCount.Building> buildingList = baseCount.getBuildings();
            // Both values stay 0 when no building matches. The gauges then keep their earlier
            // readings, because setPM runs only on a match, while aqiView below still receives 0.
            int count = 0;
            int maxAQI = 0;
            UserInfoInstance userInstance = taskDB.userInfoInstanceTable.getUserInstance();
            if (userInstance != null && !SysUtil.isListEmpty(buildingList)) {
                for (HomeBaseCount.Building building : buildingList) {
                    if (SysUtil.equals(building.getName(), userInstance.getInstance_name())) {
                        count = (int) SysUtil.stringToDouble(building.getPm_10(), 0);
                        // The AQI string is parsed and truncated like PM10, so "85.0" gives 85.
                        // The loop stops at the first matching building.
                        maxAQI = (int) SysUtil.stringToDouble(building.getAqi(), 0);
                        setPM(false, maxAQI);
                        setPM(true, count);
                        break;
                    }
                }
            }

            List<String> weatherList = new ArrayList<>();
            weatherList.add("阴");
            // The second weather entry is the matched AQI as text, for example 85 gives "85".
            weatherList.add((maxAQI + "").replace(".0", ""));
            temperatureWeather
                    .setTemperature("21")
                    .setWeather(weatherList);
            aqiView.setAreaPm(count, "工地当前");
            aqiView.setFineDays(10);
            // This response type builds its menu counts through getHomeMenuDataBackup from the
            // whole HomeBaseCount.
            numTextView.setData(DataUtils.getHomeMenuDataBackup(activity, numTextView, baseCount));
            hideDialog();
        } else if (httpWhat == PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST) {
            dealExposureList(data);
            hideDialog();
        }
    }

    /**
     * Any failed request hides the progress dialog, so it does not stay on screen.
     */
    @Override
    public void httpCallBackListenerError(int httpWhat, int loadingCode, Object data) {
        hideDialog();
    }

    /**
     * Reloads the check list and repeats both requests; the stored user and labels are reloaded
     * only by onResume.
     */
    @Override
    public void onRefresh() {
        checkView.loadData();
        queryBaseData();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.siteDailyOkNokMore) {
            // KayoUtils.isFirstClick filters repeated taps for the first two buttons. The exposure
            // station button has no such check.
            if (KayoUtils.isFirstClick()) {
                IntentUtils.startActivity(activity, SiteDailyOkNokListActivity.class, null);
            }

        } else if (i == R.id.userInstanceRoot) {
            if (KayoUtils.isFirstClick()) {
                showInstancePickDialog();
            }

        } else if (i == R.id.exposureStationBtn) {
            // Opens the exposure station screen through its router path.
            ARouterIntent.startActivity("/tfblue_home/exposureNewStation");

        }

    }

    private ViewPager mViewPager;
    /**
     * The two tab titles. mDataList sets both the indicator's title count and the pager's page
     * count, so tabs and pages stay aligned.
     */
    private static final String[] CHANNELS = new String[]{"不合格", "合格"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    /**
     * Uses the child fragment manager so the pages are tied to this fragment. mViewPager must be
     * assigned before initMagicIndicator, whose title clicks and page listener use it.
     */
    private void initViewPager(final View view) {
        mViewPager = view.findViewById(R.id.view_pager);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(sectionsPagerAdapter);

        initMagicIndicator(view);
    }

    /**
     * Clicking a title moves the pager. Only page selection is reported back to the indicator,
     * through FragmentContainerHelper, which animates the change over 300 ms with an overshoot
     * interpolator.
     */
    private void initMagicIndicator(final View view) {
        MagicIndicator magicIndicator = view.findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 tabs if the list is null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 12);
                // Normal and selected colors are both black, so only the line indicator shows
                // which tab is selected.
                simplePagerTitleView.setNormalColor(Color.BLACK);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(16f);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The 12 dp line width is converted to pixels for the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Draws dividers only between titles, not before the first or after the last.
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }


    private void queryExposureStationList() {
        // No progress dialog is shown for this request. Its response arrives as
        // MSG_GET_EXPOSURE_STATION_LIST and is handled by dealExposureList.
        HttpQueryUtils.share().queryDustHome.getExposureStationList(-1, -1, "", -1, null, null, this);
    }

    /**
     * Replaces the marquee with the station titles in list order. A null response or an empty list
     * leaves the current marquee content as it is.
     */
    private void dealExposureList(Object data) {
        RetData<Object> retData = (RetData<Object>) data;
        if (retData != null) {
            ExposedStationData exposedStationData = (ExposedStationData) retData.getData();
            if (exposedStationData != null) {
                List<ExposedStationItem> lists = exposedStationData.getLists();
                if (!SysUtil.isListEmpty(lists)) {
                    List<String> list = new ArrayList<>();
                    for (ExposedStationItem item : lists) {
                        list.add(item.getTitle());
                    }

                    marqueeView.startWithList(list);
                }
            }
        }
    }

    /**
     * Builds one item per stored instance, carrying over its checked flag and name; with no
     * instances the dialog opens with an empty list.
     */
    private void showInstancePickDialog() {
        List<CheckDataDialogItem<UserInfoInstance>> list = new ArrayList<>();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                CheckDataDialogItem<UserInfoInstance> dialogItem = new CheckDataDialogItem<>();
                dialogItem.setChecked(instance.isChecked());
                dialogItem.setData(instance);
                dialogItem.setName(instance.getInstance_name());
                list.add(dialogItem);
            }
        }
        CheckDataDialog<UserInfoInstance> userInstanceCheckDataDialog = new CheckDataDialog<>();
        userInstanceCheckDataDialog.show(activity, "请选择工作地点", false, list, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance userInfoInstance) {
                // Every instance is rewritten in the database, keyed by its own instance and
                // department ids. The one matching the pick becomes checked, updates the label and
                // requests new counts, and all the others are unchecked.
                for (UserInfoInstance instance : instanceList) {
                    UserInfoInstance instanceWhere = new UserInfoInstance();
                    instanceWhere.setInstance_id(instance.getInstance_id());
                    instanceWhere.setDepartment_id(instance.getDepartment_id());
                    // Ids are compared with intValue because == on Integer objects compares
                    // references, not numbers.
                    if (instance.getInstance_id().intValue() == userInfoInstance.getInstance_id().intValue()
                            && instance.getDepartment_id().intValue() == userInfoInstance.getDepartment_id().intValue()) {
                        instance.setChecked(true);
                        userInstance.setText(instance.getInstance_name());
                        DialogUtils.showProgressDialog(activity);
                        queryCount(instance.getInstance_id());
                    } else {
                        instance.setChecked(false);
                    }
                    taskDB.userInfoInstanceTable.update(instance, instanceWhere);
                }
                mViewPager.requestFocus();
            }

            @Override
            public void onCallCancel() {

            }
        });
    }


    /**
     * Each position gets a new SiteDailyOkNokFragment built with its index: 0 for the first title,
     * 1 for the second. FragmentPagerAdapter calls getItem only for pages not already held by the
     * fragment manager.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return SiteDailyOkNokFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Mirrors the indicator's count, returning 0 for an empty or null title list.
            return SysUtil.isListEmpty(mDataList) ? 0 : mDataList.size();
        }
    }
}
