/*
 * Shows a ranking list of air-quality data for one pollutant type chosen from a popup holding
 * PM10, PM2.5 and AQI, starting with PM10. onCreate builds the views and then calls queryData,
 * which sends the request with the lowercase type name. httpCallBackListener replaces the list,
 * puts the update time into the marquee text and shows the rank of the user's own area. Choosing a
 * type in the popup and pull-to-refresh both call queryData again.
 */
package cn.melrolin.tfblue.ui.urban.leader;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.urban.RecycleUrbanAqiAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.common.PullListPopup;
import cn.melrolin.tfblue_home.ui.home.MarqueeTextView;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.urban.leader.AQIData;
import com.sellatra.commonlib.bean.urban.leader.AQIListData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * AQI ranking list.
 */

public class UrbanAQIActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private RecyclerView recycler;
    private NoDataView noData;
    private RecycleUrbanAqiAdapter aqiAdapter;
    private List<AQIData> dataList;
    private MarqueeTextView mtvRankTime;
    private TextView rankNo;
    private TextView rankTime;
    private TextView spinner;
    private List<IdName> aqiTypes;
    /**
     * Assigned in initView, so queryData must not run before initView.
     */
    private IdName selectAqiType;


    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanAQIActivity);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urban_activity_aqi);
        BaseViewUtils.transparentStatusBar(activity);
        BaseViewUtils.setStatusBarColor(activity, true);
        initView();
        // initView must come first, because queryData reads selectAqiType.
        queryData();
    }

    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        // The type name is lowercased before sending, e.g. "PM2.5" becomes "pm2.5".
        HttpQueryUtils.share().queryDustLeader.getAqiList(selectAqiType.getName().toLowerCase(),this);
    }

    @Override
    public void handleMsg(Message msg) {

    }
    /**
     * Entry 0 is replaced by each response with the update time; entry 1 stays fixed. Both are
     * shown by the marquee.
     */
    private String[] textArrays = { "更新时间为-", "数据来源由成都市生态环保局提供"};
    private void initView() {
        rankNo = findViewById(R.id.rankNo);
        rankTime = findViewById(R.id.rankTime);
        spinner = findViewById(R.id.spinner);
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        recycler = findViewById(R.id.recycler);
        mtvRankTime = findViewById(R.id.mtvRankTime);
        initRefreshView(this);
        dataList=new ArrayList<>();
        aqiAdapter = new RecycleUrbanAqiAdapter(activity,dataList);
        ViewUtils.initRecycleView(recycler,aqiAdapter,true);
        aqiTypes = new ArrayList<>();
        aqiTypes.add(new IdName("PM10"));
        aqiTypes.add(new IdName("PM2.5"));
        aqiTypes.add(new IdName("AQI"));
        // PM10 is the default type on first load.
        selectAqiType = aqiTypes.get(0);
        spinner.setText(selectAqiType.getName());
        spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position indexes aqiTypes; the new type is shown on the button and the list is
                // requested again.
                PullListPopup.Companion.show2(spinner, activity, selectAqiType,aqiTypes , (popupWindow, position) -> {
                    selectAqiType = aqiTypes.get(position);
                    spinner.setText(selectAqiType.getName());
                    queryData();
                });
            }
        });
    }


    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
        switch (what){
            case PlatformDefine.MSG_GET_DUST_LEADER_AQI:
                RetData<AQIListData> retData = (RetData<AQIListData>) obj;
                // The list is cleared before the response is checked, so a null response leaves it
                // empty.
                dataList.clear();
                aqiAdapter.notifyDataSetChanged();
                if(retData!=null){
                    List<AQIData> rank = retData.getData().getRank();
                    // A missing rank list is treated as empty so the loop and the empty-view check
                    // still run.
                    if (rank == null) rank = new ArrayList<>();
                    textArrays[0] = "更新时间为" + retData.getData().getCreated_time();
                    mtvRankTime.setTextArraysAndClickListener(textArrays, null);
                    String userAreaName = SharedUtils.getUserAreaName();
                    int ranks = -1;
                    // Finds the entry whose point_area equals the user's saved area name; if
                    // several match, the last one wins. E.g. a match with rank 3 shows the text
                    // built from SysUtil.getCNNum(3).
                    for (AQIData aqiData : rank) {
                        if(SysUtil.equals(userAreaName,aqiData.getPoint_area())){
                            ranks = aqiData.getRank();
                        }
                    }
                    // When no entry matches, rankNo keeps its previous text.
                    if(-1!=ranks){
                        rankNo.setText("第" + SysUtil.getCNNum(ranks) + "名");
                    }
                    if(!SysUtil.isListEmpty(rank)){
                        dataList.addAll(rank);
                        aqiAdapter.notifyDataSetChanged();
                    }
                }
                // Runs whether or not retData was null, so the dialog always closes and the empty
                // view follows the list.
                hideDialog();
                setNoData();
                break;
        }
    }


    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(dataList) ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onDestroy() {
        // The marquee's resources are released before the activity is torn down.
        mtvRankTime.releaseResources();
        super.onDestroy();
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
        // A failed request only closes the dialog; the list keeps its earlier rows.
        hideDialog();
    }

    @Override
    public void onRefresh() {
        queryData();
    }
}
