/*
 * Abstract base activity for the site-inspection screens. Subclasses supply an area list, a tab
 * list, a page fragment factory and a checking flag, and the base builds a ViewPager, a tab
 * indicator, a keyword field, a date range and an area picker around them. onCreate reads the
 * subclass lists once and preselects the first area; the subclass then sets its layout and calls
 * initSearch or initViewPager, which look up views by id. In checking mode the pages and titles
 * follow areaList and the current page sets the static selectArea; otherwise they follow tabList.
 * Keyword, date and area changes, and page jumps of more than one step, end in setDatas, which
 * broadcasts the list-query action after 100 ms.
 */
package cn.melrolin.tfblue.ui.urban.blue;

import android.content.Context;
import android.content.Intent;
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
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.select.GridSelectActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;

import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.enums.Define;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.widget.indicator.FragmentContainerHelper;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.io.Serializable;
import java.util.List;

public abstract class BlueSisterCheckBase extends BaseActivity implements View.OnClickListener {

    /**
     * Cached from isChecking() in onCreate; it decides whether pages follow areaList or tabList,
     * which header parts are hidden, the title size and the navigator adjust mode.
     */
    private boolean checking;
    /**
     * Static, so every instance of both subclasses shares it; it is written by onCreate (first
     * area), by page selection in checking mode and by the area-picker result.
     */
    public static BlueSisterArea selectArea;
    /**
     * Passed to GridSelectActivity through a cast to Serializable, so the list returned by
     * getAreaList must be serializable or the cast throws ClassCastException.
     */
    public List<BlueSisterArea> areaList;
    private List<BlueSisterArea> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the subclass sets its content view, so getAreaList and getTabList must not
        // touch views.
        areaList = getAreaList();
        if(!SysUtil.isListEmpty(areaList)){
            selectArea = areaList.get(0);
            areaList.get(0).setChecked(true);
            // Indexes follow list order, so three areas get 0, 1 and 2, matching their pager
            // positions in checking mode.
            int i=0;
            for(BlueSisterArea blueSisterArea : areaList){
                blueSisterArea.setIndexs(i++);
            }
        }
        tabList = getTabList();
        checking = isChecking();
    }

    private ViewPager mViewPager;
    /**
     * Needs a layout with view_pager and tabIndicator. When not checking and there is at most one
     * area, initMagicIndicator hides rightRoot, so initSearch must have found it first.
     */
    public void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        siteNum = (TextView) findViewById(R.id.siteNum);
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mSectionsPagerAdapter);
        mSectionsPagerAdapter.notifyDataSetChanged();
        initMagicIndicator();

        View areaRoot = findViewById(R.id.areaRoot);
        if(areaRoot != null) {
            areaRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request code 999 is handled in onActivityResult, where the picked area
                    // replaces selectArea.
                    IntentUtils.startActivityFroResult(activity, GridSelectActivity.class, 999, (Serializable) areaList, "区(市)县");
                }
            });
        }
        // Initial refresh once the pager and indicator exist.
        setDatas();
    }
    private TextView siteNum;
    /**
     * The layout may have no siteNum view; the null check lets such layouts ignore the record
     * count.
     */
    public void setSiteNum(int count){
        if(siteNum != null)
            siteNum.setText("共" + count + "条记录");
    }
    private MagicIndicator magicIndicator;
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.tabIndicator);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.tabIndicatorRoot);

        // With zero or one area there is nothing to switch: checking mode hides the tab strip,
        // while the other mode keeps its status tabs and hides the right-hand area button instead.
        if(SysUtil.isListEmpty(areaList) || areaList.size() == 1){
            if(checking){
                linearLayout.setVisibility(View.GONE);
            }
            if(!checking)
                rightRoot.setVisibility(View.GONE);
        }else{
            linearLayout.setVisibility(View.VISIBLE);
        }

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.15f);
        // Adjust mode is on only for the fixed status tabs; the area titles in checking mode use
        // the scrolling layout with the 0.15 pivot.
        commonNavigator.setAdjustMode(!checking);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Same expression as SectionsPagerAdapter.getCount, so titles and pages always
                // agree; a null or empty list gives 0.
                return checking ? !SysUtil.isListEmpty(areaList) ? areaList.size() : 0 : !SysUtil.isListEmpty(tabList) ? tabList.size() : 0;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xff191D2D);
                simplePagerTitleView.setSelectedColor(0xff1E6FF4);
                simplePagerTitleView.setText(checking ? areaList.get(index).getName() : tabList.get(index).getName());
                if(checking) {
                    simplePagerTitleView.setTextSize(14);
                }else{
                    simplePagerTitleView.setTextSize(16);
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps go through setViewPagerIndex, which both moves the pager and
                        // updates the selection state.
                        setViewPagerIndex(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context,20));
                indicator.setLineHeight(UIUtil.dip2px(context,2));
                indicator.setColors(0xff1E6FF4);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The helper is not bound to the pager; the page listener below drives it via
        // handlePageSelected.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(1.5f));
        fragmentContainerHelper.setDuration(300);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
                boolean needRefresh = false;
                // Only jumps of more than one page refresh here: moving from 0 to 1 does not,
                // moving from 0 to 2 does.
                if(Math.abs(selectIndex - position) > 1){
                    needRefresh = true;
                }
                // selectIndex is updated before selectArea is read so the lookup uses the new
                // position.
                selectIndex = position;
                if(checking)
                    selectArea = areaList.get(selectIndex);
                if(needRefresh){
                    setDatas();
                }
            }
        });
    }
    private int selectIndex = 0;

    /**
     * Also called from setDateTime with the current index; before initViewPager mViewPager is
     * null, so only selectIndex and selectArea change.
     */
    private void setViewPagerIndex(int index) {
        // If the pager reports the change to the page listener during setCurrentItem, that
        // listener has already set selectIndex and refreshed, so the distance below is zero and no
        // second refresh follows.
        if(mViewPager != null)
            mViewPager.setCurrentItem(index);
        boolean needRefresh = false;
        if(Math.abs(selectIndex - index) > 1){
            needRefresh = true;
        }
        selectIndex = index;
        // Unlike the page listener, this guards an empty area list before reading by index.
        if(checking && !SysUtil.isListEmpty(areaList))
            selectArea = areaList.get(index);
        if(needRefresh){
            setDatas();
        }
    }

    /**
     * Pages come from the subclass factory; getItem is asked only for positions whose fragment the
     * fragment manager does not already hold.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return getBlueSisterCheckedFragment(index);
        }

        @Override
        public int getCount() {
            return checking ? !SysUtil.isListEmpty(areaList) ? areaList.size() : 0 : !SysUtil.isListEmpty(tabList) ? tabList.size() : 0;
        }

    }

    private TextView searchDateCar;
    private TextView searchDate;
    public String startTime;
    public String endTime;
    private TextView rightBtn;
    private View rightRoot;
    /**
     * Reads the keyword field that initSearch finds, so initSearch must have run.
     */
    public String getKeyWords() {
        return searchDateCar.getText().toString().trim();
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    /**
     * Defaults the range to today. Views are looked up first because setDateTime writes searchDate
     * and initViewPager may hide rightRoot.
     */
    public void initSearch() {
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);
        findViewById(R.id.rightIconDown).setVisibility(View.VISIBLE);
        searchDateCar = (TextView) findViewById(R.id.searchDateCar);
        searchDate = (TextView) findViewById(R.id.searchDate);
        rightBtn = (TextView) findViewById(R.id.rightTitle);

        rightRoot = findViewById(R.id.rightRoot);
        rightRoot.setOnClickListener(this);

        LinearLayout searchDateRoot = (LinearLayout) findViewById(R.id.searchDateRoot);
        searchDateCar.setHint("输入工地或人员搜索");
        searchDateCar.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);

        // selectArea is normally already set by onCreate to the first area, or still holds an area
        // from another instance.
        if(selectArea != null){
            rightBtn.setText(selectArea.getName());
        }
        setDateTime();
        initViewPager();
    }

    private void pickDate() {
        // The dialog opens on the current range; only the range callback is acted on, the
        // single-date one is left empty.
        DateTimePickDialogTools2 dateTimePicKDialog = new DateTimePickDialogTools2(activity, startTime, endTime);
        dateTimePicKDialog.dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String inputTime, String input) {

            }

            @Override
            public void ok(String inputStartTime, String inputStartDate, String inputStartTime24, String inputEndTime, String inputEndDate, String inputEndTime24) {
                // The range is stored from the first value of each side, then shown and refreshed.
                startTime = inputStartTime;
                endTime = inputEndTime;
                setDateTime();
                setDatas();
            }
        });

    }

    private void setDateTime() {
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));

        // Re-applies the current page so selectArea is kept in step after a date or keyword
        // change.
        setViewPagerIndex(selectIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightRoot:
                // Checking screens open the inspected-sites screen from here; the other screens
                // open the area picker with request code 999.
                if(isChecking()){
                    IntentUtils.startActivity(activity, BlueSisterCheckedActivity.class, null);
                }else{
                    IntentUtils.startActivityFroResult(activity, GridSelectActivity.class, 999, (Serializable) areaList, "区(市)县");
                }
                break;
            case R.id.searchDateCar:
                // The keyword is edited in SearchShopActivity and comes back under request code
                // 998; the refresh below also fires at once, before any result returns.
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, searchDateCar.getText().toString(),
                        "intent_search_other");
                setDatas();
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    /**
     * These must match the request codes passed to startActivityFroResult in onClick and
     * initViewPager.
     */
    static final private int REQUEST_CODE_999 = 999;
    static final private int REQUEST_CODE_998 = 998;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_998){
            if(resultCode == RESULT_OK) {
                // The returned text under "data" becomes the new keyword before the range is
                // re-shown and the list refreshed.
                String result = data.getStringExtra("data");
                searchDateCar.setText(result);
                setDateTime();
                setDatas();
            }
        }else if(requestCode == REQUEST_CODE_999){
            if(resultCode == RESULT_OK) {
                Serializable serializableExtra = data.getSerializableExtra("data");
                // Only a BlueSisterArea result changes the selection; any other OK result still
                // triggers the refresh below.
                if(serializableExtra instanceof BlueSisterArea){
                    selectArea = (BlueSisterArea) serializableExtra;
                    // Every checked flag is cleared and set again on areas whose id matches.
                    // selectIndex moves only in checking mode, where pages are areas; in tab mode
                    // the page stays.
                    for (int i = 0; i < areaList.size(); i++) {
                        BlueSisterArea blueSisterArea = areaList.get(i);
                        blueSisterArea.setChecked(false);
                        if(blueSisterArea.getId() == selectArea.getId()){
                            blueSisterArea.setChecked(true);
                            if(checking)
                                selectIndex = i;
                        }
                    }
                    // Moves the pager to the matched area and may refresh if the jump exceeds one
                    // page.
                    setViewPagerIndex(selectIndex);
                    if(selectArea != null && rightBtn != null){
                        rightBtn.setText(selectArea.getName());
                    }
                }
                setDatas();
            }
        }
    }

    private void setDatas() {
        // The 100 ms delay uses the handler from BaseActivity; calls within the delay each post
        // their own broadcast and are not merged.
        handler.postDelayed(() -> {
            // 刷新蓝领姐的记录
            IntentUtils.sendBroadcast(activity, Define.BROADCAST_QUERY_BLUESISTER_LIST);
        }, 100);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListenerError(int reuqestCode, int responseCode, Object data) {
        // Errors only dismiss the progress dialog.
        hideDialog();
    }

    @Override
    public void httpCallBackListener(int reuqestCode, int responseCode, Object data) {
    }

    /**
     * Subclass contract: the two list getters run once from onCreate, and the fragment factory
     * receives pager positions from 0 to getCount minus 1.
     */
    public abstract Fragment getBlueSisterCheckedFragment(int index);
    public abstract List<BlueSisterArea> getAreaList();
    public abstract List<BlueSisterArea> getTabList();
    public abstract boolean isChecking();
}
