/*
 * Shows check records in two tabs, pending and completed, with a count on each tab. The list is
 * paged from the server and refreshed by pull-down or by scrolling to the end. The intent type
 * sets checkType and doType, which filter both the count query and the list query. It also sets
 * the toolbar title and whether the assign button shows. Each refresh runs in a fixed chain:
 * queryCheckCount, then the count reply in httpCallBackListener, then queryCheckList(true), which
 * reloads page 1 of the selected tab. Scrolling to the end calls loarmoreData to fetch the next
 * page, and dealMoreData merges each reply and sets the adapter's load-more state (0 more, 1 set
 * before a next-page request, 2 no more).
 */
package cn.melrolin.tfblue.ui.site;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteInspectHistoryAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.urban.UrbanAssignCheckActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.ToolBarData;
import com.sellatra.commonlib.bean.site.check.CheckDaily;
import com.sellatra.commonlib.bean.site.check.CheckDailyCount;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.common.RoundLayoutTop;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查中心 -- 应急响应
 */
public class SiteEmergencyResponseActivity extends BaseActivity
        implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Returns the same TFBAuthEnum entry for every intent type this screen is opened with.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.SITE_EMERGENCY_RESPONSE);
    }

    private String intentType;
    private ToolBarData toolBarData;


    /**
     * -1 stays when the intent type matches no branch in onCreate, and is sent as is to both
     * queries.
     */
    private int checkType = -1;// 点检类型
    private int doType = -1;// 处理类型
    /**
     * 1-based page to request next: queryDataList(true) resets it to 1, and dealMoreData
     * increments it after each reply.
     */
    private int logPagePosition = 1; // 分页时下一页
    /**
     * Written on every scroll; the idle check compares it plus one with the adapter's item count.
     */
    private int lastVisibleItemPosition;
    /**
     * Set by queryDataList before the list request and read by dealMoreData when the reply
     * arrives, choosing between replacing rows and appending them.
     */
    private boolean firstLoadData = false;

    /**
     * Passed unchanged to both the count query and the list query.
     */
    public String startTime, endTime;
    // 分页的recycler相关
    private RecyclerView recycler;
    /**
     * Created in initView before initRecycler hands it to the adapter; the empty image follows
     * whether it is empty.
     */
    private List<CheckDaily> inspectHistoryList;
    private RecycleSiteInspectHistoryAdapter historyAdapter;
    private ImageView noData;

    private CheckDailyCount checkDailyCount;

    private RoundLayoutTop completeRoot, pendingRoot;
    private TextView pendingNum, completeNum, completeTitle, pendingTitle;
    /**
     * 0 selects the pending tab and 1 the completed tab; it indexes the status lists in
     * queryCheckList and drives setIndicator.
     */
    private int selectIndex;
    private RoundLayout btnAssign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_emergency_response);
        intentType = IntentUtils.getIntentType(activity);// 点检类型

        // Must run before the branches below, because some of them change btnAssign's visibility.
        initView();
        initRefreshView(this);
        String toBarTitle = "";
        // Each intent type fixes the filter pair: SITE_EMERGENCY_RESPONSE gives checkType 2 with
        // doType -1, both assign types give checkType -1 with doType 0, and URBAN_DAILY_CAT gives
        // checkType 1.
        if (SysUtil.equals(intentType, IntentUtils.SITE_EMERGENCY_RESPONSE)) {// 应急响应
            checkType = 2;
            doType = -1;
            toBarTitle = "应急响应";
        } else if (SysUtil.equals(intentType, IntentUtils.SITE_FORM_ASSIGN_CHECK)) {// 指派--检查中心
            checkType = -1;
            doType = 0;
            toBarTitle = "指派点检";
        } else if (SysUtil.equals(intentType, IntentUtils.URBAN_ASSIGN_CHECK)) {// 指派点检
            checkType = -1;
            doType = 0;
            toBarTitle = "指派点检";

            btnAssign.setVisibility(View.VISIBLE);

        } else if (SysUtil.equals(intentType, IntentUtils.URBAN_DAILY_CAT)) {// 每日点检
            checkType = 1;
            doType = -1;
            toBarTitle = "每日巡检";
            btnAssign.setVisibility(View.GONE);
        } else {

            // An unmatched type keeps checkType and doType at -1 and only sets the title.
            toBarTitle = "应急响应";
        }
        // The returned toolbar data is kept so dealGetPushData can change the title later.
        toolBarData = ViewUtils.initToolBarZJZC(activity, toBarTitle, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewUtils.dealToolbarBtn(activity, view);
            }
        });
        // Runs after initView, so the recycler it listens on is already bound.
        dealWithPush();// 上拉加载更多
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and page 1 of the list reload on every resume, and this also covers the first
        // display after onCreate.
        queryCheckCount();

    }


    // 处理跳转到当前页面
    @Override
    public void dealGetPushData(String newIntentType, CheckDaily pushCheckDaily) {
        // Only the filters, title and assign button change here; nothing is re-queried, so new
        // filters apply from the next count query.
        this.intentType = IntentUtils.getIntentType(activity);// 点检类型
        String titleText = "";
        if (SysUtil.equals(newIntentType, IntentUtils.SITE_EMERGENCY_RESPONSE)) {// 应急响应
            checkType = 2;
            doType = -1;
            titleText = "应急响应";
        } else if (SysUtil.equals(newIntentType, IntentUtils.SITE_FORM_ASSIGN_CHECK)) {
            checkType = -1;
            doType = 0;
            titleText = "指派点检";

        } else if (SysUtil.equals(newIntentType, IntentUtils.URBAN_ASSIGN_CHECK)) {
            checkType = -1;
            doType = 0;
            titleText = "指派点检";
            btnAssign.setVisibility(View.VISIBLE);

        } else {
            titleText = "应急响应";
        }
        // The title is set only when both the toolbar data and its title view exist.
        if (toolBarData != null && toolBarData.getTitle() != null) {
            toolBarData.getTitle().setText(titleText);
        }
    }

    /**
     * 查询待处理和已完成的数量
     */
    private void queryCheckCount() {


        DialogUtils.showProgressDialog(activity);
        // The reply arrives as MSG_CHECK_DAILY_COUNT in httpCallBackListener, which then requests
        // the list.
        HttpQueryUtils.share().queryDustCheck.getCheckDailyCount(checkType, doType, startTime, endTime, this);

    }

    // 查询点检列表
    private void queryCheckList(boolean isNeedShow) {
        // Must run before the request: it sets firstLoadData and, on a fresh load, resets the page
        // and rows.
        queryDataList(isNeedShow);

        /**
         * 待处理  1
         * 已完成  2，3
         */
        List<List<Integer>> statuList = new ArrayList<>();
        List<Integer> pendingList = new ArrayList<>();
        pendingList.add(1);
        statuList.add(pendingList);
        List<Integer> completeList = new ArrayList<>();
        completeList.add(2);
        completeList.add(3);

        statuList.add(completeList);

        // Requests page logPagePosition of taskPageSize rows for the selected tab, e.g.
        // selectIndex 1 sends statuses [2, 3]; the reply arrives as MSG_CHECK_DAILY_LIST.
        HttpQueryUtils.share().queryDustCheck.getCheckDailyList(logPagePosition,
                historyAdapter.taskPageSize, checkType, doType, statuList
                        .get(selectIndex)
                , startTime, endTime, this);

    }

    private void initView() {
        inspectHistoryList = new ArrayList<>();
        pendingRoot = findViewById(R.id.pendingRoot);
        completeRoot = findViewById(R.id.completeRoot);
        pendingNum = findViewById(R.id.pendingNum);
        completeNum = findViewById(R.id.completeNum);
        pendingTitle = findViewById(R.id.pendingTitle);
        completeTitle = findViewById(R.id.completeTitle);

        // 分派任务
        btnAssign = findViewById(R.id.btnAssign);
        btnAssign.setOnClickListener(this);

        pendingRoot.setOnClickListener(this);
        completeRoot.setOnClickListener(this);
        // The empty-state image id comes from a library module's R class, not this app's.
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        recycler = findViewById(R.id.recycler);
        setNoData();
        initRecycler();

        // Opens on the pending tab.
        selectIndex = 0;
        setIndicator();// 设置列表中的标签显示
    }

    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(inspectHistoryList) ? View.VISIBLE : View.GONE);
    }

    private void initRecycler() {
        // adapterSetNoData routes the adapter's empty-state callback to setNoData, so the empty
        // image also updates when the adapter changes its rows.
        historyAdapter = new RecycleSiteInspectHistoryAdapter(activity, inspectHistoryList, intentType) {
            @Override
            protected void queryDataList() {

            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }
        };
        ViewUtils.initRecycleView(recycler, historyAdapter, true);

    }

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // The data is read as a list where index 0 is the pending count and index 1 the completed
        // count. The list is always reloaded from page 1 afterwards, so counts and rows come from
        // the same filters.
        if (what == PlatformDefine.MSG_CHECK_DAILY_COUNT) {// 查询检查数量
            RetData retdata1 = (RetData) obj;
            List<Integer> countList = (List<Integer>) retdata1.getData();
            pendingNum.setText(countList.get(0) + "");
            completeNum.setText(countList.get(1) + "");
            queryCheckList(true);// 重新查询当前标签的列表
        } else if (what == PlatformDefine.MSG_CHECK_DAILY_LIST) {

            RetData retData1 = (RetData) obj;
            if (retData1 != null) {
                List<CheckDaily> checkDailyList = (List<CheckDaily>) retData1.getData();
                // A null data list leaves the rows untouched; an empty one still goes through
                // dealMoreData so the footer is marked as having no more data.
                if (checkDailyList != null) {
                    dealMoreData(SysUtil.isListEmpty(checkDailyList) ? new ArrayList<>() : checkDailyList);
                }

            }
            // Runs whether or not the reply carried data, so the empty image and dialog are
            // updated on every list reply.
            setNoData();
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        // Only hides the dialog; rows, counts and the load-more state keep their previous values.
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The tab is restyled and selectIndex set before queryCheckCount, so the list that
            // follows the counts asks for the new tab's statuses.
            case R.id.pendingRoot:
                selectIndex = 0;
                setIndicator();
                queryCheckCount();
                break;
            case R.id.completeRoot:
                selectIndex = 1;
                setIndicator();
                queryCheckCount();

                break;
            case R.id.btnAssign:// 指派任务
                // Opens the assign screen for a result with request code 998; on return, onResume
                // reloads the counts and the list.
                IntentUtils.startActivityFroResult(activity, UrbanAssignCheckActivity.class, 998, null, null);
                break;

        }

    }

    /**
     * The selected tab gets bold white text, an 18 title against 16 and the accent background,
     * while the other tab gets windowColor text on btnDark. Values other than 0 or 1 change
     * nothing.
     */
    private void setIndicator() {
        if (selectIndex == 0) {
            pendingTitle.setTypeface(Typeface.DEFAULT_BOLD);
            pendingNum.setTypeface(Typeface.DEFAULT_BOLD);
            completeTitle.setTypeface(Typeface.DEFAULT);
            completeNum.setTypeface(Typeface.DEFAULT);
            pendingTitle.setTextColor(KayoUtils.getColor(R.color.white));
            pendingNum.setTextColor(KayoUtils.getColor(R.color.white));
            completeTitle.setTextColor(KayoUtils.getColor(R.color.windowColor));
            completeNum.setTextColor(KayoUtils.getColor(R.color.windowColor));
            pendingTitle.setTextSize(18);
            completeTitle.setTextSize(16);
            completeRoot.setBackgroundColor(KayoUtils.getColor(R.color.btnDark));
            pendingRoot.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
        } else if (1 == selectIndex) {
            pendingTitle.setTypeface(Typeface.DEFAULT);
            pendingNum.setTypeface(Typeface.DEFAULT);
            completeTitle.setTypeface(Typeface.DEFAULT_BOLD);
            completeNum.setTypeface(Typeface.DEFAULT_BOLD);
            pendingTitle.setTextColor(KayoUtils.getColor(R.color.windowColor));
            pendingNum.setTextColor(KayoUtils.getColor(R.color.windowColor));
            completeTitle.setTextColor(KayoUtils.getColor(R.color.white));
            completeNum.setTextColor(KayoUtils.getColor(R.color.white));
            pendingTitle.setTextSize(16);
            completeTitle.setTextSize(18);
            completeRoot.setBackgroundColor(KayoUtils.getColor(R.color.colorAccent));
            pendingRoot.setBackgroundColor(KayoUtils.getColor(R.color.btnDark));
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean needInitPush() {
        return true;
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh goes through the same count-then-list chain as onResume.
        queryCheckCount();
    }


    /*********************************************************************************************************************************/
    // 加载更多相关

    /**
     * @param isNeedShow 是否需要清除原来的数据
     */
    private void queryDataList(boolean isNeedShow) {
        // true empties the rows and returns to page 1 before the request, so old rows vanish at
        // once; false keeps both for appending.
        firstLoadData = isNeedShow;
        if (firstLoadData) {
            logPagePosition = 1;// 重置 加载第几页
            inspectHistoryList.clear();
            historyAdapter.notifyDataSetChanged();
        }
        DialogUtils.showProgressDialog(activity);
    }

    private void dealWithPush() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Fires only when scrolling stops with the last row fully visible, e.g.
                // lastVisibleItemPosition 19 with getItemCount 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPosition + 1 == historyAdapter.getItemCount()) {
                    int loadMoreStatus = historyAdapter.loadMoreState;

                    if (loadMoreStatus != 2) { // 还没有到最后一页
                        // Also needs at least one full page loaded: with a page size of 10, a
                        // first page of 7 rows never asks for more.
                        if (inspectHistoryList.size() >= historyAdapter.taskPageSize) {
                            loarmoreData();
                        }

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Recomputed on each scroll event, so the idle check sees the final position.
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();// 找到最后一条完全可见的数据
            }
        });
    }

    /**
     * 上拉加载更多数据
     */
    private void loarmoreData() {
        if (historyAdapter.loadMoreState == 2) {// 没有更多数据时,不再请求数据
            return;
        }
        // Marks the footer as loading and hides any open dialog before queryCheckList(false)
        // requests the next page without clearing.
        historyAdapter.changeMoreStatus(1);
        hideDialog();
        if (historyAdapter.loadMoreState != 2) {// 更多数据--获取更多数据

            queryCheckList(false);
        }
    }

    /**
     * 加载更多
     */
    private void dealMoreData(List<CheckDaily> newCheckOrderList) {
        // An empty reply marks the footer as having no more data, whichever branch follows.
        if (SysUtil.isListEmpty(newCheckOrderList)) {// 没有数据了，将footer设置为没有更多数据
            historyAdapter.changeMoreStatus(2);
        }
        // 第一次加载数据
        if (firstLoadData) {
            // Replaces the rows with this page and advances the page, e.g. from 1 to 2.
            inspectHistoryList.clear();
            historyAdapter.notifyDataSetChanged();
            if (!SysUtil.isListEmpty(newCheckOrderList)) {
                inspectHistoryList.addAll(newCheckOrderList);
                historyAdapter.notifyDataSetChanged();
                logPagePosition++;

                if (SysUtil.isListEmpty(newCheckOrderList)) {
                    historyAdapter.changeMoreStatus(2);
                } else if (newCheckOrderList.size() < historyAdapter.taskPageSize) {
                    historyAdapter.changeMoreStatus(2);
                } else {// 还有更多数据
                    historyAdapter.changeMoreStatus(0);
                }
                if (newCheckOrderList.size() < 4) {
                    historyAdapter.hideLoadMore2();// 当 安卓的recycle View的子view不能充满recyleView的父窗口，recycleView为了省掉滑动,会调用上拉加在更多。现在就是把loadmoreView是隐藏
                }
            }
        } else {// 加载更多数据，
            // Each outcome sets the footer state and shows a one-time toast; new rows are appended
            // through the adapter's addMoreItem.
            if (SysUtil.isListEmpty(newCheckOrderList)) {

                historyAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort(activity, "没有更多数据了");
            } else if (newCheckOrderList.size() < historyAdapter.taskPageSize) { // 获取了数据,并且没满一页,停止上拉加在更多
                // 没有更多数据了，将footer设置为没有更多数据

                historyAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort(activity, "上拉加载了" + newCheckOrderList.size() + "条数据...");

            } else {// 获取了数据,并且满一页,有可能还有更多的数据
                historyAdapter.changeMoreStatus(0);
                ToastUtils.showOnceShort(activity, "上拉加载了" + newCheckOrderList.size() + "条数据...");
            }

            if (!SysUtil.isListEmpty(newCheckOrderList)) {
                historyAdapter.addMoreItem(newCheckOrderList);
            }
            // Incremented even for an empty reply; state 2 then blocks further requests.
            logPagePosition++;// 获取数据成功，logPagePosition自加1
        }

    }

}
