/*
 * Lists submitted site question reports in two tabs, each tab showing its own count. Every reload
 * (on resume, pull-to-refresh, tab click or return from the report screen) first asks for the
 * counts. Only when the count reply holds at least two numbers does it load page 1 of the selected
 * tab. Further pages are requested when scrolling stops at the last item. Paging is tracked in
 * logPagePosition and firstLoadData, plus the adapter's loadMoreState, where 2 means no more
 * pages. The report button is shown only for the urban question report intent type, and it opens
 * SiteReportActivity with request code 998.
 */
package cn.melrolin.tfblue.ui.site.questionreport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteQuestionReportAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.tablayout.KyTabLayout;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.TabItem;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SiteQuestionReportActivity extends BaseActivity implements RecycleBaseAdapter.onItemClick , View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_QUESTION_REPORT);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(Object o) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_question_report);
        intentType = IntentUtils.getIntentType(activity);
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        report = findViewById(R.id.report);
        reportRoot = findViewById(R.id.reportRoot);
        report.setOnClickListener(this);
        reportList = new ArrayList<>();
        // The report button's container is visible only when the incoming intent type equals
        // URBAN_QUESTION_REPORT.
        reportRoot.setVisibility(SysUtil.equals(intentType, IntentUtils.URBAN_QUESTION_REPORT) ? View.VISIBLE : View.GONE);
        kyTabLayout = findViewById(R.id.tablayout);
        // A tab click stores its position and restarts the full count-then-list reload.
        kyTabLayout.setTablayout(null, new KyTabLayout.OnTabItemClick() {
            @Override
            public void onItemClick(int pos) {
                selectIndex = pos;
                queryData();
            }
        });
        // Both tab badges start at 0 until the count reply arrives.
        kyTabLayout.setTabNum(0,0);
        kyTabLayout.setTabNum(1,0);
        ViewUtils.initToolBarZJZC(activity, "问题上报", true, false);
        BaseViewUtils.setStatusBarColor(activity, true);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The adapter's empty-state hook calls setNoData, so the placeholder image tracks the
        // adapter.
        uploadAdapter = new RecycleSiteQuestionReportAdapter(activity, reportList) {
            @Override
            protected void adapterSetNoData() {
                setNoData();
            }

            @Override
            protected void queryDataList() {

            }
        };
        uploadAdapter.setOnItemClick(this);
        ViewUtils.initRecycleView(recycler,uploadAdapter, true);
        initRefreshView(this);
        dealWithPush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return to this screen, so the counts and page 1 are
        // reloaded each time.
        queryData();
    }

    private String intentType;
    private void queryData(){
        queryCount();
    }

    /**
     * Only the count is requested here. The list request follows from the count reply.
     */
    private void queryCount() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteReportCount(this);
    }

    private void queryList(boolean firstLoadData) {
        DialogUtils.showProgressDialog(activity);
        queryDataList(firstLoadData);
        // Sends the page number, the adapter's page size and a one-based tab index, so tab 0 is
        // sent as 1.
        HttpQueryUtils.share().queryDustReport.getSiteReportList(logPagePosition, uploadAdapter.taskPageSize, selectIndex + 1,this);
    }

    private RelativeLayout reportRoot;
    private Button report;

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        if (what == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_COUNT) {
            RetData<List<Integer>> res = (RetData<List<Integer>>) obj;
            if (res != null) {
                List<Integer> counts = res.getData();
                // Fewer than two counts leaves the tabs unchanged and skips the list request.
                if (counts != null && !SysUtil.isListEmpty(counts) && counts.size() >= 2) {
                    kyTabLayout.setTabNum(0, counts.get(0));
                    kyTabLayout.setTabNum(1,counts.get(1));
                    queryList(true);
                }
            }
            hideDialog();
        } else if (what == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_LIST) {
            RetData<List<SiteQuestionReport>> res = (RetData<List<SiteQuestionReport>>) obj;
            if (res != null) {
                List<SiteQuestionReport> datas = res.getData();

                // A null data field leaves the current list as it is. An empty list still goes to
                // dealMoreData, which marks paging finished.
                if (datas != null) {
                    dealMoreData(SysUtil.isListEmpty(datas) ? new ArrayList<>() : datas);
                }
            }
            setNoData();
            hideDialog();
        }
    }

    /**
     * The no-data image shows exactly when reportList is empty.
     */
    private void setNoData(){
        uploadAdapter.notifyDataSetChanged();
        noData.setVisibility(SysUtil.isListEmpty(reportList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {
        hideDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.report:
                // The click is ignored unless KayoUtils.isFirstClick() returns true.
                if (KayoUtils.isFirstClick())
                    IntentUtils.startActivityFroResult(activity,SiteReportActivity.class,998, null, intentType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK return under request 20, or any return under 998, triggers a reload.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            queryData();
        } else if (requestCode == 998) {
            queryData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        queryData();
    }







    private RecycleSiteQuestionReportAdapter uploadAdapter;
    private RecyclerView recycler;
    private List<SiteQuestionReport> reportList;
    TabItem selectTabItem;
    KyTabLayout kyTabLayout;
    ImageView noData;

    //加载更多
    private int logPagePosition = 1;
    private boolean firstLoadData = false;
    private int selectIndex;

    //加载更多数据
    private int lastVisibleItemPosition;

    /**
     * A first load resets paging to page 1 and empties the list before the request goes out.
     */
    private void queryDataList(boolean firstLoadData) {
        this.firstLoadData = firstLoadData;
        if (firstLoadData) {
            logPagePosition = 1;
            reportList.clear();
            uploadAdapter.notifyDataSetChanged();
        }
        DialogUtils.showProgressDialog(activity);
    }

    private void dealWithPush() {
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滑动停止且最后一项可见时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition + 1 == uploadAdapter.getItemCount()) {
                    if (uploadAdapter.loadMoreState != 2) {
                        if (reportList.size() >= uploadAdapter.taskPageSize) {
                            loarmoreData();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Assumes a LinearLayoutManager; the position saved here is what the idle check
                // above compares.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全显示的itemPosition
                lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    /**
     * The adapter is put in state 1 before the next page, which is logPagePosition, is requested.
     */
    private void loarmoreData() {
        if (uploadAdapter.loadMoreState == 2) {
            return;
        }
        uploadAdapter.changeMoreStatus(1);
        hideDialog();
        if (uploadAdapter.loadMoreState != 2) {
            queryList(false);
        }
    }

    private void dealMoreData(List<SiteQuestionReport> datas) {
        // An empty page marks the adapter as having no more items, whichever branch follows.
        if (SysUtil.isListEmpty(datas)) uploadAdapter.changeMoreStatus(2);
        //刷新
        if (firstLoadData) {
            // On a first load the list is replaced, and the next page to request becomes 2.
            reportList.clear();
            uploadAdapter.notifyDataSetChanged();
            if(!SysUtil.isListEmpty(datas)){
                reportList.addAll(datas);
                uploadAdapter.notifyDataSetChanged();
                logPagePosition = 2;
                // A page shorter than taskPageSize ends paging. For example, with a page size of
                // 10, 7 items set state 2 and 10 items set state 0.
                if (SysUtil.isListEmpty(datas)) {
                    uploadAdapter.changeMoreStatus(2);
                } else if (datas.size() < uploadAdapter.taskPageSize) {
                    uploadAdapter.changeMoreStatus(2);
                } else {
                    uploadAdapter.changeMoreStatus(0);
                }
                // With fewer than 4 items the adapter's load-more footer is hidden.
                if (datas.size() < 4) uploadAdapter.hideLoadMore2();
            }


        } else {//加载更多

            // On load-more, state and toast follow the page size. An empty reply reports that
            // nothing more exists, and a short page ends paging.
            if (SysUtil.isListEmpty(datas)) {
                uploadAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort(activity, "没有更多数据了");
            } else if (datas.size() < uploadAdapter.taskPageSize) {
                uploadAdapter.changeMoreStatus(2);
                ToastUtils.showOnceShort(activity, "上拉加载了" + datas.size() + "条数据...");
            } else {
                uploadAdapter.changeMoreStatus(0);
                ToastUtils.showOnceShort(activity, "上拉加载了" + datas.size() + "条数据...");
            }

            if (!SysUtil.isListEmpty(datas)) uploadAdapter.addMoreItem(datas);
            // The page counter advances even when the reply was empty.
            logPagePosition++;
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
