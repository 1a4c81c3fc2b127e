/*
 * A home card for transport statistics that shows items in a paged recycler with filter controls.
 * initData builds fixed type and status option lists, hides the subtitle, and shows two dropdown
 * labels. It also wires the two paging buttons to the adapter. setTab must run after initData
 * because it uses timeCheckbox, rightTv1 and rightTv2. It hooks up a HomeTimeCheckbox for material
 * selection and a time range, plus the two dropdowns. Material checks go straight to the adapter,
 * while time, type and status changes go to the OnCallback passed in. setData empties the
 * adapter's list before handing over new rows and shows the paging buttons only for more than five
 * items.
 */
package com.sellatra.commonlib.base.mvvm.widget.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.mvvm.bean.HomeData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.widget.adapter.RecycleDriverYSTJNewAdapter;
import com.sellatra.commonlib.widget.popwindow.PopWindowManager;

import java.util.ArrayList;
import java.util.List;

//车辆运输统计
public class HomeYSTJList extends BaseHomeCardList<HomeData.TransportStaticBean.ItemData> {

    private static final String TAG="YSTJHomeList";

    private String startTime;
    private String endTime;

    /**
     * Assigned in initData; setTab dereferences it, so calling setTab earlier throws a
     * NullPointerException.
     */
    private HomeTimeCheckbox timeCheckbox;

    private List<IdName> typeList;
    private List<IdName> statusList;
    /**
     * Current dropdown choices, which initTypeStatus resets to the first entry of each list.
     */
    private IdName selectType;
    public IdName getSelectType() {
        return selectType;
    }
    private IdName selectStatus;
    public IdName getSelectStatus() {
        return selectStatus;
    }

    public HomeYSTJList(Context context) {
        super(context);


    }

    /**
     * Needs typeList and statusList from initData. Labels are only updated once rightTv1 and
     * rightTv2 have been found.
     */
    public void initTypeStatus(){
        this.selectType=typeList.get(0);
        this.selectStatus=statusList.get(0);
        if (rightTv1!=null){
            rightTv1.setText(selectType.getName());
        }
        if (rightTv2!=null){
            rightTv2.setText(selectStatus.getName());
        }

    }

    @Override
    public int getViewRes() {
        return R.layout.wj_widget_over_speed_home_chart_list;
    }

    @Override
    protected String getTitle() {
        return "运输统计";
    }

    private ImageButton jian;
    private ImageButton jia;
    @Override
    public void initData(View v) {


        typeList=new ArrayList<>();
        statusList=new ArrayList<>();

        // Ids do not follow list order. The first type entry has id 1, so the default type id
        // reported is 1, not 0.
        typeList.add(new IdName(1,"运企"));
        typeList.add(new IdName(0,"工地"));
        typeList.add(new IdName(2,"沙石场"));
        statusList.add(new IdName(0,"正常"));
        statusList.add(new IdName(1,"偷运"));

        jian=v.findViewById(R.id.jian);
        jia=v.findViewById(R.id.jia);

        // jian calls setChangePage(false) and jia calls setChangePage(true). The adapter's paging
        // logic decides what each one shows.
        jian.setOnClickListener(view -> ((RecycleDriverYSTJNewAdapter) adapter).setChangePage(false));
        jia.setOnClickListener(view -> ((RecycleDriverYSTJNewAdapter) adapter).setChangePage(true));

        LinearLayout rightRoot=v.findViewById(R.id.rightRoot);
        rightTv1=v.findViewById(R.id.rightTv1);
        rightTv2=v.findViewById(R.id.rightTv2);

        rightRoot.setVisibility(View.VISIBLE);
        // theSubTitleRoot comes from the base class; the dropdown row takes its place.
        theSubTitleRoot.setVisibility(View.GONE);

        // Must come after rightTv1 and rightTv2 are assigned so the default names appear.
        initTypeStatus();

        timeCheckbox=v.findViewById(R.id.timeCheckbox);

        // Query and empty-state hooks are empty. Rows come through the inherited datas list and
        // setData, and no footer is shown.
        adapter= new RecycleDriverYSTJNewAdapter(context, datas) {
            @Override
            protected void queryDataList() {

            }

            /**
             * 适配器为无数据时做处理
             */
            @Override
            protected void adapterSetNoData() {

            }

            @Override
            public boolean needFooterView() {
                return false;
            }
        };
        BaseViewUtils.initRecycleView(theRecycler,adapter,true);



    }

    /**
     * The listeners set up in setTab use the callback passed to setTab, not this field.
     */
    public OnCallback onCallback;

    public interface OnCallback{
        //时间改变回调
        void onTimeCallback(String startTime,String endTime);
        //两个Tab改变回调
        void onTypeCallback(int type, int status);

    }

    /**
     * Each call replaces the checkbox data and both dropdown click listeners.
     */
    public void setTab(List<IdName> materielList, String startTime, String endTime, OnCallback onCallback) {

        this.startTime=startTime;
        this.endTime=endTime;

        timeCheckbox.setData(materielList, startTime, endTime, new HomeTimeCheckbox.DataCallback() {

            // Checked materials filter the adapter directly, without going through the caller.
            @Override
            public void onCallback(List<IdName> checkList) {
                ((RecycleDriverYSTJNewAdapter) adapter).setMaterielList(checkList);
            }

            @Override
            public void onTimePick(String startTime, String endTime) {
                if (onCallback!=null){
                    onCallback.onTimeCallback(startTime,endTime);
                }
            }
        });

        rightTv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowManager.showPopListView(context, rightTv1, typeList, new PopWindowManager.OnCallback() {
                    @Override
                    public void onItemCallback(IdName idName) {
                        selectType=idName;
                        rightTv1.setText(selectType.getName());

                        // Reports both current ids, so changing the type keeps the chosen status.
                        // The callback given to setTab is called here without a null check.
                        onCallback.onTypeCallback(selectType.getId(),selectStatus.getId());
                    }
                });
            }
        });
        rightTv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PopWindowManager.showPopListView(context, rightTv2, statusList, new PopWindowManager.OnCallback() {
                    @Override
                    public void onItemCallback(IdName idName) {
                        // Mirrors the type dropdown, with the current type id passed along with
                        // the new status id.
                        selectStatus=idName;
                        rightTv2.setText(selectStatus.getName());

                        onCallback.onTypeCallback(selectType.getId(),selectStatus.getId());
                    }
                });
            }
        });


    }


    private TextView rightTv1;
    private TextView rightTv2;

    /**
     * Clears the adapter's own theDatas before the base class receives the new list.
     */
    @Override
    public void setData(List<HomeData.TransportStaticBean.ItemData> objects) {
        ((RecycleDriverYSTJNewAdapter) adapter).theDatas.clear();

        super.setData(objects);
        // For example, 6 items show the paging buttons, while 5 items or a null list hide them.
        // jian and jia must already be set by initData.
        if (objects!=null&&objects.size()>5){
            jian.setVisibility(View.VISIBLE);
            jia.setVisibility(View.VISIBLE);
        }else{
            jian.setVisibility(View.GONE);
            jia.setVisibility(View.GONE);
        }
    }
}
