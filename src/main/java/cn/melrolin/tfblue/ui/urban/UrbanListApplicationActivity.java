/*
 * Shows a list of city vehicle applications that can be filtered by area, by date range and by a
 * search keyword. On creation it loads the stored user and starts an async area lookup that fills
 * the area spinner. It then builds the list and its adapter, sets the range to today and refreshes
 * the date label. Changing the date range or the selected area always ends in queryFormList, which
 * is the single refresh point. The search box and each list item both launch a screen with request
 * code 998, and a RESULT_OK reply under that code writes its "data" string into the search box.
 */
package cn.melrolin.tfblue.ui.urban;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanListApplicationAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.comon.widget.now.spinner.NiceSpinner;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DateTimePickDialogTools2;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.CarListApplication;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UrbanListApplicationActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.URBAN_LIST_APPLICATION);
    }

    /**
     * Read from the local user table in onCreate. initArea needs it for the default area id and
     * name, so it must be set before initArea runs.
     */
    UserInfo userInfo;
    List<IdName> areaDataList;
    /**
     * The currently chosen area. It starts as an IdName holding only the user's area id, and is
     * replaced either by a spinner pick or by a lookup that returns a single area.
     */
    IdName selectAreaData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_list_application);
        // The list must exist before initView, because the adapter is built around this same
        // instance and later changes reach the screen through notifyDataSetChanged.
        applicationList = new ArrayList<>();
        userInfo = taskDB.userInfoTable.getUserInfo();
        initArea();

        // initView must run before setData, because setData writes the date label and toggles
        // noData, and both views are looked up in initView.
        initView();
        setData();
    }

    private RecyclerView recycler;
    private RecycleUrbanListApplicationAdapter applicationAdapter;
    private List<CarListApplication> applicationList;
    private ImageView noData;
    private TextView searchDateCar, searchDate;

    private void initView() {
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);
        findViewById(R.id.toolbarOrcBtn).setVisibility(View.GONE);
        searchDateCar = findViewById(R.id.searchDateCar);
        searchDate = findViewById(R.id.searchDate);
        LinearLayout searchDateRoot = findViewById(R.id.searchDateRoot);
        searchDateCar.setHint("运企、申请人、车牌");
        searchDateCar.setOnClickListener(this);
        searchDateRoot.setOnClickListener(this);

        noData = findViewById(com.sellatra.ocr.R.id.noData);
        recycler = findViewById(R.id.recycler);
        applicationAdapter = new RecycleUrbanListApplicationAdapter(activity, applicationList);
        ViewUtils.initRecycleView(recycler, applicationAdapter, true);
        // Tapping a row opens the detail screen with the row object as its extra; the object is
        // cast to Serializable so it can travel in the intent.
        applicationAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object obj) {
                IntentUtils.startActivityFroResult(activity, UrbanListApplicationDetailActivity.class, 998, (Serializable) obj, null);
            }
        });
        // placeholder entries until the list query is filled in
        applicationList.add(new CarListApplication());
        applicationList.add(new CarListApplication());
        applicationList.add(new CarListApplication());
        applicationList.add(new CarListApplication());
        applicationList.add(new CarListApplication());
        applicationAdapter.notifyDataSetChanged();
        setNoData();
    }

    private String startTime, endTime;

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    private void setData() {
        // Defaults the range to the whole of today and then displays it; setDateTime also triggers
        // a query.
        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();
        setDateTime();
        setNoData();
    }

    private void setNoData() {
        // noData is shown only when the list is reported empty, so after the five entries added in
        // initView it stays hidden.
        noData.setVisibility(SysUtil.isListEmpty(applicationList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchDateCar:
                // Opens the search screen seeded with the current text; the keyword comes back
                // through onActivityResult under the same request code, 998.
                IntentUtils.startActivityFroResult(activity, SearchShopActivity.class, 998, searchDateCar.getText().toString(), null);
                break;
            case R.id.searchDateRoot:
                pickDate();
                break;
        }
    }

    @Override
    public void httpCallBackListener(int threadPoolIndex, int tag, Object obj) {

    }

    @Override
    public void httpCallBackListenerError(int threadPoolIndex, int tag, Object obj) {

    }


    private void pickDate() {
        // The dialog opens on the current range, so reopening it starts from the last choice.
        DateTimePickDialogTools2 time1 = new DateTimePickDialogTools2(activity, startTime, endTime);
        time1.dateTimePicKDialog(null, new DateTimePickDialogTools2.onDateClickListener() {
            @Override
            public void ok(String startTime, String startDay, String startClock, String endTime, String endDay, String endClock) {
                // Qualified with the outer class because the callback parameters shadow the fields
                // of the same name.
                UrbanListApplicationActivity.this.startTime = startTime;
                UrbanListApplicationActivity.this.endTime = endTime;
                setDateTime();
            }

            // Ignored here; only the range callback changes state.
            @Override
            public void ok(String my, String day) {
            }


        });
    }

    private void setDateTime() {
        // Formats both ends with the short time format, joins them with a hyphen, then reruns the
        // query so the list follows the new range.
        searchDate.setText(TimeUtils.getFTBTimeShortShort(startTime) + "-" + TimeUtils.getFTBTimeShortShort(endTime));
        queryFormList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search and detail screens both use 998, so a RESULT_OK reply from either one that
        // carries a "data" string lands in the search box.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            String searchKey = data.getStringExtra("data");
            searchDateCar.setText(searchKey);
        }
    }


    private void queryFormList() {

    }


    // 网格信息 插件选择
    NiceSpinner areaSpinner;

    /**
     * Must run after setContentView and after userInfo is loaded, since it reads the spinner view
     * and the user's area. The spinner shows the user's area name right away, before the lookup
     * returns.
     */
    private void initArea() {
        areaDataList = new ArrayList<>();
        selectAreaData = new IdName();
        selectAreaData.setId(userInfo.getArea_id());
        areaSpinner = findViewById(R.id.areaSpinner);
        areaSpinner.setText(userInfo.getArea_name());
        HttpQueryUtils.share().queryDustReport.getUrbanSuperviseArea(userInfo.getArea_id(), new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(int what, int code, Object result) {
                switch (what) {
                    case PlatformDefine.MSG_GET_URBAN_SUPERVISE_AREA:
                        // Only code 0 updates the list; any other code leaves the spinner and
                        // areaDataList as they were.
                        if (code == 0) {
                            List<IdName> list = (List<IdName>) ((RetData) result).getData();
                            areaDataList.clear();
                            if (!SysUtil.isListEmpty(list)) {
                                areaDataList.addAll(list);
                                // If exactly one area is returned, it becomes the selection. If
                                // two or more are returned, the user's own area id stays selected
                                // until the spinner reports a choice.
                                if (areaDataList.size() == 1) {
                                    selectAreaData = areaDataList.get(0);
                                }

                            }
                            // Attached even when the reply list was empty or null, in which case
                            // areaDataList has just been cleared and holds nothing.
                            areaSpinner.attachDataSource(areaDataList);
                        }
                        break;
                }
            }
        });
        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
                // position indexes areaDataList, the same list attached to the spinner, so the
                // pick maps straight to its IdName before the list is queried again.
                selectAreaData = areaDataList.get(position);
                queryFormList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
