/*
 * Shows a refreshable list of site time-period change logs, filtered by area, date range and
 * search keyword. Every filter change reruns one shared query: a new date range from the picker, a
 * keyword from the search screen, an area from the area picker, or a pull-to-refresh. The result
 * arrives in httpCallBackListener, which replaces the list, updates the total count and shows or
 * hides the empty-state image. The filters live in the fields startTime, endTime, keyWord and
 * selectAreaData. onCreate must load userInfo before initArea, and must build the area and list
 * views before setData fires the first query.
 */
package cn.melrolin.tfblue.ui.urban;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanSiteTimeChangeAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.util.IntentUtil;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.site.time.SiteTimeChangeLogList;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 站点时段变更
 */
public class UrbanSiteTimeChangeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnRefreshLoadMoreListener {

    /**
     * Date-range bounds as produced by TimeUtils or the picker dialog, passed unchanged to the
     * query; both start as today's start and end.
     */
    private String startTime, endTime;
    /**
     * Backing list owned by timeChangeAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<SiteTimeChangeLogList.SiteTimeChangeLogItem> timeChangeDataList;
    private RecyclerView recycler;
    private RecycleUrbanSiteTimeChangeAdapter timeChangeAdapter;
    private ImageView noData;
    private TextView carCount;
    /**
     * Empty by default, so the first query has no keyword filter; replaced by the search screen's
     * result and sent with every later query.
     */
    String keyWord = "";
    List<BlueSisterArea> areaDataList;
    /**
     * Starts as a placeholder carrying only the user's area id; a picker result or a single
     * fetched area replaces it.
     */
    BlueSisterArea selectAreaData;
    LinearLayout areaSpinnerRoot;
    TextView areaSpinner;
    private FullToolbarView fullToolbarView;
    private SmartRefreshLayout smartRefreshLayout;

    private UserInfo userInfo;
    private List<SiteTimeChangeLogList.SiteTimeChangeLogListStatus> statusList;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen with the URBAN_TIME_CHANGES auth entry for the base class's
        // burying-point data.
        return new IBuryingPointData(TFBAuthEnum.URBAN_TIME_CHANGES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_site_time_change);

        // Loaded first because initArea reads the user's area id and name from it.
        userInfo = taskDB.userInfoTable.getUserInfo();

        // Order matters: initArea sets selectAreaData and initView creates the adapter and count
        // views, both used by the query that setData starts.
        initArea();
        initView();
        setData();

