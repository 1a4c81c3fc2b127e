/*
 * Runs the screen for sites awaiting a check: a two-tab pager of UrbanSitePendingFragment pages
 * tied to a MagicIndicator tab strip, plus three filters. The filters are an area spinner filled
 * from a network request, a date range from KayoTimePicker, and a search text returned by
 * SearchShopActivity. Each filter change calls queryFormList, which only sends the
 * Define.BROADCAST_QUERY_URBAN_SITE_PENDING broadcast. The filter values themselves stay in the
 * public fields startTime, endTime and selectAreaData and in the searchDateCar text. onCreate's
 * order matters: userInfo must be loaded before initArea, mViewPager must exist before
 * initMagicIndicator, and setData fires the first query.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanSitePendingFragment;

import com.sellatra.androidlib.dialog.timepicker.KayoTimePicker;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//工地管理-工地待核查
public class UrbanSitePendingActivity extends BaseActivity implements View.OnClickListener {
    
    
    /**
     * Tab titles; their length (2) sets the page count of the pager adapter and the tab count of
     * the indicator adapter alike.
     */
    private static final String[] CHANNELS = new String[]{"待检工地", "已检工地"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS; both adapters read its size and
     * titles by index from it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private TextView countNum;
    private ImageView noData;
    
    
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_SITE_PENDING);
    }
    
    private RoundLayout backBtn;
    public TextView searchDateCar, searchDate;
    /**
     * Range ends as strings produced by TimeUtils; they start as today's start and end, are
     * replaced by the picker result, and are fed back to the picker as its initial range.
     */
    public String startTime, endTime;
    private UserInfo userInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_site_pending);
        countNum = findViewById(R.id.countNum);
        // Must run before initArea, which reads the area id and name from userInfo without a null
        // check.
        userInfo = taskDB.userInfoTable.getUserInfo();
        searchDateCar = findViewById(R.id.searchDateCar);
        searchDate = findViewById(R.id.searchDate);
        LinearLayout searchDateRoot = findViewById(R.id.searchDateRoot);
        
        searchDateCar.setHint("请输入");
        searchDateCar.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);
        // This id comes from com.sellatra.ocr.R, not the app's own R.
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        // initArea starts the area request first, initViewPager creates mViewPager that
        // initMagicIndicator attaches a listener to, and setData last sets the default range and
        // sends the first query.
        initArea();
        initView();
        initViewPager();
        initMagicIndicator();
        setData();
    }
    
    NiceSpinner areaSpinner;
    List<IdName> areaDataList;
    public IdName selectAreaData;
    
    /**
     * Shows the size of the given list as "共N个"; a null or empty list shows 0, a list of 3 shows
     * "共3个". Only the size is used, so the raw List type suffices.
     */
    public void setCountNum(List countList) {
        int num = 0;
        if (!SysUtil.isListEmpty(countList)) {
            num = countList.size();
        }
        countNum.setText("共" + num + "个");
    }
    
    
    
    private ViewPager mViewPager;
    
    private void initView() {
        backBtn = findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
    }
    
    private void initViewPager() {
        
        mViewPager = findViewById(R.id.viewPager);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this.getSupportFragmentManager());
        
        mViewPager.setAdapter(sectionsPagerAdapter);
        
        initMagicIndicator();
        
    }
    
    /**
     * Builds page fragments on demand: position 0 or 1 becomes a new UrbanSitePendingFragment
     * created with that position and IntentUtils.URBAN_SITE_PENDING. FragmentPagerAdapter calls
     * getItem only when the manager holds no fragment yet for that position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public Fragment getItem(int position) {
            return UrbanSitePendingFragment.newInstance(position, IntentUtils.URBAN_SITE_PENDING);
        }
        
        @Override
        public int getCount() {
            // Follows mDataList, so the pager has exactly as many pages as there are tab titles.
            return SysUtil.isListEmpty(mDataList) ? 0 : mDataList.size();
        }
        
    }
    
    @Override
    public void handleMsg(Message msg) {
    
    }
    
    /**
     * Left empty: the only request this activity makes, in initArea, passes its own listener
     * rather than this one.
     */
    @Override
    public void httpCallBackListener(int definedId, int eventId, Object object) {
    
    }
    
    @Override
    public void httpCallBackListenerError(int definedId, int errorId, Object object) {
    
    }
    
    @Override
    public boolean slideBack() {
        return true;
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchDateCar:
                // Opens the search screen with request code 998, passing the current text so the
                // search can start from it; the answer arrives in onActivityResult.
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, searchDateCar.getText().toString(), null);
                break;
            case R.id.backBtn:
                UrbanSitePendingActivity.this.finish();
                break;
            // Tapping anywhere on the date row opens the range picker.
            case R.id.searchDateRoot:
                pickDate();
                break;
        }
    }
    
    private void initMagicIndicator() {
        
        final MagicIndicator magicIndicator = findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                
                // Mirrors the pager adapter's count so every page has a tab.
                return mDataList == null ? 0 : mDataList.size();
            }
            
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context, 20);//设置文字大小
                simplePagerTitleView.setNormalColor(KayoUtils.getColor(R.color.windowColor));
                simplePagerTitleView.setSelectedColor(KayoUtils.getColor(R.color.white));
                simplePagerTitleView.setText(mDataList.get(index));
                //点击监听
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tab taps move the pager here; the opposite direction, swipes moving the
                        // indicator, is handled by the page listener at the end of this method.
                        mViewPager.setCurrentItem(index);
                    }
                });
                
                return simplePagerTitleView;
            }
            
            //底部线
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 12dp width set next, rather than
                // at the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 12));
                linePagerIndicator.setColors(KayoUtils.getColor(R.color.white));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper animates the indicator to the selected tab over 300 ms, overshooting by a
        // tension of 2.0 before settling.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        // Keeps the indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }
    
    
    private void setData() {
        // Defaults the range to today; setDateTime then shows it and sends the first query.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        setDateTime();
        setNoData();
    }
    
    
    private void initArea() {
        // The list starts empty, and the selection holds only the user's own area id (no name). A
        // query sent before the network answer therefore still carries the user's area.
        areaDataList = new ArrayList<>();
        
        selectAreaData = new IdName();
        selectAreaData.setId(userInfo.getArea_id());
        
        areaSpinner = findViewById(R.id.areaSpinner);
        areaSpinner.setText(userInfo.getArea_name());
        
        // Asks for the areas under the user's area. Only a success (eventId 0) for this request
        // changes anything: the list is replaced and attached to the spinner. On failure the list
        // stays empty and the spinner keeps showing the user's area name.
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(int definedId, int eventId, Object object) {
                if (definedId == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA) {
                    if (eventId == 0) {
                        RetData retData = (RetData) object;
                        List<IdName> list = (List<IdName>) retData.getData();
                        areaDataList.clear();
                        if (!SysUtil.isListEmpty(list)) {
                            areaDataList.addAll(list);
                            
                            // With exactly one area the full IdName replaces the id-only default,
                            // since that area is the only possible choice.
                            if (areaDataList.size() == 1) {
                                selectAreaData = areaDataList.get(0);
                            }
                            
                        }
                        areaSpinner.attachDataSource(areaDataList);
                    }
                }
                
            }
        });
        
        
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes areaDataList, the same list attached to the spinner, so the two
                // stay aligned; every selection sends a new query.
                selectAreaData = areaDataList.get(position);
                queryFormList();
            }
            
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 matches the request code used when opening the search screen in onClick.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            // With no result data or no "data" extra the old text stays, but the query below is
            // still sent.
            if (data != null) {
                String searchKey = data.getStringExtra("data");
                if (searchKey != null) {
                    searchDateCar.setText(searchKey);
                    
                }
            }
            // The broadcast goes out through the handler 100 ms later rather than at once.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryFormList();
                }
            }, 100);
        }
    }
    
    
    private void pickDate() {
        KayoTimePicker kayoTimePicker = new KayoTimePicker(activity);
        // Shows only year, month and day fields. Caps the choice at the end of today so future
        // days cannot be picked, and opens on the current range.
        kayoTimePicker.setLabel("年", "月", "日", "时", "分", "秒")
                .setTimeTypeShow(new boolean[]{true, true, true, false, false, false})
                .setMaxTime(TimeUtils.getTodayEnd())
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setShowEndTime(true)
                .showWeek(true)
                .setTitle("请选择日期")
                .setOnTimeResult(new KayoTimePicker.TimeResult() {
                    @Override
                    public void onTime(String startTime, String endTime) {
                        // Explicit qualifiers are needed because the callback parameters shadow
                        // the activity fields of the same names.
                        UrbanSitePendingActivity.this.startTime = startTime;
                        UrbanSitePendingActivity.this.endTime = endTime;
                        setDateTime();
                        
                        
                    }
                    
                    @Override
                    public void onCancel(String oldx, String oldy) {
                    
                    }
                });
        
        kayoTimePicker.show();
        
    }
    
    private void setDateTime() {
        // Shows both ends in TimeUtils' short format joined by "-", then queries. So every range
        // change, including the initial default, sends exactly one broadcast.
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
        queryFormList();
    }
    
    
    private void queryFormList() {
        // The broadcast carries only the action and no extras; the filter values stay in this
        // activity's fields.
        IntentUtils.sendBroadcast(activity, Define.BROADCAST_QUERY_URBAN_SITE_PENDING);
    }
    
    private void setNoData() {
        
    }
    
    
}
