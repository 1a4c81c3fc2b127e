/*
 * Home-screen widget showing two short lists of video-inspection work orders, one for orders in
 * progress and one for orders already checked, each capped at three rows, plus a no-data view when
 * both are empty. initView inflates the layout, runs setVG to hide every empty section, and then
 * calls initData, which builds adapters over the checkingList and checkedList fields and, if
 * loadData is set, fires two HTTP queries. Each query callback posts to the UI thread, refills its
 * list and calls setVG again. Callers that construct with loadData false can supply the lists
 * through setData instead.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.router.ARouterIntent;
import com.sellatra.commonlib.bean.blue.BlueSisterData;
import com.sellatra.commonlib.bean.blue.BlueSisterHttpData;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DateTimeUtil;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SharedUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.auth.AuthUtils;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.NoDataView;
import com.sellatra.commonlib.widget.adapter.blue.HasPatrolAdapter;
import com.sellatra.commonlib.widget.adapter.blue.RecycleBlueSisterAdapter;

import java.util.ArrayList;
import java.util.List;

public class Home2BlueCheckList extends RelativeLayout {
    private Context context;
    private LinearLayout blueCheckedMore2;
    private TextView blueCheckedMoreTitle, subTitle;
    private RecyclerView checkingRecycler, checkedRecycler;
    private boolean showChecking = true;
    /**
     * Only the three-argument constructor changes this; it is handed to HasPatrolAdapter when
     * initData builds the checked-list adapter.
     */
    private boolean useBlue2 = false;
    private FrameLayout blueCheckingMoreRoot;
    private FrameLayout blueCheckedMoreRoot;
    private Button blueCheckingMore;
    private Button blueCheckedMore;
    private RecycleBlueSisterAdapter checkingAdapter;
    private HasPatrolAdapter checkedAdapter;
    /**
     * Both adapters hold these same list instances, so every mutation must be followed by
     * notifyDataSetChanged, and the fields must never be reassigned.
     */
    private List<BlueSisterData> checkingList = new ArrayList<>();
    private List<BlueSisterData> checkedList = new ArrayList<>();
    private NoDataView noDataView;
    private RelativeLayout checkingRoot;
    private RelativeLayout checkedRoot;

    public Home2BlueCheckList(Context context) {
        super(context);
        initView(context, null);
    }

    public Home2BlueCheckList(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public Home2BlueCheckList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public Home2BlueCheckList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Instance field initializers run after super() and before the rest of this body, so these
     * assignments override the defaults of true and false. They must also come before initView,
     * because initData reads both values.
     */
    public Home2BlueCheckList(Context context, boolean loadData, boolean useBlue2) {
        super(context);
        this.loadData = loadData;
        this.useBlue2 = useBlue2;
        initView(context, null);
    }

    private boolean loadData = true;

    OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    private Home2BlueCheckList initView(Context context, AttributeSet attrs) {
        this.context = context;
        // With null attrs, as from the one-argument constructor, obtainStyledAttributes yields no
        // values, so getBoolean falls back to true.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeBlueCheckList);
        if (a != null) {
            showChecking = a.getBoolean(R.styleable.HomeBlueCheckList_bclShowChecking, true);
            a.recycle();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.widget_home2_blue_list, this, true);

        blueCheckingMoreRoot = view.findViewById(R.id.blueCheckingMoreRoot);
        blueCheckedMoreRoot = view.findViewById(R.id.blueCheckedMoreRoot);
        blueCheckingMore = view.findViewById(R.id.blueCheckingMore);
        blueCheckedMore = view.findViewById(R.id.blueCheckedMore);
        blueCheckedMore2 = view.findViewById(R.id.blueCheckedMore2);
        blueCheckedMoreTitle = view.findViewById(R.id.blueCheckedMoreTitle);
        subTitle = view.findViewById(R.id.blueCheckingCount);
        checkingRecycler = view.findViewById(R.id.checkingRecycler);
        checkedRecycler = view.findViewById(R.id.checkedRecycler);
        noDataView = view.findViewById(R.id.noDataView);
        // Html.fromHtml renders the font tag, so the text from R.string.xiaolan appears in blue
        // inside the no-data hint.
        String str = "你可以点击<font color=\"#1E6FF4\">\"" + KayoUtils.getString(R.string.xiaolan) + "\"</font>进行视频巡检";
        noDataView.getSubMsg().setText(Html.fromHtml(str));
        checkingRoot = view.findViewById(R.id.checkingRoot);
        checkedRoot = view.findViewById(R.id.checkedRoot);

        //只能，有数据才显示相应栏目
        setVG();

        //初始化
        initData();

        return this;
    }

    /**
     * Hides everything and then reveals sections from the list contents. A root is shown when its
     * list is non-empty, and its "more" button only when the list has more than two items. Because
     * loadData keeps at most three rows, a server reply of 3 or more rows shows "more", while 2
     * rows does not. The no-data view appears only when both lists are empty.
     */
    private void setVG() {
        checkingRoot.setVisibility(GONE);
        checkedRoot.setVisibility(GONE);
        blueCheckingMoreRoot.setVisibility(GONE);
        blueCheckedMoreRoot.setVisibility(GONE);
        noDataView.setVisibility(GONE);

        if (!SysUtil.isListEmpty(checkingList)) {
            checkingRoot.setVisibility(VISIBLE);
        }
        if (!SysUtil.isListEmpty(checkedList)) {
            checkedRoot.setVisibility(VISIBLE);
        }
        if (!SysUtil.isListEmpty(checkingList) && checkingList.size() > 2) {
            blueCheckingMoreRoot.setVisibility(VISIBLE);
        }
        if (!SysUtil.isListEmpty(checkedList) && checkedList.size() > 2) {
            blueCheckedMoreRoot.setVisibility(VISIBLE);
        }
        noDataView.setVisibility(SysUtil.isListEmpty(checkingList) && SysUtil.isListEmpty(checkedList) ? VISIBLE : GONE);

    }

    /**
     * Shows or hides the in-progress section and hides the adapter's load-more footer;
     * setCheckedNoData below does the same for the checked list.
     */
    private void setCheckingNoData() {
        checkingRoot.setVisibility(SysUtil.isListEmpty(checkingList) ? GONE : VISIBLE);
        if (checkingAdapter != null) checkingAdapter.hideLoadMore();
    }

    private void setCheckedNoData() {
        checkedRoot.setVisibility(SysUtil.isListEmpty(checkedList) ? GONE : VISIBLE);
        if (checkedAdapter != null) checkedAdapter.hideLoadMore();
    }

    public void setTotal(int total) {
        if (subTitle != null) subTitle.setText("近7日共巡检" + total + "次");
    }

    /**
     * Every call builds new adapters over the same lists. The overrides disable the footer and
     * leave the paging and no-data hooks empty, because this widget fetches and sizes its data
     * itself.
     */
    public void initData() {

        setCheckingNoData();
        setCheckedNoData();

        checkingAdapter = new RecycleBlueSisterAdapter(context, checkingList, "NO") {
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            public boolean needFooterView() {
                return false;
            }

            @Override
            protected void queryDataList() {

            }
        };
        checkedAdapter = new HasPatrolAdapter(context, checkedList, "NO", useBlue2) {
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            public boolean needFooterView() {
                return false;
            }

            @Override
            protected void queryDataList() {

            }
        };
        BaseViewUtils.initRecycleView(checkingRecycler, checkingAdapter, true);
        BaseViewUtils.initRecycleView(checkedRecycler, checkedAdapter, true);

        // Opens the full in-progress list.
        blueCheckingMore.setOnClickListener(view -> {
            ARouterIntent.startActivity("/tfblue_blue_mvc/BlueSisterCheckingActivity");
        });

        blueCheckedMore.setOnClickListener(view -> {
            // Both "more" controls and the no-data button open the same page. Its "1" or "0"
            // argument comes from AuthUtils at click time, not from the useBlue2 field.
            ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0");
        });

        blueCheckedMore2.setOnClickListener(view -> {
            ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0");
        });

        noDataView.setOnBtnClickListener(() -> {
            ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0");
        });

        // Nested scrolling is switched off, so that when these lists sit inside a scrolling home
        // page the parent handles the scroll.
        checkingRecycler.setHasFixedSize(true);
        checkedRecycler.setHasFixedSize(true);
        checkingRecycler.setNestedScrollingEnabled(false);
        checkedRecycler.setNestedScrollingEnabled(false);

        //加载数据
        if (loadData) loadData();
    }

    /**
     * Non-empty input is appended rather than replacing the current rows, so calling twice with
     * two items each leaves four. Empty input clears that list and hides its section. setVG then
     * recomputes visibility for both.
     */
    public void setData(List<BlueSisterData> checking, List<BlueSisterData> checked) {
        //巡检中
        if (!SysUtil.isListEmpty(checking)) {
            if (checkingList != null) {
                checkingList.addAll(checking);
            }
            checkingAdapter.notifyDataSetChanged();
        } else {
            if (checkingList != null) {
                checkingList.clear();
            }
            checkingAdapter.notifyDataSetChanged();
            setCheckingNoData();
        }

        //已巡检
        if (!SysUtil.isListEmpty(checked)) {
            if (checkedList != null) {
                checkedList.addAll(checked);
            }
            checkedAdapter.notifyDataSetChanged();
        } else {
            if (checkedList != null) {
                checkedList.clear();
            }
            checkedAdapter.notifyDataSetChanged();
            setCheckedNoData();
        }

        //只能，有数据才显示相应栏目
        setVG();
    }

    /**
     * The stored area id must parse as an int; Integer.parseInt throws NumberFormatException
     * otherwise, before either query is sent.
     */
    public void loadData() {
        //获取区域ID
        int areaCode = Integer.parseInt(SharedUtils.getUserAreaId());

        //获取巡检中的视频工单数据
        if (!KayoUtils.userSite()) {
            HttpQueryUtils.share().queryRTC.getBLueChecking(areaCode, 1, 3, new HttpUtil.setOnHttpCallBackListener() {
                @Override
                public void onHttpCallBackListener(int type, int ret, Object obj) {
                    // The callback's UI work is posted through runOnUiThread; when the context is
                    // not an Activity, the response is dropped entirely.
                    if (context != null && context instanceof Activity) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //成功
                                if (ret == 0) {
                                    // The list is cleared first, so repeated loads replace the
                                    // rows instead of accumulating them.
                                    checkingList.clear();
                                    checkingAdapter.notifyDataSetChanged();

                                    RetData retData = (RetData) obj;
                                    if (retData != null) {
                                        BlueSisterHttpData data = (BlueSisterHttpData) retData.getData();
                                        if (!SysUtil.isListEmpty(data.getLists())) {
                                            //如果返回数据少于四条，则全部添加进去
                                            if (data.getLists().size() < 4) {
                                                checkingList.addAll(data.getLists());
                                            }
                                            //只放三条进去
                                            else {
                                                checkingList.add(data.getLists().get(0));
                                                checkingList.add(data.getLists().get(1));
                                                checkingList.add(data.getLists().get(2));
                                            }

                                            checkingAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    //没有数据
                                    setCheckingNoData();
                                }

                                //刷新栏目显示
                                setVG();
                            }
                        });
                    }
                }
            });
        }

        //获取已巡检的视频工单数据
        HttpQueryUtils.share().queryRTC.getBLueChecked(0, "", DateTimeUtil.INSTANCE.getBeforeOrLaterDate("yyyy-MM-dd HH:mm:ss", -30), TimeUtils.getTodayEnd(), areaCode, 0, 1, 3, new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(int type, int ret, Object obj) {
                if (context != null && context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //成功
                            if (ret == 0) {
                                checkedList.clear();
                                checkedAdapter.notifyDataSetChanged();

                                RetData retData = (RetData) obj;
                                if (retData != null) {
                                    BlueSisterHttpData data = (BlueSisterHttpData) retData.getData();
                                    if (!SysUtil.isListEmpty(data.getLists())) {
                                        //如果返回数据少于四条，则全部添加进去
                                        if (data.getLists().size() < 4) {
                                            checkedList.addAll(data.getLists());
                                        }
                                        //只放三条进去
                                        else {
                                            checkedList.add(data.getLists().get(0));
                                            checkedList.add(data.getLists().get(1));
                                            checkedList.add(data.getLists().get(2));
                                        }

                                        checkedAdapter.notifyDataSetChanged();
                                    }
                                }

                                //没有数据
                                setCheckedNoData();
                            }

                            //刷新栏目显示
                            setVG();
                        }
                    });
                }
            }
        });
    }

}