        initSmartRefreshView(this);
        // This pull-to-refresh listener on smartRefreshLayout reruns the same query as the other
        // refresh callbacks.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                querySiteTimeChangeLogList();
            }
        });

    }

    /**
     * Shows a progress dialog and queries with the current area id, date range and keyword.
     * Passing this routes the response to httpCallBackListener or httpCallBackListenerError, and
     * both hide the dialog.
     */
    private void querySiteTimeChangeLogList() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteTimeChangeLogList(selectAreaData.getId(), startTime, endTime, keyWord, this);
    }


    private void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        noData = findViewById(R.id.noData);

        carCount = findViewById(R.id.carCount);
        fullToolbarView = findViewById(R.id.fullToolbarView);
        // The toolbar search button and the searchDateCar click both open the search screen with
        // request code 998 and the current keyword; onActivityResult handles the result.
        fullToolbarView.setRightBtnClick(true, R.drawable.icon_search_black_thick, "", KayoUtils.getColor(R.color.colorBlack), view -> {
            IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, keyWord, "intent_search_other");
        });
        timeChangeDataList = new ArrayList<>();

        statusList = new ArrayList<>();


        recycler = findViewById(R.id.recycler);
        timeChangeAdapter = new RecycleUrbanSiteTimeChangeAdapter(activity, timeChangeDataList);
        ViewUtils.initRecycleView(recycler, timeChangeAdapter, true);
        // Shows the empty-state image at once, because the list is still empty before the first
        // response.
        setNoData();
    }

    private void setData() {
        //默认今天
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        // setDateTime only reruns the query, so this starts the initial load for today.
        setDateTime();
        setNoData();
    }

    private void setNoData() {
        // The empty-state image is visible exactly when the backing list has no items.
        noData.setVisibility(SysUtil.isListEmpty(timeChangeDataList) ? View.VISIBLE : View.GONE);
    }


    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int type, int responseCode, Object obj) {
        if (type == PlatformDefine.MSG_GET_SITE_TIME_PERIOD_LOG_LIST) {   //站点时段变更列表
            RetData retData = (RetData) obj;
            // The list is cleared before reading the response, so each query replaces the old rows
            // instead of appending to them.
            timeChangeDataList.clear();
            timeChangeAdapter.notifyDataSetChanged();

            SiteTimeChangeLogList list = (SiteTimeChangeLogList) retData.getData();

            int count = list.getCount();
            // The server's count is shown as the total; for a count of 5 the label reads 共5个.
            carCount.setText(String.format("共%s个", count + ""));

            List<SiteTimeChangeLogList.SiteTimeChangeLogListStatus> statusLists = list.getStatusLists();
            if (!SysUtil.isListEmpty(statusLists)) {
                statusList.addAll(statusLists);
            }

            // The adapter receives the status list on every response, even when it has no new
            // entries.
            timeChangeAdapter.setStatusList(statusList);

            List<SiteTimeChangeLogList.SiteTimeChangeLogItem> lists = list.getLists();
            if (!SysUtil.isListEmpty(lists)) {
                timeChangeDataList.addAll(lists);
                timeChangeAdapter.notifyDataSetChanged();
            }

            // Called after the refill so an empty result shows the empty-state image.
            setNoData();
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int type, int responseCode, Object obj) {
        // On failure only the dialog is closed; the rows and count from the last successful query
        // stay on screen.
        hideDialog();
    }

    private void pickDate() {
        // The dialog opens on the current range; only the range callback changes the filter, and
        // the single-time callback does nothing.
        DateTimePickDialogTools2 dateTimePickDialog = new DateTimePickDialogTools2(activity, startTime, endTime);
        dateTimePickDialog.dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startTimeDate, String startTimeText, String startZoneDate, String endTimeDate, String endTimeText, String endZoneDate) {
                startTime = startTimeDate;
                endTime = endTimeDate;
                setDateTime();
            }

            @Override
            public void ok(String timeDate, String timeText) {

            }
        });
    }

    private void setDateTime() {
        // Any date change goes through here and triggers a fresh query with the new range.
        querySiteTimeChangeLogList();
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * =================================================================================================================
     * 控件点击
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchDateCar:
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, keyWord, "intent_search_other");
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 998 is the search request; its "data" extra becomes the new keyword, which then drives
        // the re-query.
        if (requestCode == 998) { //搜索结果
            if (resultCode == Activity.RESULT_OK) {
                keyWord = data.getStringExtra("data");

                querySiteTimeChangeLogList();
            }
        } else if (requestCode == 999) { //选择了区域
            // Area result: it is applied only if the extra is a BlueSisterArea, so other payloads
            // leave the current area and label unchanged.
            if (resultCode == Activity.RESULT_OK) {
                Serializable dData = data.getSerializableExtra("data");
                if (dData instanceof BlueSisterArea) {
                    selectAreaData = (BlueSisterArea) dData;
                    querySiteTimeChangeLogList();

                    areaSpinner.setText(selectAreaData.getName());
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        querySiteTimeChangeLogList();
    }

    private void initArea() {
        areaDataList = new ArrayList<>();
        selectAreaData = new BlueSisterArea();
        // Only the id is set here; the label below comes straight from userInfo rather than from
        // this object.
        selectAreaData.setId(userInfo.getArea_id());

        areaSpinner = findViewById(R.id.areaSpinner);
        areaSpinnerRoot = findViewById(R.id.areaSpinnerRoot);

        areaSpinner.setText(userInfo.getArea_name());
        // The area selector is shown only when KayoUtils.isCD() is true; otherwise the user's own
        // area stays the filter.
        areaSpinnerRoot.setVisibility(KayoUtils.isCD() ? View.VISIBLE : View.GONE);

        // Cached areas are used when present; the server is asked only when the local table is
        // empty.
        List<BlueSisterArea> bluePortAreaTableData = taskDB.blueSisterAreaTable.loadData();

        if (SysUtil.isListEmpty(bluePortAreaTableData)) {
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), new HttpUtil.setOnHttpCallBackListener() {
                @Override
                public void onHttpCallBackListener(int type, int responseCode, Object obj) {
                    if (type == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA) {
                        // Only a zero response code is handled; other codes leave areaDataList
                        // empty.
                        if (responseCode == 0) {  //站点区域

                            RetData retData = (RetData) obj;
                            List<IdName> list = (List<IdName>) retData.getData();

                            List<BlueSisterArea> insertList = new ArrayList<>();

                            // The cached table is replaced only when the server returns a
                            // non-empty list, so an empty reply leaves earlier rows in place.
                            if (!SysUtil.isListEmpty(list)) {
                                taskDB.blueSisterAreaTable.delete();

                                for (IdName ai : list) {
                                    BlueSisterArea blueSisterArea = new BlueSisterArea(ai.getId(), ai.getName());
                                    insertList.add(blueSisterArea);
                                    taskDB.blueSisterAreaTable.insert(blueSisterArea);
                                }
                            }

                            areaDataList.clear();

                            if (!SysUtil.isListEmpty(insertList)) { //赋值
                                areaDataList.addAll(insertList);

                                // With exactly one area it is selected automatically, but no query
                                // is made and the label is not changed, so the next query uses it.
                                if (areaDataList.size() == 1) {
                                    selectAreaData = areaDataList.get(0);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            // Uses the loaded list itself as the picker's data source.
            areaDataList = bluePortAreaTableData;
        }

        //区域点击
        areaSpinnerRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current list and selection to the picker; the chosen area comes back
                // through onActivityResult under request code 999.
                IntentUtil.INSTANCE.areaPicker(activity, areaDataList, selectAreaData);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // SmartRefreshLayout callback from the implemented interface; it reruns the same query.
        querySiteTimeChangeLogList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }
}
