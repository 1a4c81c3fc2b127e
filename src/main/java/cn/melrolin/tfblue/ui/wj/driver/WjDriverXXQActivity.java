/*
 * Shows a paged list of DriverXXQ records filtered by a date range, a plate-number keyword and one
 * of three tabs, with the selected tab showing the server's total count. Tab clicks, the
 * TimeSearchView callback and pull-to-refresh all go through adapter.queryDataList(true), and the
 * adapter's hook calls queryData. queryData sends the current filters plus the adapter's page
 * position and size, with this activity as the callback. The response arrives in
 * httpCallBackListener, which updates the tab count and hands the page to the adapter. The index,
 * time and keyword fields hold the filter state that each request reads.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.wj.widget.TimeSearchView;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.form.DriverXXQ;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.RecycleDriverXXQAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class WjDriverXXQActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    private RecycleDriverXXQAdapter adapter;
    private NoDataView noDataView;
    private RecyclerView recycler;
    /**
     * The filter covers the whole of today until the TimeSearchView callback replaces startTime
     * and endTime.
     */
    private String startTime = TimeUtils.getTodayStart();
    private String endTime = TimeUtils.getTodayEnd();
    private String keyword;
    private TimeSearchView timeSearchView;

    /**
     * Backing list given to the adapter; setNoData reads this same instance to decide whether the
     * empty view shows.
     */
    private List<DriverXXQ> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_xxq);
        initIndicator(activity);
        // The adapter is still null here because initView runs next, and only the -1 sentinel
        // touches it, so 0 is passed. With 0 the first tab is highlighted and its count is blank.
        setIndicator(0);
        initView();
        timeSearchView = findViewById(R.id.timeSearchView);
        timeSearchView.showBack(false);
        timeSearchView.setOnCallback(startTime, endTime, "输入车牌号搜索", new TimeSearchView.OnCallback() {
            @Override
            public void callback(String startTime, String endTime, String keyword) {
                // The fields are set before querying because queryData reads these fields, not the
                // callback arguments.
                WjDriverXXQActivity.this.startTime = startTime;
                WjDriverXXQActivity.this.endTime = endTime;
                WjDriverXXQActivity.this.keyword = keyword;
                adapter.queryDataList(true);
            }
        });

    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    private void initView() {
        noDataView = findViewById(R.id.noDataView);
        recycler = findViewById(R.id.recycler);

        // The anonymous subclass routes the adapter's hooks back to this activity: page loads go
        // to queryData and empty-state updates go to setNoData.
        adapter = new RecycleDriverXXQAdapter(activity, datas){
            @Override
            protected void queryDataList() {
                queryData();
            }

            @Override
            protected void adapterSetNoData() {
                setNoData();
            }

        };
        ViewUtils.initRecycleView(recycler, adapter, true);

        initRefreshView(this);
        adapter.dealWithPush(recycler);
        // Initial load, with index 0 and today's range.
        adapter.queryDataList(true);
    }

    private void setNoData() {
        if (null != noDataView) {
            noDataView.setVisibility(SysUtil.isListEmpty(datas) ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void httpCallBackListener(int what, int state, Object response) {
        switch (what) {
            case PlatformDefine.MSG_WJ_GET_GPS_XXQ_LIST:{
                RetData ret = (RetData) response;
                if (null != ret && null != ret.getData()) {
                    // The total is shown on the selected tab as formatted by setIndicator, and the
                    // page list is passed on only when it is non-null.
                    setIndicator(((RetListData<DriverXXQ>)ret.getData()).getTotal());
                    if (null != ((RetListData) ret.getData()).getData()) {
                        adapter.dealMoreData((List) ((RetListData) ret.getData()).getData());
                    }
                }
                break;
            }
        }
        // Runs for every callback id, so the progress dialog opened in queryData is dismissed even
        // when the id is not matched.
        hideDialog(true);
    }

    @Override
    public void httpCallBackListenerError(int what, int state, Object response) {
        // Failed requests also dismiss the dialog, passing false instead of true.
        hideDialog(false);
    }

    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        // index carries the tab filter, while the page position and size are read from the
        // adapter's fields at call time.
        HttpQueryUtils
                .share()
                .queryWjTrashHome
                .getGpsXXQList(
                        index,
                        adapter.logPagePosition,
                        adapter.taskPageSize,
                        keyword,
                        startTime,
                        endTime,
                        this
                );


    }

    private RoundLayout allRoot;
    private RoundLayout onlineRoot;
    private RoundLayout offlineRoot;
    private TextView allTitle;
    private TextView onlineTitle;
    private TextView offlineTitle;
    private TextView allNum;
    private TextView onlineNum;
    private TextView offlineNum;

    private void initIndicator(Activity activity) {
        allRoot = activity.findViewById(R.id.allRoot);
        onlineRoot = activity.findViewById(R.id.onlineRoot);
        offlineRoot = activity.findViewById(R.id.offlineRoot);
        allTitle = activity.findViewById(R.id.allTitle);
        onlineTitle = activity.findViewById(R.id.onlineTitle);
        offlineTitle = activity.findViewById(R.id.offlineTitle);
        allNum = activity.findViewById(R.id.allNum);
        onlineNum = activity.findViewById(R.id.onlineNum);
        offlineNum = activity.findViewById(R.id.offlineNum);

        // Each tab click stores its index and passes -1, so setIndicator clears the count and
        // reloads. The count comes back when the response calls setIndicator with the total.
        allRoot.setOnClickListener(v -> {
            index = 0;
            setIndicator(-1);
        });

        onlineRoot.setOnClickListener(v -> {
            index = 1;
            setIndicator(-1);
        });

        offlineRoot.setOnClickListener(v -> {
            index = 2;
            setIndicator(-1);
        });
    }

    private int index = 0;
    /**
     * Highlights the tab at index and shows num on that tab alone. -1 marks a tab switch: it
     * reloads the list and shows no count. Counts over 999 read 999+ and 0 reads as blank, so 1500
     * gives 999+ and 42 gives 42.
     */
    private void setIndicator(int num) {
        if (-1 == num) {
            num = 0;
            adapter.queryDataList(true);
        }
        String num_ = num + "";
        if (num > 999) {
            num_ = "999+";
        } else if (num == 0) {
            num_ = "";
        }
        // All three tabs are reset to blank black text, so only the selected one keeps a count and
        // the accent colour.
        allNum.setText("");
        onlineNum.setText("");
        offlineNum.setText("");

        allTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        allNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        onlineTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        onlineNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        offlineTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        offlineNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));

        // An index outside 0 to 2 leaves every tab black and blank.
        if (0 == index) {
            allTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            allNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            allNum.setText(num_);
        } else if (1 == index) {
            onlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setText(num_);
        } else if (2 == index) {
            offlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setText(num_);
        }
    }

    @Override
    public void onRefresh() {
        adapter.queryDataList(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the TimeSearchView, which onCreate assigns before any result
        // can arrive.
        timeSearchView.onActivityResult_2(requestCode, resultCode, data);
    }
}
