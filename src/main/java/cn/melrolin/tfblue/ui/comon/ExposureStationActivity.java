/*
 * Lists exposure-station items in a paged RecyclerView, filtered by a search text, a selected area
 * and a date range. The date range defaults to the 30 days before the start of today, running
 * through the end of today. A date pick, a search result, a spinner selection, pull-to-refresh or
 * a return from an item all ask the adapter to reload with queryDataList(true). The adapter's
 * queryDataList() hook is overridden to send the request through queryData, using the adapter's
 * page position and size. Results arrive in httpCallBackListener via BaseActivity, which passes
 * the page to dealMoreData and updates the shown/total counter.
 */
package cn.melrolin.tfblue.ui.comon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.common.RecycleExposureStationAdapter;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.web.WebActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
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
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class ExposureStationActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RecycleExposureStationAdapter exposureStationAdapter;
    private RecyclerView recycler;
    private List<ExposedStationItem> exposedStationItemList;
    private ImageView noData;
    private TextView carCount;
    private UserInfo userInfo;

    private TextView searchDateCar, searchDate;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthHomeES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_station);
        exposedStationItemList = new ArrayList<>();
        // userInfo must be loaded before initArea, which reads its area id and name.
        userInfo = taskDB.userInfoTable.getUserInfo();

        // This order is required. initView ends with setNoData, which uses areaSpinner and
        // areaDataList from initArea. setData calls setDateTime, which needs the adapter and
        // searchDate from initView.
        initArea();
        initView();
        // Sets the default range and, through setDateTime, starts the first load.
        setData();
        initRefreshView(this);
        exposureStationAdapter.dealWithPush(recycler);
    }

    private void initView() {
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);
        findViewById(R.id.toolbarOrcBtn).setVisibility(View.GONE);

        searchDateCar = (TextView) findViewById(R.id.searchDateCar);
        searchDate = (TextView) findViewById(R.id.searchDate);
        LinearLayout searchDateRoot = findViewById(R.id.searchDateRoot);
        noData = (ImageView) findViewById(com.sellatra.ocr.R.id.noData);
        carCount = (TextView) findViewById(R.id.carCount);


        searchDateCar.setHint("请输入查询条件");
        searchDateCar.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);

        recycler = (RecyclerView) findViewById(R.id.recycler);
        // The anonymous subclass is what ties the adapter's paging to this activity's request.
        exposureStationAdapter = new RecycleExposureStationAdapter(activity, exposedStationItemList) {
            @Override
            protected void queryDataList() {
                queryData();
            }
        };
        ViewUtils.initRecycleView(recycler, exposureStationAdapter, true);

        exposureStationAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
                    public void onClick(Object object) {
                        if (object instanceof ExposedStationItem) {
                            ExposedStationItem item = ((ExposedStationItem) object);
                            // A link item with a URL opens in WebActivity, and every other item
                            // opens the detail screen. Both use request code 997, so returning
                            // from either reloads the list.
                            if (item.getIs_link() == 1 && item.getLink_url() != null) {
                                IntentUtils.startActivityFroResult(activity, WebActivity.class, 997, item, item.getTitle());
                            } else {
                                IntentUtils.startActivityFroResult(activity, ExposureStationDetailActivity.class, 997, item, null);
                            }
                        }
                    }
                });

        setNoData();
    }

    private void queryData() {
        String area_name = searchDateCar.getText().toString().trim();
        DialogUtils.showProgressDialog(activity);
        // The search text is trimmed before sending. The area id comes from selectAreaData, which
        // starts as the user's own area, and the dates come from the startTime and endTime fields.
        HttpQueryUtils.share().queryHome.getExposureStationList(exposureStationAdapter.logPagePosition, exposureStationAdapter.taskPageSize, area_name, selectAreaData.getId(), startTime, endTime, this);
    }

    private String startTime;
    private String endTime;

    private void setData() {
        Timestamp timestamp = TimeUtils.StringToTimestamp(TimeUtils.getTodayStart());
        long startLong = timestamp.getTime();
        // The 1000l literal makes the product a long. In int arithmetic, 86,400,000 × 30 =
        // 2,592,000,000 would overflow past 2,147,483,647.
        long month = 3600 * 24 * 1000l * 30;
        // Counting back from today's start timestamp gives a 30-day window ending at getTodayEnd.
        startTime = TimeUtils.TimestampToString(new Timestamp(startLong - month));
        endTime = TimeUtils.getTodayEnd();
        setDateTime();
        setNoData();
    }

    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(exposedStationItemList) ? View.VISIBLE : View.GONE);
        // The area spinner is hidden unless there are at least two areas to choose from.
        areaSpinner.setVisibility(SysUtil.isListEmpty(areaDataList) || areaDataList.size() < 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int order, int ret, Object obj) {
        if (order == PlatformDefine.MSG_GET_EXPOSURE_STATION_LIST) {
            RetData retDataList = (RetData) obj;
            if (retDataList != null) {
                ExposedStationData exposedStationData = (ExposedStationData) retDataList.getData();
                if (exposedStationData != null) {
                    List<ExposedStationItem> lists = exposedStationData.getLists();
                    // A null or empty page is replaced with an empty list, so dealMoreData always
                    // receives a non-null list.
                    if (SysUtil.isListEmpty(lists)) {
                        lists = new ArrayList<>();
                    }
                    exposureStationAdapter.dealMoreData(lists);

                    int count = exposedStationData.getCount();
                    // The label reads shown/total, with shown capped at count. With 20 items held
                    // and count 57 it reads "20/57条"; with 60 held and count 57 it reads "57/57条".
                    // It is based on exposedStationItemList, the list handed to the adapter.
                    String desc = String.format("%s/%s条", exposedStationItemList.size() >= count ? count : exposedStationItemList.size() + "", count + "");
                    carCount.setText(desc);
                }

            }
            // Runs for this order even when obj or its data is null, so the empty view and dialog
            // are always refreshed.
            setNoData();
            hideDialog();
        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void httpCallBackListenerError(int order, int ret, Object obj) {
        // BaseActivity has already shown the error toast and hidden its progress dialog; this adds
        // hideDialog.
        hideDialog();
    }

    private void pickDate() {
        DateTimePickDialogTools2 dateTimePickDialogTools = new DateTimePickDialogTools2(activity, startTime, endTime);
        dateTimePickDialogTools.dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startDate, String startClock, String startDay, String endDate, String endClock, String endDay) {
                // Only the six-argument callback applies a new range; the two-argument one is
                // ignored.
                startTime = startDate;
                endTime = endDate;
                setDateTime();
            }

            @Override
            public void ok(String startDate, String endDate) {

            }

        });
    }

    private void setDateTime() {
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
        // Every range change, including the default set in setData, redraws the label and triggers
        // a fresh query.
        exposureStationAdapter.queryDataList(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchDateRoot:
                pickDate();
                break;
            case R.id.searchDateCar:
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, searchDateCar.getText().toString(), "intent_search_other");
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search results reload only on RESULT_OK. The returned "data" extra replaces the search
        // text when present, and the reload happens even when it is absent.
        if (requestCode == 998) {
            if (resultCode == RESULT_OK) {
                if (data.hasExtra("data")) {
                    String stringExtra = data.getStringExtra("data");
                    if (stringExtra != null) {
                        searchDateCar.setText(stringExtra);
                    }
                }
                exposureStationAdapter.queryDataList(true);
            }
        } else if (requestCode == 997) {
            exposureStationAdapter.queryDataList(true);
        }
    }

    @Override
    public void onRefresh() {
        exposureStationAdapter.queryDataList(true);
    }

    List<IdName> areaDataList;
    NiceSpinner areaSpinner;
    IdName selectAreaData;

    private void initArea() {

        areaDataList = new ArrayList<>();
        selectAreaData = new IdName();
        // Until the area list arrives, or when it is never fetched, queries use the user's own
        // area id.
        selectAreaData.setId(userInfo.getArea_id());
        areaSpinner = findViewById(R.id.areaSpinner);
        areaSpinner.setText(userInfo.getArea_name());

        // The area list is only fetched when KayoUtils.isCD() is true. Otherwise areaDataList
        // stays empty and the spinner stays hidden.
        if (KayoUtils.isCD()) {
            HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), new HttpUtil.setOnHttpCallBackListener() {
                @Override
                public void onHttpCallBackListener(int order, int ret, Object obj) {
                    if (order == PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA) {
                        if (ret == 0) {
                            RetData retDataList = (RetData) obj;
                            List<IdName> realmList = (List<IdName>) retDataList.getData();
                            areaDataList.clear();
                            if (!SysUtil.isListEmpty(realmList)) {
                                areaDataList.addAll(realmList);
                                // A single returned area is auto-selected, and setNoData hides the
                                // spinner because there is nothing to choose between.
                                if (areaDataList.size() == 1) {
                                    selectAreaData = areaDataList.get(0);
                                }
                            }
                            areaSpinner.attachDataSource(areaDataList);

                        }
                    }
                    // Spinner visibility is re-evaluated after any callback, including failures
                    // that leave the list empty.
                    setNoData();
                }
            });
        }

        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes areaDataList, the same list attached to the spinner, so
                // both share one ordering; each selection reloads from the first page.
                selectAreaData = areaDataList.get(position);
                exposureStationAdapter.queryDataList(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
