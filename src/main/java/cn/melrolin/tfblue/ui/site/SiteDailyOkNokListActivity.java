/*
 * Shows daily inspection records in two swipeable tabs, not-qualified and qualified, with a
 * date-range filter and an inspection-type filter above them. The chosen range and type are kept
 * in public fields on the activity. Every change, whether a type pick, a date pick or a swipe
 * refresh, goes through queryData, which only sends a broadcast and does not call the pages
 * directly. onCreate must find the views in initSearchTime and initViewPager before it writes the
 * default date labels. The tab strip and the ViewPager are driven by the same list, so titles and
 * pages stay matched by index.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.site.fragment.SiteDailyOkNokFragment;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.choose.BaseShowChooseDialog;
import cn.melrolin.tfblue.util.dialog.choose.SiteShowDailyOkNokDialog;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.SiteDailyOkNokType;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.indicator.FragmentContainerHelper;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 合格不合格列表页
 */
public class SiteDailyOkNokListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    //自定义指示器
    private static final String[] CHANNELS = new String[]{"不合格", "合格"};

    /**
     * Holds the tab titles and sets the page count for both the indicator and
     * SectionsPagerAdapter, so index 0 is the not-qualified page and index 1 the qualified page.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    private ViewPager mViewPager;

    private RoundLayout searchTimeRoot;
    private TextView searchTimeHint;
    private LinearLayout searchTimeView;
    /**
     * Written with today's values in onCreate and replaced by the picker's strings in pickDate.
     */
    private TextView searchTimeStartDate, searchTimeStartWeek, searchTimeDays, searchTimeEndDate, searchTimeEndWeek;

    private LinearLayout siteDailyOkNokType;
    private TextView siteDailyOkNokTypeText;

    /**
     * Both default to today's start and end. If either is empty, setSearchTimeVG shows the hint
     * instead of the range.
     */
    public String startTime, endTime;

    /**
     * Stays null until the user picks an entry in the type dialog, which is the only place it is
     * assigned.
     */
    public SiteDailyOkNokType dailyOkNokType;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteDailyOkNokListActivity);
    }

    //系统内的合格不合格类型，和筛选锁所展现的内容
    private List<SiteDailyOkNokType> okNokTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_daily_ok_nok_list);

        // Today's range matches the "共1天" and "今天" labels set at the end of onCreate.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();

        //初始化类型
        okNokTypeList = new ArrayList<>();
        // Only this "any type" entry is built with the selected flag true. Of the two trailing
        // ints, the patrol and emergency entries set the first (1, 2), the two point-check entries
        // set the second (0, 1), and this entry has -1 in both.
        okNokTypeList.add(new SiteDailyOkNokType("类型不限", true, -1, -1));
        okNokTypeList.add(new SiteDailyOkNokType("每日巡检", false, 1, -1));
        okNokTypeList.add(new SiteDailyOkNokType("应急预案", false, 2, -1));
        okNokTypeList.add(new SiteDailyOkNokType("指派点检", false, -1, 0));
        okNokTypeList.add(new SiteDailyOkNokType("直接点检", false, -1, 1));

        initSelectTypeView();

        ViewUtils.initToolBarZJZC(activity, "", true, false);

        initSearchTime();
        initRefreshView(this);

        initViewPager();

        // Must run after initSearchTime, because these TextViews are null until it finds them.
        searchTimeDays.setText(String.format("共%d天", 1));
        searchTimeStartDate.setText(TimeUtils.getFTBTimeYR(startTime));
        searchTimeStartWeek.setText("今天");
        searchTimeEndDate.setText(TimeUtils.getFTBTimeYR(endTime));
        searchTimeEndWeek.setText("今天");
    }

    private void initSelectTypeView() {
        siteDailyOkNokType = findViewById(R.id.siteDailyOkNokType);
        siteDailyOkNokTypeText = findViewById(R.id.siteDailyOkNokTypeText);
        siteDailyOkNokType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap over the same okNokTypeList. Choosing an entry
                // stores it, updates the label and re-queries, while cancelling leaves the current
                // filter unchanged.
                new SiteShowDailyOkNokDialog(okNokTypeList)
                        .show(activity, "请选择类型", new BaseShowChooseDialog.OnDialogChoose<SiteDailyOkNokType>() {
                            @Override
                            public void onChoose(SiteDailyOkNokType bean) {
                                dailyOkNokType = bean;
                                siteDailyOkNokTypeText.setText(bean.getName());
                                queryData();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    private void queryData() {
        // Notifies listeners of this broadcast action and carries no filter values itself.
        IntentUtils.sendBroadcast(activity, Define.BROADCAST_QUERY_DAILY_OK_NOK_LIST);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.view_pager);
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against a null list by reporting zero titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 12);
                simplePagerTitleView.setNormalColor(Color.BLACK);
                // Normal and selected colours are both black, so only the indicator line marks the
                // active tab.
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager. The page-change listener registered
                        // below then moves the indicator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 12dp width set next, not the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 12));
                indicator.setColors(Color.BLACK);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Animates the indicator to the newly selected page with an overshoot of 2.0 over 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with both swipes and title taps, since both end in a
                // page selection.
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    private void initSearchTime() {
        TextView search = findViewById(R.id.search);
        searchTimeRoot = findViewById(R.id.searchTimeRoot);
        searchTimeView = findViewById(R.id.searchTimeView);
        searchTimeHint = findViewById(R.id.searchTimeHint);
        searchTimeStartDate = findViewById(R.id.searchTimeStartDate);
        searchTimeStartWeek = findViewById(R.id.searchTimeStartWeek);
        searchTimeDays = findViewById(R.id.searchTimeDays);
        searchTimeEndDate = findViewById(R.id.searchTimeEndDate);
        searchTimeEndWeek = findViewById(R.id.searchTimeEndWeek);

        setSearchTimeVG();
        searchTimeRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate();
            }
        });

        // The search button is hidden and its click handler does nothing.
        search.setVisibility(View.GONE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void setSearchTimeVG() {
        // If either bound is empty, the range row is made INVISIBLE and keeps its layout space
        // while the hint takes its place.
        if (SysUtil.isStrEmpty(startTime) || SysUtil.isStrEmpty(endTime)) {
            searchTimeView.setVisibility(View.INVISIBLE);
            searchTimeHint.setVisibility(View.VISIBLE);
        } else {
            searchTimeView.setVisibility(View.VISIBLE);
            searchTimeHint.setVisibility(View.GONE);
        }
    }

    private void pickDate() {
        new DateTimePickDialogTools2(activity, startTime, endTime)
                .dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
                    @Override
                    public void ok(String startTime, String startDateStr, String startWeek, String endTime, String endDateStr, String endWeek) {
                        Timestamp startDate = TimeUtils.StringToTimestamp(startTime);
                        // The end time is moved from 23:59:59 back to 00:00:00 so both timestamps
                        // fall at midnight and their difference is a whole number of days. For
                        // example, start at 00:00:00 of day D and end at 23:59:59 of day D+2 give
                        // 2 × 86400000 ms, which is 2 days, plus 1, so the label reads "共3天". An
                        // empty end time is passed through unchanged.
                        Timestamp endDate = TimeUtils.StringToTimestamp(SysUtil.isStrEmpty(endTime) ? endTime : endTime.replace("23:59:59", "00:00:00"));
                        // If either string fails to parse, the previous day count stays on screen,
                        // but the fields and labels below are still updated.
                        if (startDate != null && endDate != null) {
                            long startDates = startDate.getTime();
                            long endDates = endDate.getTime();
                            // Integer division truncates, and the +1 counts both end days, so a
                            // same-day range gives 1.
                            long days = ((endDates - startDates) / 86400000L) + 1;
                            searchTimeDays.setText(String.format("共%d天", days));
                        }
                        // Qualified with the activity because the callback parameters shadow the
                        // fields of the same name.
                        SiteDailyOkNokListActivity.this.startTime = startTime;
                        SiteDailyOkNokListActivity.this.endTime = endTime;
                        // The fields must be assigned before this call, since it decides
                        // visibility from them.
                        setSearchTimeVG();

                        searchTimeStartDate.setText(startDateStr);
                        searchTimeStartWeek.setText(startWeek);
                        searchTimeEndDate.setText(endDateStr);
                        searchTimeEndWeek.setText(endWeek);
                        // Re-queries only after the new range is stored in the fields.
                        queryData();
                    }

                    @Override
                    public void ok(String time, String time2) {

                    }
                });
    }

    @Override
    public void onRefresh() {
        // A swipe refresh just re-sends the query broadcast, and nothing here stops the refresh
        // spinner.
        queryData();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int type, int action, Object string) {

    }

    @Override
    public void httpCallBackListenerError(int type, int action, Object string) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem runs
     * only when a page's fragment does not yet exist.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The position is passed straight through, so the fragment's index matches the
            // CHANNELS order, with 0 for not-qualified and 1 for qualified.
            return SiteDailyOkNokFragment.newInstance(position);
        }


        @Override
        public int getCount() {
            // Uses the same list as the indicator so the page count and the tab count cannot
            // diverge.
            return SysUtil.isListEmpty(mDataList) ? 0 : mDataList.size();
        }
    }

}
