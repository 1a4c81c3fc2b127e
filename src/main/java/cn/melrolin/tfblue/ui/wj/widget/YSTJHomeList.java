/*
 * A home-page card that lists transport statistics, with two pop-up filters (type and status) and
 * a time selector. initData builds the fixed filter options, binds the views and creates a
 * RecycleDriverYSTJAdapter whose paging the minus and plus buttons drive. setTab must be called
 * afterwards to wire the time checkbox and the filter pop-ups to a listener. Each filter change
 * reports both selected ids together. setData empties the adapter's list before passing the new
 * one to the base class, and shows the paging buttons only for lists longer than five.
 */
package cn.melrolin.tfblue.ui.wj.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.base.mvvm.widget.home.BaseHomeCardList;
import com.sellatra.commonlib.base.mvvm.widget.home.HomeTimeCheckbox;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.home.reversion.WjHomeData2;
import com.sellatra.commonlib.widget.adapter.RecycleDriverYSTJAdapter;
import com.sellatra.commonlib.widget.popwindow.PopWindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输统计
 */
public class YSTJHomeList extends BaseHomeCardList<WjHomeData2.TransportStaticBean.ItemData> {

    private static final String TAG = "YSTJHomeList";

    public OnCallback onCallback;

    public YSTJHomeList(Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return "运输统计";
    }

    @Override
    public int getViewRes() {
        // This layout must contain jian, jia, rightRoot, rightTv1, rightTv2 and timeCheckbox,
        // since initData looks them up.
        return R.layout.wj_widget_over_speed_home_chart_list;
    }

    /**
     * Filled in initData. The first entry of each list is the default selection.
     */
    private List<IdName> typeList;
    private List<IdName> statusList;

    public IdName getSelectType() {
        return selectType;
    }

    public IdName getSelectStatus() {
        return selectStatus;
    }

    private IdName selectType;
    private IdName selectStatus;
    private HomeTimeCheckbox timeCheckbox;

    /**
     * Resets the filters to their first options (type id 1, status id 0) and updates any bound
     * labels. Needs initData to have filled the lists first.
     */
    public void initTypeStatus() {
        selectType = typeList.get(0);
        selectStatus = statusList.get(0);
        if (rightTv1 != null) {
            rightTv1.setText(selectType.getName());
        }
        if (rightTv2 != null) {
            rightTv2.setText(selectStatus.getName());
        }
    }

    private ImageButton jia;
    private ImageButton jian;

    @Override
    public void initData(View view) {
        typeList = new ArrayList<>();
        statusList = new ArrayList<>();

        // List order sets the default, while the ids are what onTypeCallback sends: 运企 comes first
        // but has id 1.
        typeList.add(new IdName(1, "运企"));
        typeList.add(new IdName(0, "工地"));
        typeList.add(new IdName(2, "沙石场"));

        statusList.add(new IdName(0, "正常"));
        statusList.add(new IdName(1, "偷运"));

        jian = view.findViewById(R.id.jian);
        jia = view.findViewById(R.id.jia);


        // Minus calls setChangePage(false) and plus calls setChangePage(true). The adapter decides
        // what a page change does.
        jian.setOnClickListener(v -> {
            ((RecycleDriverYSTJAdapter) adapter).setChangePage(false);
        });

        jia.setOnClickListener(v -> {
            ((RecycleDriverYSTJAdapter) adapter).setChangePage(true);
        });

        LinearLayout rightRoot = view.findViewById(R.id.rightRoot);
        rightTv1 = view.findViewById(R.id.rightTv1);
        rightTv2 = view.findViewById(R.id.rightTv2);
        rightRoot.setVisibility(View.VISIBLE);
        // The base subtitle area is hidden, and the two filter labels take its place.
        theSubTitleRoot.setVisibility(View.GONE);

        // Called after rightTv1 and rightTv2 are bound, so the default names appear.
        initTypeStatus();
        timeCheckbox = view.findViewById(R.id.timeCheckbox);
        // The adapter wraps the base class's datas. Its query and no-data hooks do nothing and it
        // has no footer, so loading and empty handling stay with this card.
        adapter = new RecycleDriverYSTJAdapter(context, datas) {
            @Override
            protected void queryDataList() {
            }

            @Override
            protected void adapterSetNoData() {
            }

            @Override
            public boolean needFooterView() {
                return false;
            }
        };
        ViewUtils.initRecycleView(theRecycler, adapter, true);
    }

    public interface OnCallback {
        void onTimeCallback(String startTime, String endTime);

        void onTypeCallback(int type, int status);
    }

    private String startTime;
    private String endTime;

    /**
     * Requires initData first, because timeCheckbox and the filter labels are bound there. The
     * listener passed here, not the public field, receives time picks and filter changes.
     */
    public void setTab(List<IdName> monthList, String startTime, String endTime, OnCallback onCallback) {
        this.startTime = startTime;
        this.endTime = endTime;
        // IdName lists picked in the checkbox go to the adapter's setMaterielList, and time picks
        // go straight to the listener.
        timeCheckbox.setData(monthList, startTime, endTime, new HomeTimeCheckbox.DataCallback() {
            @Override
            public void onCallback(List<IdName> dataDatas2) {
                ((RecycleDriverYSTJAdapter) adapter).setMaterielList(dataDatas2);
            }

            @Override
            public void onTimePick(String s, String e) {
                if (onCallback != null) {
                    onCallback.onTimeCallback(s, e);
                }
            }
        });


        // Each pick updates one filter, then reports both current ids, e.g. choosing 沙石场 while
        // status is 正常 sends (2, 0).
        rightTv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowManager.showPopListView(context, rightTv1, typeList, new PopWindowManager.OnCallback() {
                    @Override
                    public void onItemCallback(IdName data) {
                        selectType = data;
                        rightTv1.setText(selectType.getName());
                        if (onCallback != null) {
                            onCallback.onTypeCallback(selectType.getId(), selectStatus.getId());
                        }
                    }
                });
            }
        });

        rightTv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowManager.showPopListView(context, rightTv2, statusList, new PopWindowManager.OnCallback() {
                    @Override
                    public void onItemCallback(IdName data) {
                        selectStatus = data;
                        rightTv2.setText(selectStatus.getName());
                        if (onCallback != null) {
                            onCallback.onTypeCallback(selectType.getId(), selectStatus.getId());
                        }
                    }
                });
            }
        });

    }

    private TextView rightTv1;
    private TextView rightTv2;

    @Override
    public void setData(List<WjHomeData2.TransportStaticBean.ItemData> dataList) {
        ((RecycleDriverYSTJAdapter) adapter).theDatas.clear();
        // The adapter's theDatas is emptied before the base setData runs, so each call replaces
        // the rows.
        super.setData(dataList);

        // The paging buttons show only above five items: a list of 6 shows them, while a list of 5
        // or null hides them.
        if (dataList != null && dataList.size() > 5) {
            jian.setVisibility(View.VISIBLE);
            jia.setVisibility(View.VISIBLE);
        } else {
            jian.setVisibility(View.GONE);
            jia.setVisibility(View.GONE);
        }
    }

}
