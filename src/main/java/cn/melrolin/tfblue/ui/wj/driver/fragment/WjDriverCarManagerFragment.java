/*
 * Shows a paged, pull-to-refresh list of driver cars filtered by a time range, a plate keyword and
 * a three-way tab, and shows the server's total on the selected tab. Every reload goes through the
 * adapter, whose queryDataList override calls queryFormList. queryFormList sends the fragment's
 * keyword, startTime, endTime and index, plus the adapter's page position and size, with this
 * fragment as callback. httpCallBackListener hands the returned rows to the adapter and the total
 * to setIndicator. Tapping a row opens that plate's map detail for today.
 */
package cn.melrolin.tfblue.ui.wj.driver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverCarManagerAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.urban.CarMapDetailActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverCarMapActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.ui.wj.widget.TimeSearchView;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.trans.WjCarMangerData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.bean.RetListData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one request code is handled in the HTTP callback. Other codes are ignored, and the error
 * callback only closes the progress dialog.
 */
public class WjDriverCarManagerFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecycleSiteFormAdapter.onFormDataClick {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.WJ_CLGL);
    }

    /**
     * Shared static instance: newInstance reuses it once created, while newInstance2 always
     * replaces it with a fresh fragment.
     */
    public static WjDriverCarManagerFragment fragment;

    public static WjDriverCarManagerFragment newInstance() {
        if (null == fragment) {
            fragment = new WjDriverCarManagerFragment();
        }
        return fragment;
    }

    public static WjDriverCarManagerFragment newInstance2() {
        fragment = new WjDriverCarManagerFragment();
        return fragment;
    }

    private RecyclerView recyclerView;
    private TimeSearchView timeSearchView;
    /**
     * Query filters. initView sets them to defaults, and the TimeSearchView callback overwrites
     * them; keyword stays null until the first search.
     */
    public String startTime, endTime;
    private String keyword;
    private RecycleDriverCarManagerAdapter carMapAdapter;
    private ImageView noData;
    private RoundLayout mapBtnView;
    private List<WjCarMangerData> dataBeanList;

    /**
     * Selected tab: 0, 1 or 2. It picks which counter is highlighted and is sent to the server
     * unchanged as a query parameter.
     */
    private int index = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // Order matters here: initView must create carMapAdapter before dealWithPush and
        // queryDataList use it. initIndicator must bind the counter views before setIndicator
        // touches them.
        View v = View.inflate(activity, R.layout.wj_fragment_driver_car_manager, null);
        initRefreshView(v, this);

        initView(v);

        AppBarLayout appBarLayout = v.findViewById(R.id.app_bar);
        appBarLayout.setExpanded(true);
        carMapAdapter.dealWithPush(recyclerView);
        carMapAdapter.queryDataList(true);

        initIndicator(v);
        setIndicator(0);

        return v;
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

    /**
     * Binds the three tab views. Each click stores its tab number in index, then passes -1 to
     * setIndicator so the list reloads for the new tab.
     */
    private void initIndicator(View v) {
        allRoot = v.findViewById(R.id.allRoot);
        onlineRoot = v.findViewById(R.id.onlineRoot);
        offlineRoot = v.findViewById(R.id.offlineRoot);

        allTitle = v.findViewById(R.id.allTitle);
        onlineTitle = v.findViewById(R.id.onlineTitle);
        offlineTitle = v.findViewById(R.id.offlineTitle);

        allNum = v.findViewById(R.id.allNum);
        onlineNum = v.findViewById(R.id.onlineNum);
        offlineNum = v.findViewById(R.id.offlineNum);

        allRoot.setOnClickListener(view -> {
            index = 0;
            setIndicator(-1);
        });

        onlineRoot.setOnClickListener(view -> {
            index = 1;
            setIndicator(-1);
        });

        offlineRoot.setOnClickListener(view -> {
            index = 2;
            setIndicator(-1);
        });
    }

    /**
     * A num of -1 means a tab was just switched: the counter becomes 0 (shown blank) and a reload
     * is started. Any other value is a total from the server. Example: a tab click with index 1
     * requeries, blanks all three counts and highlights the middle tab; a later total of 42 shows
     * "42" there.
     */
    private void setIndicator(int num) {
        if (-1 == num) {
            num = 0;
            carMapAdapter.queryDataList(true);
        }
        String name = num + "";

        // Totals above 999 are capped, so 1500 shows "999+", and a total of 0 shows an empty
        // string instead of "0".
        if (num > 999) {
            name = "999+";
        } else {
            if (num == 0) {
                name = "";
            }
        }

        // All counters are cleared and reset to black first, so only the tab matching index shows
        // a number and the accent colour. If index is outside 0 to 2, no tab is highlighted.
        allNum.setText("");
        onlineNum.setText("");
        offlineNum.setText("");

        allTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        allNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));

        onlineTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        onlineNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));

        offlineTitle.setTextColor(KayoUtils.getColor(R.color.colorBlack));
        offlineNum.setTextColor(KayoUtils.getColor(R.color.colorBlack));

        if (index == 0) {
            allTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            allNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            allNum.setText(name);
        } else if (1 == index) {
            onlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setText(name);
        } else if (2 == index) {
            offlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setText(name);
        }
    }

    /**
     * Hides the host activity's toolbar and shows its bottom navigation, but only for the three
     * known main activities; any other host is left as it is.
     */
    private void initView(View v) {
        Toolbar toolbar = null;
        if (activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }
        if (null != toolbar) {
            toolbar.setVisibility(View.GONE);

            if (activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) activity).showBottomNavigationView(true);
            }
        }

        // Default range passed to TimeUtils: start at an offset of -30 from now, end at the end of
        // today.
        startTime = TimeUtils.getTimeFromNowStart(-30L);
        endTime = TimeUtils.getTodayEnd();

        timeSearchView = v.findViewById(R.id.timeSearchView);

        mapBtnView = v.findViewById(R.id.mapBtnView);
        mapBtnView.setOnClickListener(this);

        dataBeanList = new ArrayList<>();
        recyclerView = v.findViewById(R.id.recycler);
        // The anonymous adapter routes its paging and empty-state hooks back to this fragment, so
        // loading and the empty image stay under the fragment's control.
        carMapAdapter = new RecycleDriverCarManagerAdapter(activity, dataBeanList) {
            @Override
            protected void queryDataList() {
                WjDriverCarManagerFragment.this.queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                WjDriverCarManagerFragment.this.setNoData();
            }
        };

        ViewUtils.initRecycleView(recyclerView, carMapAdapter, true);
        carMapAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object object) {
                // The detail screen always gets today's start and end, not the range chosen in the
                // search view.
                if (object instanceof WjCarMangerData) {
                    CarMapData carMapData = new CarMapData();
                    carMapData.setPlate_num(((WjCarMangerData) object).getCar_num());
                    carMapData.setStartTime(TimeUtils.getTodayStart());
                    carMapData.setEndTime(TimeUtils.getTodayEnd());
                    IntentUtils.startActivity(activity, CarMapDetailActivity.class, carMapData, null);
                }
            }
        });
        // This ID comes from the ocr library's R class, not the app's.
        noData = v.findViewById(com.sellatra.ocr.R.id.noData);

        // A new search stores all three filters before reloading, so queryFormList reads the
        // updated values.
        timeSearchView.setOnCallback(startTime, endTime, "请输入车牌搜索", new TimeSearchView.OnCallback() {
            @Override
            public void callback(String startTime, String endTime, String keyword) {
                WjDriverCarManagerFragment.this.startTime = startTime;
                WjDriverCarManagerFragment.this.endTime = endTime;
                WjDriverCarManagerFragment.this.keyword = keyword;
                carMapAdapter.queryDataList(true);
            }
        });
        timeSearchView.showBack(false);
        timeSearchView.setFragment(this);

        // At this point dataBeanList is empty, so the empty image shows until the first response
        // arrives.
        setNoData();

        carMapAdapter.notifyDataSetChanged();
    }

    /**
     * The empty image follows the list shared with the adapter, so it must run after dealMoreData
     * changes that list.
     */
    private void setNoData() {
        noData.setVisibility(SysUtil.isListEmpty(dataBeanList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpCallBackListener(int requestCode, int httpCode, Object object) {
        // request code of the driver car manager list query
        if (requestCode == PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MANAGER_LIST) {
            RetData response = (RetData) object;
            // If the response or its data is null, the list and counters stay as they were, but
            // the empty state is still refreshed and the dialog closed.
            if (null != response && null != response.getData()) {
                List<WjCarMangerData> data = ((RetListData<List<WjCarMangerData>>) response.getData()).getData();
                carMapAdapter.dealMoreData(data);
                // The same payload is read twice: once as a list of rows for the page, and once
                // for getTotal, the full count shown on the selected tab.
                setIndicator(((RetListData<WjCarMangerData>) response.getData()).getTotal());
            }
            setNoData();
            hideDialog(true);
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int httpCode, Object object) {
        hideDialog(false);
    }

    /**
     * Dispatches clicks for the back, map and scan buttons. back2 sends the three known host
     * activities home.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back2:
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                } else if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                } else if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            // Opens the map screen without passing the current filters.
            case R.id.mapBtnView:
                IntentUtils.startActivity(activity, WjDriverCarMapActivity.class, null);
                break;
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // setFragment(this) lets TimeSearchView start activities from this fragment, so their
        // results arrive here and are forwarded.
        timeSearchView.onActivityResult_2(requestCode, resultCode, data);
    }

    /**
     * Shows a blocking progress dialog, which the success or error callback closes with
     * hideDialog.
     */
    private void queryFormList() {
        DialogUtils.showProgressDialog(activity);
        // Paging values come from the adapter's own fields, so page position and size are tracked
        // there, not in this fragment.
        HttpQueryUtils.share().queryHome.getDriverCarManagerList(keyword, startTime, endTime, carMapAdapter.logPagePosition, carMapAdapter.taskPageSize, index, WjDriverCarManagerFragment.this);
    }

    /**
     * Swipe-to-refresh reloads through the adapter, just like a tab change or a new search.
     */
    @Override
    public void onRefresh() {
        carMapAdapter.queryDataList(true);
    }

    @Override
    public void formDataClick(Object object) {
    }
}
