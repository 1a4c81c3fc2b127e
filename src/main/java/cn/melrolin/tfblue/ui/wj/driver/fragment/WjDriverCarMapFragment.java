/*
 * Shows a paged, pull-to-refresh list of cars, filtered by the plate text in searchDateCar and by
 * one of three tabs whose position is kept in index. Loads go through the adapter, whose
 * queryDataList hook is wired to queryFormList; the reply reaches httpCallBackListener, which puts
 * the returned total on the selected tab and hands the cars back to the adapter. Tapping a car
 * opens a route map for that plate around the current time. The plate search screen, tab clicks,
 * pull-to-refresh and the search result all reload the list with the same shared index and plate
 * text.
 */
package cn.melrolin.tfblue.ui.wj.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.site.RecycleSiteFormAdapter;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverCarMapAdapter;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.search.SearchShopActivity;
import cn.melrolin.tfblue.ui.site.fragment.BaseFragment;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverCarMapActivity;
import cn.melrolin.tfblue.ui.wj.driver.WjDriverMainActivity;
import cn.melrolin.tfblue.ui.wj.state_investment.WjSIMainActivity;
import cn.melrolin.tfblue.ui.wj.traffic_police.WjTPMainActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.car.CarMapData;
import com.sellatra.commonlib.bean.wj.WjDriverCarMapListData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.adapter.RecycleBaseAdapter;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.ArrayList;
import java.util.List;

public class WjDriverCarMapFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, RecycleSiteFormAdapter.onFormDataClick {

    /**
     * Shared static instance: newInstance reuses it while it exists, and newInstance2 always
     * replaces it.
     */
    public static WjDriverCarMapFragment fragment;

