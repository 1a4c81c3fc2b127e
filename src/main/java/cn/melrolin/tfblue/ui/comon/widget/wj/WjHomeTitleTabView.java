/*
 * A header widget made of a title, two subtitles, two arrows, a right button, two grids and a
 * vertical container. Builder methods take IdName lists and fill one area: tabs go in gridLayout,
 * equal-width cells go in gridLayout2, and rows go in subRoot. Each builder keeps its children in
 * a list, and the matching set*Value method later updates a child by its position in that list.
 * Each click goes to the one OnTabClick listener, so set it before setTab if you want the initial
 * selection reported. Call the builders before the value setters, because a setter ignores any
 * index at or beyond its list's size.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;

import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.CircleClickText;

import java.util.ArrayList;
import java.util.List;

public class WjHomeTitleTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from initView so that builder methods can create child views after construction.
     */
    private Context context;
    private TextView title;
    private TextView subSubTitle;
    private TextView subTitle;
    private ImageView downArrow;
    private ImageView rightArrow;
    private GridLayout gridLayout;
    private GridLayout gridLayout2;
    private LinearLayout subRoot;
    private LinearLayout rightBtn;
    private View dashDot;

    /**
     * Tab views in creation order; each one's tag is its position in tabs.
     */
    private List<CircleClickText> tabList = new ArrayList<>();
    private List<IdName> tabs = new ArrayList<>();
    /**
     * Each list holds the children its builder created, in input order, so a value setter's index
     * is a position in the builder's input list.
     */
    private List<WjGPsView> gPsViewList = new ArrayList<>();
    private List<WjHomeFormFlowView> wjHomeFormFlowViews = new ArrayList<>();
    private List<WjTitleLineView> lineViews = new ArrayList<>();
    private List<WjIllegalView> illegalViews = new ArrayList<>();
    private List<WjSIContractView> contractViews = new ArrayList<>();
    private List<WjSIInOutView> inOutViews = new ArrayList<>();

    /**
     * May be null; every callback site checks it first.
     */
    private OnTabClick onTabClick;

    public void setOnTabClick(OnTabClick onTabClick) {
        this.onTabClick = onTabClick;
    }

    public WjHomeTitleTabView(Context context) {
        super(context);
        initView(context,null);
    }

    public WjHomeTitleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public WjHomeTitleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    public WjHomeTitleTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context ctx, AttributeSet attrs){
        context=ctx;
        // With attachToRoot true, the inflated children are added to this layout and the returned
        // view is this, so the lookups below search this widget.
        View view = LayoutInflater.from(context).inflate(R.layout.wj_widget_home_title_tab, this, true);
        title=view.findViewById(R.id.title);
        subSubTitle=view.findViewById(R.id.subSubTitle);
        subTitle=view.findViewById(R.id.subTitle);
        downArrow=view.findViewById(R.id.downArrow);
        rightArrow=view.findViewById(R.id.rightArrow);
        rightBtn=view.findViewById(R.id.rightBtn);
        gridLayout=view.findViewById(R.id.gridLayout);
        gridLayout2=view.findViewById(R.id.gridLayout2);
        subRoot=view.findViewById(R.id.subRoot);
        dashDot=view.findViewById(R.id.dashDot);

        // The tab grid stays hidden until setTab is called.
        gridLayout.setVisibility(GONE);

        //默认是右边的那个按钮
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null!=onTabClick){
                    onTabClick.onRightClick();
                }
            }
        });
    }

    public static interface OnTabClick {
        public void onRightClick();
        public void onTabClick(IdName idName);
        public void onItemClick(IdName idName);
    }

    /**
     * Removes only the tab views it created earlier, then makes the grid visible even when ts is
     * null or empty, so an empty call leaves a visible grid with no tabs. Each name becomes a
     * CircleClickText tagged with its position. The tab at index is checked and reported to the
     * listener immediately. For example, index 1 with three names checks the second tab and sends
     * tabs.get(1). An index outside the range checks nothing and sends no callback.
     */
    public WjHomeTitleTabView setTab(int index, List<IdName> ts){
        for (CircleClickText oldTab:tabList){
            gridLayout.removeView(oldTab);
        }
        tabList.clear();
        tabs=ts;
        gridLayout.setVisibility(VISIBLE);
        if (null==tabs||tabs.size()==0){
            return this;
        }

        for (int i=0;i<tabs.size();i++){
            CircleClickText circleClickText=new CircleClickText(context);
            circleClickText.setText(tabs.get(i).getName());
            // onClick reads this Integer tag back to find both the tab and its IdName.
            circleClickText.setTag(i);
            // All tabs share this widget's onClick, which tells them apart only by tag.
            circleClickText.setOnClickListener(this);//设置监听
            if (i==index){
                circleClickText.setCheck(true);
                if (null!=onTabClick){
                    onTabClick.onTabClick(tabs.get(i));
                }
            }
            gridLayout.addView(circleClickText);
            tabList.add(circleClickText);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view without an Integer tag is ignored, so a tag of another type never reaches
        // tabs.get.
        Object id=v.getTag();
        if (null==id||!(id instanceof Integer)){
            return;
        }
        int index=(int)id;
        // Unchecks every tab and then rechecks the one whose tag equals the clicked tag. Tags run
        // from 0 to n-1 without repeats, so exactly one tab ends up checked.
        for (CircleClickText circleClickText:tabList){
            circleClickText.setCheck(false);
            if (null!=circleClickText.getTag()&&id.equals(circleClickText.getTag())){
                circleClickText.setCheck(true);
            }
        }
        if (null!=onTabClick){
            // Indexes into the list last passed to setTab, which the tags were built from.
            onTabClick.onTabClick(tabs.get(index));
        }
    }

    /**
     * A null sub keeps the current text. A colour of -1 keeps the current colour, so opaque white,
     * whose ARGB int is -1, cannot be set through this method.
     */
    public WjHomeTitleTabView setSubTitle(String sub, int subColor){
        if (null!=sub){
            subTitle.setText(sub);
        }
        if (-1!=subColor){
            subTitle.setTextColor(subColor);
        }
        return this;
    }

    public WjHomeTitleTabView setSubSubTitle(String sub){
        subSubTitle.setText(sub);
        return this;
    }

    public WjHomeTitleTabView setTitle(String t){
        title.setText(t);
        return this;
    }

    //尾部小箭头
    public WjHomeTitleTabView showRightArrow(boolean isVisible){
        rightArrow.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    public WjHomeTitleTabView showDownArrow(boolean isVisible){
        downArrow.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    public WjHomeTitleTabView showSubSubTitle(boolean isVisible){
        subSubTitle.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    public WjHomeTitleTabView showRightBtn(boolean isVisible){
        rightBtn.setVisibility(isVisible?VISIBLE:GONE);
        return this;
    }

    /**
     * Does nothing until setGpsData has built cells, and does nothing for an index at or beyond
     * the cell count. Only the upper bound is checked, so the index must not be negative.
     */
    public WjHomeTitleTabView setGPSValue(int index, String value){
        if (!SysUtil.isListEmpty(gPsViewList)){
            if (index<gPsViewList.size()){
                WjGPsView wjGPsView=gPsViewList.get(index);
                if (null!=wjGPsView){
                    wjGPsView.setValue(value);
                }
            }
        }
        return this;
    }

    /**
     * Builds the cells only while gPsViewList is empty and m has entries, so later calls keep the
     * first set. The grid gets one column per entry, and each cell starts at value "0" with the
     * entry's name as its label.
     */
    public WjHomeTitleTabView setGpsData(List<IdName> m){
        if (SysUtil.isListEmpty(gPsViewList)){
            if (!SysUtil.isListEmpty(m)){
                if (SysUtil.isListEmpty(m)){
                    return this;
                }
                gridLayout2.removeAllViews();
                gridLayout2.setVisibility(View.VISIBLE);
                gridLayout2.setColumnCount(m.size());
                for (IdName idName:m){
                    WjGPsView wjGPsView=new WjGPsView(context);

                    // Weight 1 on both the row and column spec makes every cell take an equal
                    // share of the grid's width and height.
                    GridLayout.LayoutParams layoutParams=new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    layoutParams.setGravity(Gravity.CENTER);
                    wjGPsView.setLayoutParams(layoutParams);
                    wjGPsView.setValue("0",idName.getName());
                    gridLayout2.addView(wjGPsView);
                    gPsViewList.add(wjGPsView);
                }
            }
        }
        return this;
    }

    /**
     * Cell 2 shows one decimal and the unit 方, and every other cell shows no decimals and the unit
     * 单. From 10000 up, the value is divided by 10000, shown with two decimals, and 万 is put
     * before the unit. For example, index 0 with 2345 gives "2345" 单, index 2 with 12.34 gives
     * "12.3" 方, and index 1 with 25000 gives "2.50" 万单. String.format uses the default locale, so
     * the decimal separator can vary.
     */
    public WjHomeTitleTabView setHomeFormValue(int index, double value){
        if (!SysUtil.isListEmpty(wjHomeFormFlowViews)){
            if (index<wjHomeFormFlowViews.size()){
                WjHomeFormFlowView wjHomeFormFlowView=wjHomeFormFlowViews.get(index);

                String val="0";
                String unit="单";
                if (2==index){
                    if (value<10000){
                        val=String.format("%.1f",value);
                    }
                    unit="方";
                }else if (value<10000){
                    val=String.format("%.0f",value);
                }
                if (value>=10000){
                    unit="万"+unit;
                    val=String.format("%.2f",value/10000);
                }

                wjHomeFormFlowView.setValue(val,unit);
            }
        }
        return this;
    }

    /**
     * Builds the cells only while wjHomeFormFlowViews is empty. Each cell colours itself from its
     * IdName and reports that IdName through onItemClick when clicked. The dashed line is resized
     * on every call, including calls that build nothing.
     */
    public WjHomeTitleTabView setFormData(List<IdName> m){
        if (SysUtil.isListEmpty(wjHomeFormFlowViews)){
            if (!SysUtil.isListEmpty(m)){
                gridLayout2.removeAllViews();
                gridLayout2.setVisibility(View.VISIBLE);
                gridLayout2.setColumnCount(m.size());
                for (IdName idName:m){
                    WjHomeFormFlowView wjHomeFormFlowView=new WjHomeFormFlowView(context);
                    GridLayout.LayoutParams layoutParams=new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    layoutParams.setGravity(Gravity.CENTER);
                    wjHomeFormFlowView.setLayoutParams(layoutParams);
                    wjHomeFormFlowView.setValueColor(idName);
                    wjHomeFormFlowViews.add(wjHomeFormFlowView);
                    gridLayout2.addView(wjHomeFormFlowView);
                    wjHomeFormFlowView.setOnClickListener(view -> {
                        if (null!=onTabClick){
                            onTabClick.onItemClick(idName);//设置监听
                        }
                    });
                }

            }
        }

        //设置线长度
        if (m.size()>1){
            dashDot.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams=dashDot.getLayoutParams();
            // Spans the distance from the centre of the first cell to the centre of the last,
            // (n-1)/n of the window, less 20dp. The division happens first in int arithmetic. For
            // example, width 1080 with n = 4 gives 1080/8 = 135, then 135*6 = 810, then 810 minus
            // 20dp in pixels.
            layoutParams.width=KayoUtils.getWindowWith(context)/(m.size()*2)*(m.size()*2-2)-DensityUtils.dp2px(context,20);
            dashDot.setLayoutParams(layoutParams);
        }

        return this;
    }

    /**
     * Passes both counts to the alarm row at index. It does nothing when no rows exist or the
     * index is too large.
     */
    public WjHomeTitleTabView setAlarmValue(int index, int superCount, int overCount){
        if (!SysUtil.isListEmpty(lineViews)){
            if (index<lineViews.size()){
                WjTitleLineView wjTitleLineView=lineViews.get(index);
                if (null!=wjTitleLineView){
                    wjTitleLineView.setValue(superCount,overCount);
                }
            }
        }
        return this;
    }

    /**
     * Clearing lineViews first means subRoot is rebuilt on every call. If m is empty, the list
     * ends up empty but subRoot keeps whatever children it already had. Each row reports its
     * IdName through onItemClick.
     */
    public WjHomeTitleTabView setAlarm(List<IdName> m){
        lineViews.clear();
        if (SysUtil.isListEmpty(lineViews)){
            if (!SysUtil.isListEmpty(m)){
                subRoot.removeAllViews();
                subRoot.setOrientation(LinearLayout.VERTICAL);
                subRoot.setVisibility(View.VISIBLE);
                for (IdName idName:m){
                    WjTitleLineView titleLineView=new WjTitleLineView(context);
                    titleLineView.setValue(idName.getName(),idName.getColor(),0,500);
                    subRoot.addView(titleLineView);
                    lineViews.add(titleLineView);
                    titleLineView.setOnClickListener(view -> {
                        if (null!=onTabClick){
                            onTabClick.onItemClick(idName);//设置监听
                        }
                    });
                }
            }
        }
        return this;
    }

    //WjIllegalView
    public WjHomeTitleTabView setIllegalValue(int index, int value){
        if (!SysUtil.isListEmpty(illegalViews)){
            if (index<illegalViews.size()){
                WjIllegalView wjIllegalView=illegalViews.get(index);
                if (null!=wjIllegalView){
                    wjIllegalView.setValue(value+"");
                }
            }
        }
        return this;
    }

    /**
     * Builds the cells only while illegalViews is empty. Layout params go in through addView here,
     * and each cell starts at "0" with the entry's name and icon id.
     */
    public WjHomeTitleTabView setIllegalData(List<IdName> m){
        if (SysUtil.isListEmpty(illegalViews)){
            if (!SysUtil.isListEmpty(m)){
                gridLayout2.removeAllViews();
                gridLayout2.setVisibility(View.VISIBLE);
                gridLayout2.setColumnCount(m.size());
                for (IdName idName:m){
                    GridLayout.LayoutParams layoutParams=new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    layoutParams.setGravity(Gravity.CENTER);
                    WjIllegalView wjIllegalView=new WjIllegalView(context);
                    wjIllegalView.setValue("0",idName.getName(),idName.getIcon());
                    gridLayout2.addView(wjIllegalView,layoutParams);
                    illegalViews.add(wjIllegalView);
                    wjIllegalView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (null!=onTabClick){
                                onTabClick.onItemClick(idName);//设置监听
                            }
                        }
                    });
                }
            }
        }
        return this;
    }

    /**
     * Stays null until setFormAppeal runs, and is replaced on each later call.
     */
    private WjHomeFormAppealView homeFormAppealView;

    public WjHomeFormAppealView getHomeFormAppealView() {
        return homeFormAppealView;
    }

    /**
     * Replaces all of subRoot's children with one new appeal view built from m on every call, so
     * the getter always returns the newest one. A null onClick leaves the view's own default click
     * handling in place.
     */
    public WjHomeTitleTabView setFormAppeal(List<IdName> m, final WjHomeFormAppealView.OnClick onClick){
        subRoot.removeAllViews();
        subRoot.setOrientation(LinearLayout.VERTICAL);
        subRoot.setVisibility(View.VISIBLE);

        homeFormAppealView=new WjHomeFormAppealView(context,m);
        subRoot.addView(homeFormAppealView);
        if (null!=onClick){
            homeFormAppealView.setOnClick(onClick);
        }
        return this;
    }


    //WjSIContractView
    public WjHomeTitleTabView setContractValue(int index, int value){
        // Same as the three-argument form with a null unit.
        return setContractValue(index,value,null);
    }

    /**
     * Sets the unit before the value, so setValue can use the new unit when the cell renders.
     */
    public WjHomeTitleTabView setContractValue(int index, int value,String uint){
        if (!SysUtil.isListEmpty(contractViews)){
            if (index<contractViews.size()){
                WjSIContractView wjInfoView=contractViews.get(index);
                wjInfoView.setUint(uint);
                if (null!=wjInfoView){
                    wjInfoView.setValue(value);
                }
            }
        }
        return this;
    }

    /**
     * Builds the cells only while contractViews is empty, giving one equal-width column per entry.
     * Each cell is filled from its IdName.
     */
    public WjHomeTitleTabView setContractData(List<IdName> m){
        if (SysUtil.isListEmpty(contractViews)){
            if (!SysUtil.isListEmpty(m)){
                if (SysUtil.isListEmpty(m)){
                    return this;
                }
                gridLayout2.removeAllViews();
                gridLayout2.setVisibility(View.VISIBLE);
                gridLayout2.setColumnCount(m.size());
                for (IdName idName:m){
                    WjSIContractView wjInfoView=new WjSIContractView(context);

                    GridLayout.LayoutParams layoutParams=new GridLayout.LayoutParams(
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                            GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f));
                    layoutParams.setGravity(Gravity.CENTER);
                    wjInfoView.setLayoutParams(layoutParams);
                    wjInfoView.setValue(idName);
                    gridLayout2.addView(wjInfoView);
                    contractViews.add(wjInfoView);
                }
            }
        }
        return this;
    }

    //WjSIInOutView
    public WjHomeTitleTabView setInOutValue(int index, double value,int max){
        if (!SysUtil.isListEmpty(inOutViews)){
            if (index<inOutViews.size()){
                WjSIInOutView wjInfoView=inOutViews.get(index);
                if (null!=wjInfoView){
                    wjInfoView.setValue(value,max);
                }
            }
        }
        return this;
    }

    /**
     * Clears the in-out list and the alarm list, so after this call setAlarmValue finds no rows
     * until setAlarm runs again. Rebuilds subRoot with one clickable row per entry.
     */
    public WjHomeTitleTabView setInOutView(List<IdName> m){
        lineViews.clear();
        inOutViews.clear();
        if (SysUtil.isListEmpty(lineViews)){
            if (!SysUtil.isListEmpty(m)){
                subRoot.removeAllViews();
                subRoot.setOrientation(LinearLayout.VERTICAL);
                subRoot.setVisibility(View.VISIBLE);
                for (IdName idName:m){
                    WjSIInOutView inOutView=new WjSIInOutView(context);
                    inOutView.setValue(idName);
                    subRoot.addView(inOutView);
                    inOutViews.add(inOutView);
                    inOutView.setOnClickListener(view -> {
                        if (null!=onTabClick){
                            onTabClick.onItemClick(idName);//设置监听
                        }
                    });
                }
            }
        }
        return this;
    }



}
