/*
 * Shows the alarms of one instance, whose id arrives as the intent type, on three pages. A tab
 * strip and three counter TextViews stay in step with a ViewPager. onCreate builds the toolbar,
 * the counters, the pager and the tab strip, in that order. Each onResume shows a progress dialog
 * and asks the server for the status counts; httpCallBackListener writes the first three counts
 * into the counters and hides the dialog. Tapping a counter, tapping a tab title and swiping all
 * end in setIndicatorChecked, so the highlighted counter always matches the page shown.
 */
package cn.melrolin.tfblue.ui.site;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.site.fragment.SiteAlarmFragment;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.site.alarm.AlarmCountToken;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.indicator.FragmentContainerHelper;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.Arrays;
import java.util.List;

public class SiteAlarmListActivity extends BaseActivity implements View.OnClickListener {
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private String instanceId;
    /**
     * Holds the last count response; it stays null until the first successful reply.
     */
    public AlarmCountToken alarmCountToken;
    /**
     * Counters 1 to 3 belong to pages 0 to 2, in the same order as CHANNELS.
     */
    public TextView indicatorNum1;
    public TextView indicatorNum2;
    public TextView indicatorNum3;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.SITE_PM_ALARM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_alarm_list);
        // The same instance id feeds both the count query and every page fragment.
        instanceId = IntentUtils.getIntentType(activity);
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        // initView must come first: it finds the counters that setIndicatorChecked writes to, and
        // it highlights counter 0 to match the pager's first page.
        initView();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query here, not in onCreate, refreshes the counts each time the user comes
        // back to this screen.
        queryAlarmStatusCount();
    }

    private void queryAlarmStatusCount() {
        // Both the success and the error callback hide this dialog.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustCheck.getAlarmStatusCount(this, instanceId);
    }

    private void initView() {
        magicIndicator = findViewById(R.id.tabIndicator);
        indicatorNum1 = findViewById(R.id.indicatorNum1);
        indicatorNum2 = findViewById(R.id.indicatorNum2);
        indicatorNum3 = findViewById(R.id.indicatorNum3);
        indicatorNum1.setOnClickListener(this);
        indicatorNum2.setOnClickListener(this);
        indicatorNum3.setOnClickListener(this);
        setIndicatorChecked(0);
    }

    @Override
    public void httpCallBackListener(int tag, int action, Object returnData) {
        // 53: alarm status count query
        if (tag == PlatformDefine.MSG_GET_ALARM_STATUS_COUNT) {
            RetData retData = (RetData) returnData;
            alarmCountToken = (AlarmCountToken) retData.getData();
            // Counts are read by position: entries 0, 1 and 2 fill the counters for pages 0, 1 and
            // 2. The reply is therefore expected to hold at least three entries.
            List<Integer> counts = alarmCountToken.getCount();
            indicatorNum1.setText(getNumStr(counts.get(0)));
            indicatorNum2.setText(getNumStr(counts.get(1)));
            indicatorNum3.setText(getNumStr(counts.get(2)));
            hideDialog();
        }
    }

    /**
     * Limits the badge text: a negative value gives "0", anything above 999 gives "999+", and any
     * other value is printed as is. For example, 1200 gives "999+", 999 gives "999" and 42 gives
     * "42".
     */
    private String getNumStr(int num) {
        if (num < 0) {
            return "0";
        }
        if (num > 999) {
            return "999+";
        }
        return num + "";
    }

    @Override
    public void httpCallBackListenerError(int tag, int action, Object returnData) {
        // On failure only the dialog is hidden, and the counters keep the text they had before.
        hideDialog();
    }

    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        initMagicIndicator();
    }

    /**
     * The size of this list fixes the page count, here three, for both the tab adapter and the
     * pager adapter. Its order fixes which title goes with which page.
     */
    private final static String[] CHANNELS = new String[]{"待处理", "持续告警", "已处理"};
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indicatorNum1:
                setViewPagerIndex(0);
                break;
            case R.id.indicatorNum2:
                setViewPagerIndex(1);
                break;
            case R.id.indicatorNum3:
                setViewPagerIndex(2);
                break;
        }
    }

    private void initMagicIndicator() {
        // This local variable hides the field of the same name, but both point to the same view
        // id.
        MagicIndicator magicIndicator = findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each tab's selected colour is the same colour setIndicatorChecked gives to the
                // counter of that index, and the same as the matching line colour in getIndicator.
                if (0 == index) {
                    simplePagerTitleView.setNormalColor(0xFF191D2D);
                    simplePagerTitleView.setSelectedColor(0xFF1E6FF4);
                } else {
                    if (1 == index) {
                        simplePagerTitleView.setNormalColor(0xFF191D2D);
                        simplePagerTitleView.setSelectedColor(0xFFFF9316);
                    } else {
                        simplePagerTitleView.setNormalColor(0xFF191D2D);
                        simplePagerTitleView.setSelectedColor(0xFF575961);
                    }
                }
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps use the same path as counter taps, so the pager and the
                        // counter highlight change together.
                        setViewPagerIndex(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                // The colours are listed in tab order, so the line takes the colour of the
                // selected page.
                indicator.setColors(0xFF1E6FF4, 0xFFFF9316, 0xFF575961);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper only animates the tab strip. The pager listener below drives it.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.5f));
        fragmentContainerHelper.setDuration(300);
        // Swipes and changes made through setCurrentItem both arrive here, which keeps the tab
        // line and the counter highlight in step with the page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                setIndicatorChecked(position);
            }
        });
    }

    /**
     * setIndicatorChecked is also called directly here, so the highlight is set even when the
     * pager reports no page change, for example when the tapped page is already shown.
     */
    private void setViewPagerIndex(int index) {
        mViewPager.setCurrentItem(index);
        setIndicatorChecked(index);
    }

    /**
     * Resets all three counters to the unselected colour, then colours only the selected one. Any
     * index outside 0 to 2 leaves all three unselected.
     */
    private void setIndicatorChecked(int index) {
        indicatorNum1.setTextColor(0xFFAEAEB3);
        indicatorNum2.setTextColor(0xFFAEAEB3);
        indicatorNum3.setTextColor(0xFFAEAEB3);
        if (index == 0) {
            indicatorNum1.setTextColor(0xFF1E6FF4);
        } else {
            if (1 == index) {
                indicatorNum2.setTextColor(0xFFFF9316);
            } else {
                if (2 == index) {
                    indicatorNum3.setTextColor(0xFF575961);
                }
            }
        }
    }

    /**
     * Builds one SiteAlarmFragment for each page position, scoped to this screen's instance id.
     * FragmentPagerAdapter calls getItem only when the fragment manager does not already hold a
     * fragment for that position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return SiteAlarmFragment.newInstance(position, instanceId);
        }

        @Override
        public int getCount() {
            return SysUtil.isListEmpty(mDataList) ? 0 : mDataList.size();
        }
    }

    @Override
    public boolean needInitPush() {
        return true;
    }

    @Override
    public void dealGetPushData(String type, CheckDaily pushBean) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }
}