    private RoundLayout mapBtnView;
    private RecyclerView recyclerView;
    private RecycleDriverCarMapAdapter carMapAdapter;
    private List<WjDriverCarMapListData.CarBean> dataBeanList;
    private TextView searchDate, searchDateCar;
    private ImageView noData;
    /**
     * Both are reset to today's start and end each time initView runs.
     */
    public static String startTime;
    public static String endTime;
    private RoundLayout allRoot, onlineRoot, offlineRoot;
    private TextView allTitle, onlineTitle, offlineTitle, allNum, onlineNum, offlineNum;
    /**
     * Selected tab, 0 to 2. It is sent as the query filter and decides which tab setIndicator
     * highlights.
     */
    private int index = 0;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.AuthNaviCatCar);
    }

    /**
     * Returns the existing instance if there is one, so repeated calls share one fragment and its
     * fields.
     */
    public static WjDriverCarMapFragment newInstance() {
        if (fragment == null) {
            fragment = new WjDriverCarMapFragment();
        }
        return fragment;
    }

    public static WjDriverCarMapFragment newInstance2() {
        fragment = new WjDriverCarMapFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // initView must run before the adapter calls below, because it creates carMapAdapter and
        // recyclerView.
        View root = View.inflate(activity, R.layout.wj_fragment_driver_car_map, null);
        initRefreshView(root, this);
        initView(root);
        AppBarLayout appBarLayout = root.findViewById(R.id.app_bar);
        appBarLayout.setExpanded(true);

        carMapAdapter.dealWithPush(recyclerView);
        // Starts the first load through the adapter.
        carMapAdapter.queryDataList(true);
        BaseViewUtils.setStatusBarColor(activity, true);
        initIndicator(root);
        // Highlights tab 0 with an empty count, since a count of 0 is shown as blank text.
        setIndicator(0);
        return root;
    }

    private void initIndicator(View root) {
        allRoot = root.findViewById(R.id.allRoot);
        onlineRoot = root.findViewById(R.id.onlineRoot);
        offlineRoot = root.findViewById(R.id.offlineRoot);

        allTitle = root.findViewById(R.id.allTitle);
        onlineTitle = root.findViewById(R.id.onlineTitle);
        offlineTitle = root.findViewById(R.id.offlineTitle);

        allNum = root.findViewById(R.id.allNum);
        onlineNum = root.findViewById(R.id.onlineNum);
        offlineNum = root.findViewById(R.id.offlineNum);


        // Each tab stores its index and then passes -1, which reloads the list for that tab and
        // blanks its count until the reply arrives.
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

    // -1 re-queries the list for the selected tab; otherwise shows the given total on it
    private void setIndicator(int taskCount) {
        // A count of -1 is turned into 0, so the selected tab shows blank text while the new query
        // runs.
        if (-1 == taskCount) {
            taskCount = 0;
            carMapAdapter.queryDataList(true);
        }

        String taskCount_ = taskCount + "";
        // For example, 1500 shows as "999+", 42 shows as "42" and 0 shows as blank.
        if (taskCount > 999) {
            taskCount_ = "999+";
        } else if (taskCount == 0) {
            taskCount_ = "";
        }
        // All three counts are cleared and every title and count is reset to black. Only the tab
        // matching index then gets the accent colour and the count, so an index outside 0 to 2
        // leaves all three black.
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
            allNum.setText(taskCount_);

        } else if (1 == index) {
            onlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            onlineNum.setText(taskCount_);
        } else if (2 == index) {
            offlineTitle.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setTextColor(KayoUtils.getColor(R.color.colorAccent));
            offlineNum.setText(taskCount_);
        }
    }

    private void initView(View root) {

        // The toolbar is hidden and the bottom navigation shown only when the host is one of these
        // three activities and it returns a non-null toolbar.
        Toolbar toolbar = null;
        if (activity instanceof WjDriverMainActivity) {
            toolbar = ((WjDriverMainActivity) activity).getToolbar();
        } else if (activity instanceof WjSIMainActivity) {
            toolbar = ((WjSIMainActivity) activity).getToolbar();
        } else if (activity instanceof WjTPMainActivity) {
            toolbar = ((WjTPMainActivity) activity).getToolbar();
        }
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
            if (activity instanceof WjDriverMainActivity) {
                ((WjDriverMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjSIMainActivity) {
                ((WjSIMainActivity) activity).showBottomNavigationView(true);
            } else if (activity instanceof WjTPMainActivity) {
                ((WjTPMainActivity) activity).showBottomNavigationView(true);
            }
        }

        startTime = TimeUtils.getTodayStart();
        endTime = TimeUtils.getTodayEnd();

        RoundLayout back2 = root.findViewById(R.id.back2);
        LinearLayout searchDateRoot = root.findViewById(R.id.searchDateRoot);
        searchDate = root.findViewById(R.id.searchDate);
        searchDateCar = root.findViewById(R.id.searchDateCar);
        searchDateCar.setHint("请输入车牌号码");
        ImageView ocrBtn = root.findViewById(R.id.toolbarOrcBtn);
        mapBtnView = root.findViewById(R.id.mapBtnView);
        mapBtnView.setOnClickListener(this);

        dataBeanList = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recycler);
        // Anonymous subclass that routes the adapter's load hook to queryFormList and its
        // empty-state hook to setNoData.
        carMapAdapter = new RecycleDriverCarMapAdapter(activity, dataBeanList) {
            @Override
            protected void queryDataList() {
                WjDriverCarMapFragment.this.queryFormList();
            }

            @Override
            protected void adapterSetNoData() {
                WjDriverCarMapFragment.this.setNoData();
            }
        };
        ViewUtils.initRecycleView(recyclerView, carMapAdapter, true);

        carMapAdapter.setOnItemClick(new RecycleBaseAdapter.onItemClick() {
            @Override
            public void onClick(Object carBean) {
                if (carBean instanceof WjDriverCarMapListData.CarBean) {
                    CarMapData carMapData = new CarMapData();
                    carMapData.setPlate_num(((WjDriverCarMapListData.CarBean) carBean).getCar_num());
                    carMapData.setStartTime(TimeUtils.getTodayStart());
                    carMapData.setEndTime(TimeUtils.getTodayEnd());

                    // These overwrite today's bounds set just above. The map therefore covers
                    // twenty minutes centred on now: 600 seconds before to 600 seconds after.
                    carMapData.setStartTime(TimeUtils.getTimeAfterNowSecond(-600));
                    carMapData.setEndTime(TimeUtils.getTimeAfterNowSecond(600));

                    // The selected plate and time window travel to the route screen as a
                    // Serializable.
                    ARouterIntent.startActivityWithSerializable("/carMapMvc/CarMapLineActivity", carMapData);
                }
            }
        });

        noData = root.findViewById(com.sellatra.ocr.R.id.noData);

        searchDateRoot.setOnClickListener(this);
        back2.setOnClickListener(this);
        ocrBtn.setOnClickListener(this);
        searchDateCar.setOnClickListener(this);
        // A long press clears the plate filter. Returning true consumes the event, so the click
        // that opens the search screen does not also fire.
        searchDateCar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                searchDateCar.setText(null);
                return true;
            }
        });

        // The list is still empty here, so the empty image shows until the first reply fills it.
        setNoData();
        carMapAdapter.notifyDataSetChanged();
    }

    private void setNoData() {
        // The empty image is visible exactly when dataBeanList is empty, and hidden otherwise.
        noData.setVisibility(SysUtil.isListEmpty(dataBeanList) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void httpCallBackListener(int requestCode, int responseCode, Object objData) {
        switch (requestCode) {
            // driver car list
            case PlatformDefine.MSG_WJ_GET_DRIVER_CAR_MAP_LIST_LIST:
                // The total labels whichever tab is selected at the time the reply arrives.
                // setNoData and hideDialog run even when the reply or its data is null, so the
                // progress dialog still closes.
                RetData retData = (RetData) objData;
                if (retData != null) {
                    WjDriverCarMapListData signData = (WjDriverCarMapListData) retData.getData();
                    if (signData != null) {


                        setIndicator(signData.getTotal());
                        List<WjDriverCarMapListData.CarBean> carListBeans = signData.getCar();
                        carMapAdapter.dealMoreData(carListBeans);
                    }
                }
                setNoData();
                hideDialog(true);
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int requestCode, int responseCode, Object objData) {
        // A failed request only closes the dialog; the list, counts and selected tab stay as they
        // were.
        hideDialog(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back2:
                // Returns to the host's home only for the three known host activity types; any
                // other host ignores the tap.
                if (activity instanceof WjDriverMainActivity) {
                    ((WjDriverMainActivity) activity).goHome();
                } else if (activity instanceof WjSIMainActivity) {
                    ((WjSIMainActivity) activity).goHome();
                } else if (activity instanceof WjTPMainActivity) {
                    ((WjTPMainActivity) activity).goHome();
                }
                break;
            case R.id.mapBtnView:
                IntentUtils.startActivity(activity, WjDriverCarMapActivity.class, null);
                break;
            case R.id.toolbarOrcBtn:
                IntentUtils.startActivity(activity, BarCodeActivity.class, null);
                break;
            case R.id.searchDateCar:
                // Request code 998 must match the check in onActivityResult. The current plate
                // text is passed to the search screen.
                IntentUtils.startActivityFroResult(this, SearchShopActivity.class, 998, searchDateCar.getText().toString().trim(), null);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 998 acts. If the result has extras, its "data" string
        // replaces the plate text; the list then reloads either way. A cancelled search changes
        // nothing.
        if (requestCode == 998) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.getExtras() != null) {
                    String isSearch = data.getStringExtra("data");
                    searchDateCar.setText(isSearch);
                }
                carMapAdapter.queryDataList(true);
            }
        }
    }

    @Override
    public void formDataClick(Object itemView) {

    }

    private void queryFormList() {
        // A progress dialog is shown for every request and closed through hideDialog in either
        // callback.
        DialogUtils.showProgressDialog(activity);
        // The paging position and page size are read from the adapter's fields, so the adapter
        // decides which page is fetched. Together with the plate text and the tab index, they form
        // the whole query.
        HttpQueryUtils.share().
                queryHome.getDriverCarMapListList(searchDateCar.getText().toString().trim(),
                carMapAdapter.logPagePosition, carMapAdapter.taskPageSize, index, this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads through the adapter, keeping the current plate text and tab.
        carMapAdapter.queryDataList(true);
    }
}
