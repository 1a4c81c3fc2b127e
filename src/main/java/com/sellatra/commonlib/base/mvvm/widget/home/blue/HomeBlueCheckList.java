/*
 * A home-screen widget that shows two short lists of BlueSisterData items, one from the checking
 * query and one from the checked query, each in its own RecyclerView with a "more" button and a
 * shared empty-state view. The constructors go through initView, which inflates the layout, reads
 * the showChecking attribute, runs setVG and then initData. initData builds both adapters over the
 * widget's own lists, wires the navigation clicks and, when loadData is set, starts the network
 * queries. Query callbacks and setData change the two lists in place, notify the adapters and run
 * setVG again, so section visibility always follows list contents.
 */
package com.sellatra.commonlib.base.mvvm.widget.home.blue;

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

public class HomeBlueCheckList extends RelativeLayout {
    /**
     * Kept for the adapters and for the query callbacks; results are applied only when this is an
     * Activity, because its runOnUiThread is used to post them.
     */
    private Context context;
    OnBtnClickListener listener;
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onBtnClick();
    }

    /**
     * Containers for the "more" buttons; setVG shows each one only when its list holds more than
     * two items.
     */
    private FrameLayout blueCheckingMoreRoot, blueCheckedMoreRoot;
    private Button blueCheckingMore;
    private Button blueCheckedMore;
    private LinearLayout blueCheckedMore2;
    private TextView blueCheckedMoreTitle;

    private RecyclerView checkingRecycler, checkedRecycler;

    /**
     * Defaults to true and is replaced by the bclShowChecking XML attribute in initView; in this
     * class it only picks the title text of the checked section.
     */
    private boolean showChecking = true;
    /**
     * Passed to HasPatrolAdapter; only the programmatic constructor can set it, so layouts
     * inflated from XML keep false.
     */
    private boolean useBlue2 = false;
    /**
     * Decides whether initData fires the network queries; every XML constructor sets it to true.
     */
    private boolean loadData;

    /**
     * Created once and handed by reference to the adapters, so every update mutates them in place
     * and then notifies; assigning a new list would leave the adapters showing the old one.
     */
    private List<BlueSisterData> checkingList = new ArrayList<>();
    private List<BlueSisterData> checkedList = new ArrayList<>();
    private RecycleBlueSisterAdapter checkingAdapter;
    private HasPatrolAdapter checkedAdapter;
    private NoDataView noDataView;
    private RelativeLayout checkingRoot, checkedRoot;

    public HomeBlueCheckList(Context context) {
        super(context);
        loadData = true;
        initView(context, null);
    }

    public HomeBlueCheckList(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadData = true;
        initView(context, attrs);
    }

    public HomeBlueCheckList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadData = true;
        initView(context, attrs);
    }

    public HomeBlueCheckList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadData = true;
        initView(context, attrs);
    }

    /**
     * Lets code create the widget without loading data and choose the adapter mode; with no attrs,
     * showChecking keeps its default of true.
     */
    public HomeBlueCheckList(Context context, boolean loadData, boolean useBlue2) {
        super(context);
        this.loadData = loadData;
        this.useBlue2 = useBlue2;
        initView(context, null);
    }

    /**
     * context must be assigned before initData because the adapters are built with it; setVG runs
     * while both lists are still empty, so only the empty-state view starts visible.
     */
    private HomeBlueCheckList initView(Context context, AttributeSet attrs) {
        this.context = context;
        // With null attrs this still returns an array, so the default of true applies; the array
        // is recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeBlueCheckList);
        if (typedArray != null) {
            showChecking = typedArray.getBoolean(R.styleable.HomeBlueCheckList_bclShowChecking, true);
            typedArray.recycle();
        }
        // Attaching to this view means the returned view is the widget itself, and every
        // findViewById below searches its new children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_blue_list, this, true);
        blueCheckingMoreRoot = view.findViewById(R.id.blueCheckingMoreRoot);
        blueCheckedMoreRoot = view.findViewById(R.id.blueCheckedMoreRoot);
        blueCheckingMore = view.findViewById(R.id.blueCheckingMore);
        blueCheckedMore = view.findViewById(R.id.blueCheckedMore);
        blueCheckedMore2 = view.findViewById(R.id.blueCheckedMore2);
        blueCheckedMoreTitle = view.findViewById(R.id.blueCheckedMoreTitle);
        checkingRecycler = view.findViewById(R.id.checkingRecycler);
        checkedRecycler = view.findViewById(R.id.checkedRecycler);
        noDataView = view.findViewById(R.id.noDataView);

        // The empty-state subtitle is built as HTML so the string resource appears in a colored
        // span.
        String html = "你可以点击<font color=\"#1E6FF4\">\"" + KayoUtils.getString(R.string.xiaolan) + "\"</font>进行视频巡检";
        noDataView.getSubMsg().setText(Html.fromHtml(html));
        checkingRoot = view.findViewById(R.id.checkingRoot);
        checkedRoot = view.findViewById(R.id.checkedRoot);

        setVG();
        initData();
        return this;
    }

    /**
     * Hides every section first and then shows each part from the list state, so it gives the same
     * result however often it runs. Example: 3 checking items and 0 checked items show the
     * checking section and its "more" button, hide the checked section and hide the empty view;
     * two empty lists show only the empty view.
     */
    private void setVG() {
        checkingRoot.setVisibility(GONE);
        checkedRoot.setVisibility(GONE);
        blueCheckingMoreRoot.setVisibility(GONE);
        blueCheckedMoreRoot.setVisibility(GONE);
        noDataView.setVisibility(GONE);
        if (showChecking) {
            blueCheckedMoreTitle.setText("已巡检");
        } else {
            blueCheckedMoreTitle.setText("全部");
        }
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
        noDataView.setVisibility((SysUtil.isListEmpty(checkingList) && SysUtil.isListEmpty(checkedList)) ? VISIBLE : GONE);
    }

    /**
     * Matches the section to its list and hides the adapter's load-more footer; the null check is
     * needed because initData calls this before any adapter exists.
     */
    private void setCheckingNoData() {
        checkingRoot.setVisibility(!SysUtil.isListEmpty(checkingList) ? VISIBLE : GONE);
        if (checkingAdapter != null) {
            checkingAdapter.hideLoadMore();
        }
    }

    private void setCheckedNoData() {
        checkedRoot.setVisibility(!SysUtil.isListEmpty(checkedList) ? VISIBLE : GONE);
        if (checkedAdapter != null) {
            checkedAdapter.hideLoadMore();
        }
    }

    /**
     * Public and repeatable: each call builds new adapters over the same lists, attaches them
     * again and, if loadData is set, queries again.
     */
    public void initData() {
        setCheckingNoData();
        setCheckedNoData();
        // The overrides turn off the footer and make the paging and no-data hooks do nothing, so
        // only this widget decides what shows when a list is empty.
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
        blueCheckingMore.setOnClickListener(v -> ARouterIntent.startActivity("/tfblue_blue_mvc/BlueSisterCheckingActivity"));
        // The route argument comes from AuthUtils at click time, as "1" or "0", and does not
        // depend on the useBlue2 field.
        blueCheckedMore.setOnClickListener(v -> ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0"));
        blueCheckedMore2.setOnClickListener(v -> ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0"));
        noDataView.setOnBtnClickListener(() -> ARouterIntent.startActivity("/tfblue_home_mvc/VideoInspectionPageActivity", AuthUtils.Companion.useBlue2() ? "1" : "0"));


        checkingRecycler.setHasFixedSize(true);
        checkedRecycler.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scrolling parent handles the scroll gestures
        // instead of these short lists.
        checkingRecycler.setNestedScrollingEnabled(false);
        checkedRecycler.setNestedScrollingEnabled(false);
        if (loadData) {
            loadData();
        }
    }

    /**
     * Non-empty input is added after the current contents, while null or empty input clears that
     * section. Example: two calls with 2 checking items each leave 4 items, and the "more" button
     * appears. Adapters must already exist, which every constructor ensures through initData.
     */
    public void setData(List<BlueSisterData> checkingList1, List<BlueSisterData> checkedList1) {
        if (!SysUtil.isListEmpty(checkingList1)) {
            if (checkingList != null) {
                checkingList.addAll(checkingList1);
            }
            checkingAdapter.notifyDataSetChanged();
        } else {
            if (checkingList != null) {
                checkingList.clear();
            }
            checkingAdapter.notifyDataSetChanged();
            setCheckingNoData();
        }
        if (!SysUtil.isListEmpty(checkedList1)) {
            if (checkedList != null) {
                checkedList.addAll(checkedList1);
            }
            checkedAdapter.notifyDataSetChanged();
        } else {
            if (checkedList != null) {
                checkedList.clear();
            }
            checkedAdapter.notifyDataSetChanged();
            setCheckedNoData();
        }
        setVG();
    }

    /**
     * Sends the checking query only when KayoUtils.userSite() is false, and always sends the
     * checked query for a date range ending at TimeUtils.getTodayEnd(). Both callbacks refill
     * their own list independently. compid comes from parsing the stored area id, and a
     * non-numeric value throws before either request is sent.
     */
    public void loadData() {
        int compid = Integer.parseInt(SharedUtils.getUserAreaId());
        if (!KayoUtils.userSite()) {
            //未查视频
            HttpQueryUtils.share().queryRTC.getBLueChecking(compid, 1, 3,
                    new HttpUtil.setOnHttpCallBackListener() {
                        @Override
                        public void onHttpCallBackListener(final int what, final int reOrhttp, final Object result) {
                            // The callback may not run on the main thread, so list and view
                            // changes are posted through the Activity; with any other kind of
                            // context the response is dropped.
                            if (HomeBlueCheckList.this.context != null && HomeBlueCheckList.this.context instanceof Activity) {
                                Activity activity = (Activity) HomeBlueCheckList.this.context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only reOrhttp 0 is treated as a result; for other values
                                        // the list keeps its old contents, but visibility is still
                                        // recomputed.
                                        if (reOrhttp == 0) {
                                            // Clearing first means a null or empty payload leaves
                                            // the section empty instead of keeping stale items.
                                            checkingList.clear();
                                            checkingAdapter.notifyDataSetChanged();
                                            RetData data = ((RetData) result);
                                            if (data != null) {
                                                BlueSisterHttpData blueSisterHttpData = (BlueSisterHttpData) data.getData();
                                                if (!SysUtil.isListEmpty(blueSisterHttpData.getLists())) {
                                                    // At most three items are kept: 2 returned items are
                                                    // all added, while 5 returned items keep only the
                                                    // first three. This makes the "more" button appear
                                                    // exactly when three or more items came back.
                                                    if (blueSisterHttpData.getLists().size() < 4) {
                                                        checkingList.addAll(blueSisterHttpData.getLists());
                                                    } else {
                                                        checkingList.add(blueSisterHttpData.getLists().get(0));
                                                        checkingList.add(blueSisterHttpData.getLists().get(1));
                                                        checkingList.add(blueSisterHttpData.getLists().get(2));
                                                    }
                                                    checkingAdapter.notifyDataSetChanged();
                                                }
                                            }
                                            setCheckingNoData();
                                        }
                                        setVG();
                                    }
                                });
                            }
                        }
                    });
        }
        //已查视频
        HttpQueryUtils.share().queryRTC.getBLueChecked(0, "",
                DateTimeUtil.INSTANCE.getBeforeOrLaterDate("yyyy-MM-dd HH:mm:ss", -30), TimeUtils.getTodayEnd(),
                compid, 0, 1, 3,
                new HttpUtil.setOnHttpCallBackListener() {
                    // Same handling as the checking callback, but applied to checkedList and
                    // checkedAdapter.
                    @Override
                    public void onHttpCallBackListener(final int what, final int reOrhttp, final Object result) {
                        if (HomeBlueCheckList.this.context != null && HomeBlueCheckList.this.context instanceof Activity) {
                            Activity activity = (Activity) HomeBlueCheckList.this.context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (reOrhttp == 0) {
                                        // Clearing before the payload is read keeps a failed parse
                                        // or an empty result from showing earlier entries.
                                        checkedList.clear();
                                        checkedAdapter.notifyDataSetChanged();
                                        RetData data = ((RetData) result);
                                        if (data != null) {
                                            BlueSisterHttpData blueSisterHttpData = (BlueSisterHttpData) data.getData();
                                            if (!SysUtil.isListEmpty(blueSisterHttpData.getLists())) {
                                                // The same limit of three items applies here: fewer
                                                // than four items are copied whole, otherwise
                                                // indices 0 to 2 are taken.
                                                if (blueSisterHttpData.getLists().size() < 4) {
                                                    checkedList.addAll(blueSisterHttpData.getLists());
                                                } else {
                                                    checkedList.add(blueSisterHttpData.getLists().get(0));
                                                    checkedList.add(blueSisterHttpData.getLists().get(1));
                                                    checkedList.add(blueSisterHttpData.getLists().get(2));
                                                }
                                                checkedAdapter.notifyDataSetChanged();
                                            }
                                        }
                                        setCheckedNoData();
                                    }
                                    // Runs even when the response is not a result, so the empty
                                    // view and "more" buttons match whatever both lists now hold.
                                    setVG();
                                }
                            });
                        }
                    }
                });
    }
}
