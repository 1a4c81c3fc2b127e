/*
 * Shows the detail of one transport-audit record that arrives in the launching intent. onCreate
 * checks the payload, builds the views, wires scroll tracking and starts a server query. The
 * response reaches httpCallBackListener and then setData, which rebuilds three sections (base
 * info, route with map, vehicle table) and stores them in views in tab order. Tapping a tab
 * scrolls to the matching section, while a scroll listener moves the tab highlight only while the
 * user is dragging. The toolbar button opens the handling screen, and a successful return triggers
 * a fresh query.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgVerticalView;
import cn.melrolin.tfblue.ui.comon.widget.now.MyScrollview;
import cn.melrolin.tfblue.ui.comon.widget.wj.statistics.HorizontalBlueSelectView;
import cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit.WjTPTransAuditExcelView;
import cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit.WjTPTransAuditMapView;
import cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit.WjTPTransAuditTopDetailView;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditData;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.FullToolbarView;
import com.sellatra.commonlib.widget.indicator.MagicIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.UIUtil;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.CommonNavigator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellatra.commonlib.widget.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Uses the inherited activity reference, hideDialog and the HTTP callback hooks overridden below.
 */
public class WjTransAuditDetailActivity extends BaseActivity {


    private MagicIndicator magicIndicator;
    private MyScrollview rootScrollView;

    private LinearLayout rootLinearLayout;
    private boolean firstIn;
    private FullToolbarView fullToolbar;
    private WjTPTransAuditMapView wjMapView;
    private WjTPTransAuditTopDetailView topDetailView;
    private TextView bottomView;
    /**
     * Supplies the index and id for every detail query, so it must be set before queryData runs.
     */
    private WjTPTransAuditData.DataBean intentData;
    /**
     * Replaced on each successful response and handed to the handling screen when the toolbar
     * button is tapped; it stays null until the first response arrives.
     */
    private WjTPTransAuditDetail.AuditStatusBean auditStatus;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen for the base class's tracking with its own enum entry.
        return new IBuryingPointData(TFBAuthEnum.APWjTransAuditDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_trans_audit_detail);
        BaseViewUtils.transparentStatusBar(activity);

        Object o = IntentUtils.getIntentData(activity);
        // Only a WjTPTransAuditData.DataBean payload lets the page build; any other payload, or
        // none, shows an error dialog whose button finishes the activity.
        if (o != null && o instanceof WjTPTransAuditData.DataBean) {
            intentData = (WjTPTransAuditData.DataBean) o;
            // initView must run first because initScrollView attaches listeners to rootScrollView,
            // which initView looks up.
            initView(activity);
            initScrollView();
            queryData();
        } else {
            DialogUtils.showErrorDialog(activity, "数据错误",
                    "点击登陆退出此页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
        }
    }


    private void queryData() {
        // The dialog opened here is closed by hideDialog in both the success and the error
        // callback.
        DialogUtils.showProgressDialog(activity);
        // Passing this as the listener sends the result to httpCallBackListener or
        // httpCallBackListenerError.
        HttpQueryUtils.share().queryWjTrashTransAudit.getTransAuditDetail(
                intentData.getIndex(), intentData.getId(), this
        );
    }


    private void initView(Activity mContext) {
        rootScrollView = (MyScrollview) mContext.findViewById(R.id.rootScrollView);
        rootLinearLayout = mContext.findViewById(R.id.rootLinearLayout);
        bottomView = (TextView) mContext.findViewById(R.id.bottomView);

        fullToolbar = (FullToolbarView) mContext.findViewById(R.id.fullToolbar);

        // Swaps the toolbar's default right button for the second one, which carries the audit
        // action.
        fullToolbar.getRightBtn().setVisibility(View.GONE);
        fullToolbar.getRightBtn1().setVisibility(View.VISIBLE);
        fullToolbar.getRightBtn1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 998 is the value onActivityResult checks to detect a return from
                // the handling screen.
                IntentUtils.startActivityFroResult(
                        activity, WjTransAuditDetailDealActivity.class,
                        998, auditStatus, null
                );
            }
        });

        topDetailView = findViewById(R.id.topDetailView);
        initMagicIndicator(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful handling step the detail is fetched again, and RESULT_OK is passed on
        // so the screen that opened this one also learns that something changed.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            queryData();
            setResult(RESULT_OK);
        }
    }


    @Override
    public void httpCallBackListener(int responseCode, int requestCode, Object returnObj) {
        // Both detail response codes render the payload in the same way; any other code only
        // closes the dialog.
        if (responseCode == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_SS) {
            setData((RetData<WjTPTransAuditDetail>) returnObj);
        } else if (responseCode == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_ST) {
            setData((RetData<WjTPTransAuditDetail>) returnObj);
        }
        hideDialog();
    }

    private void setData(RetData<WjTPTransAuditDetail> returnObj) {
        // A null response or empty data leaves the content already on screen untouched.
        if (returnObj != null && returnObj.getData() != null) {
            WjTPTransAuditDetail d = returnObj.getData();

            // Both are cleared together so that views lists exactly the three sections added
            // below, in tab order (0 base, 1 route, 2 vehicles).
            rootLinearLayout.removeAllViews();
            views.clear();

            auditStatus = d.getAuditStatus();

            List<WjTPTransAuditDetail.BaseInfoBean> baseInfo = d.getBaseInfo();
            List<WjTPTransAuditDetail.RouteInfoBean> routeInfo = d.getRouteInfo();
            List<WjTPTransAuditDetail.CarInfoBean> carInfo = d.getCarInfo();
            if (auditStatus != null) {
                // The header image is looked up here and handed to the top view with the status
                // and record.
                topDetailView.setData(auditStatus.getStatus(), (ImageView) findViewById(R.id.topRootImg),
                        auditStatus.getRecord());
                // Status 2 gets the first label and every other status gets the second; the button
                // opens the same screen in both cases.
                fullToolbar.getRightBtn1().setMsg(
                        (2 == auditStatus.getStatus()) ? "立即审核" : "修改"
                );
            }

            // All three section containers are added even when their lists are empty, so each tab
            // always has a scroll target.
            LinearLayout baseL = new LinearLayout(activity);
            baseL.setOrientation(LinearLayout.VERTICAL);
            baseL.addView(getMargin(5));
            rootLinearLayout.addView(baseL);
            views.add(baseL);

            LinearLayout lineL = new LinearLayout(activity);
            lineL.setOrientation(LinearLayout.VERTICAL);
            lineL.addView(getTitle("运输线路"));
            wjMapView = new WjTPTransAuditMapView(activity);
            lineL.addView(wjMapView);
            rootLinearLayout.addView(lineL);
            views.add(lineL);

            LinearLayout api = new LinearLayout(activity);
            api.setOrientation(LinearLayout.VERTICAL);
            api.addView(getTitle("车辆信息(列表可左右滑动)"));
            rootLinearLayout.addView(api);
            views.add(api);

            if (!SysUtil.isListEmpty(baseInfo)) {
                for (int i = 0; i < baseInfo.size(); i++) {
                    WjTPTransAuditDetail.BaseInfoBean baseInfoBean = baseInfo.get(i);
                    String name = baseInfoBean.getName();

                    // The divider is hidden only on the last row: with three rows, i = 0 and 1
                    // show it and i = 2 does not.
                    View total = getTextView(
                            name, i + 1 != baseInfo.size(),
                            baseInfoBean.getType(), WjDataUtils.getData(baseInfoBean.getValue()));
                    baseL.addView(total);
                }
            }

            if (!SysUtil.isListEmpty(routeInfo)) {
                // Routes with an empty text or point list are skipped, so an index into lT or
                // points may differ from the same route's index in routeInfo.
                List<List<WjTPTransAuditDetail.RouteInfoBean.TextBean>> lT = new ArrayList<>();
                List<List<WjTPTransAuditDetail.RouteInfoBean.PointsBean>> points = new ArrayList<>();

                for (WjTPTransAuditDetail.RouteInfoBean routeInfoBean : routeInfo) {
                    List<WjTPTransAuditDetail.RouteInfoBean.PointsBean> p = routeInfoBean.getPoints();
                    List<WjTPTransAuditDetail.RouteInfoBean.TextBean> t = routeInfoBean.getText();
                    if (!SysUtil.isListEmpty(t)) {
                        lT.add(t);
                    }
                    if (!SysUtil.isListEmpty(p)) {
                        points.add(p);
                    }
                }
                if (!SysUtil.isListEmpty(points)) {
                    // The map receives only non-empty point lists, one per route.
                    wjMapView.setMapData(points);
                }
                if (!SysUtil.isListEmpty(lT)) {

                    // With more than one text list, a tab strip labelled 线路1, 线路2 and so on
                    // switches which route's rows appear in lDetail; a tab's id is its index into
                    // lT.
                    if (lT.size() > 1) {
                        final LinearLayout lDetail = new LinearLayout(activity);
                        lDetail.setOrientation(LinearLayout.VERTICAL);

                        List<IdName> mTabs = new ArrayList<>();
                        for (int i = 0; i < lT.size(); i++) {
                            mTabs.add(new IdName(i, "线路" + (i + 1)));
                        }
                        HorizontalBlueSelectView wjSelectLineView = new HorizontalBlueSelectView(activity);
                        wjSelectLineView.setPadding(
                                DensityUtils.dp2px(activity, 12), DensityUtils.dp2px(activity, 12),
                                0, DensityUtils.dp2px(activity, 12)
                        );
                        wjSelectLineView.setBackgroundColor(KayoUtils.getColor(R.color.white));
                        wjSelectLineView.setTab(0, mTabs, KayoUtils.getColor(R.color.windowColor),
                                new HorizontalBlueSelectView.OnTabClick() {
                                    @Override
                                    public void onTabClick(IdName tab) {
                                        // The id check keeps lT.get in range when a tab is
                                        // clicked.
                                        if (tab != null && tab.getId() < lT.size()) {
                                            List<WjTPTransAuditDetail.RouteInfoBean.TextBean> textBeans = lT.get(tab.getId());
                                            // Rows from the previously chosen route are removed
                                            // before the new route's rows are added.
                                            lDetail.removeAllViews();
                                            for (int i = 0; i < textBeans.size(); i++) {
                                                WjTPTransAuditDetail.RouteInfoBean.TextBean textBean = textBeans.get(i);

                                                View total = getTextView(
                                                        textBean.getName(), i + 1 != textBeans.size(),
                                                        textBean.getType(), WjDataUtils.getData(textBean.getValue()));
                                                lDetail.addView(total);
                                            }
                                        }
                                    }
                                });
                        lineL.addView(wjSelectLineView);
                        lineL.addView(getMargin(1));
                        lineL.addView(lDetail);
                    } else {
                        // With exactly one text list, its rows go straight under the map and no
                        // tabs are shown.
                        for (List<WjTPTransAuditDetail.RouteInfoBean.TextBean> l : lT) {
                            for (int i = 0; i < l.size(); i++) {
                                WjTPTransAuditDetail.RouteInfoBean.TextBean textBean = l.get(i);
                                String name = textBean.getName();
                                View total = getTextView(
                                        name, i + 1 != l.size(),
                                        textBean.getType(), WjDataUtils.getData(textBean.getValue()));
                                lineL.addView(total);
                            }
                        }
                    }
                }
            }

            // Without vehicle data, the vehicle section keeps only its title.
            if (!SysUtil.isListEmpty(carInfo)) {
                WjTPTransAuditExcelView wjExcelView = new WjTPTransAuditExcelView(activity);
                wjExcelView.setData(carInfo);
                api.addView(wjExcelView);
            }
        }
    }

    @Override
    public boolean slideBack() {
        return false;
    }


    @Override
    public void httpCallBackListenerError(int responseCode, int requestCode, Object returnObj) {
        // On failure only the dialog is closed, and any content already shown stays.
        hideDialog();
    }

    @Override
    public void handleMsg(Message msg) {

    }


    /**
     * The static CHANNELS array is set when the class is initialized, before this instance field,
     * so mDataList always holds the three labels.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled only by setData; an index here matches a tab index, and the list stays empty until
     * the first response arrives.
     */
    private List<View> views = new ArrayList<>();

    /**
     * The tab labels, in the same order as the sections added in setData.
     */
    private static final String[] CHANNELS = new String[]{"基本信息", "运输线路", "车辆信息"};


    private void initMagicIndicator(Activity mContext) {
        magicIndicator = (MagicIndicator) mContext.findViewById(R.id.tabIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Always three tabs, the size of CHANNELS.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView mSimplePagerTitleView = new SimplePagerTitleView(context, 12);
                mSimplePagerTitleView.setNormalColor(Color.parseColor("#191D2D"));
                mSimplePagerTitleView.setSelectedColor(Color.parseColor("#1E6FF4"));

                mSimplePagerTitleView.setText(mDataList.get(index));
                mSimplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posting waits for pending layout so getTop is current; the size check
                        // skips the scroll while views is still empty or shorter than the tab
                        // index.
                        rootScrollView.post(() -> {
                            if (!SysUtil.isListEmpty(views) && views.size() > index) {
                                rootScrollView.smoothScrollTo(0, views.get(index).getTop());
                            }
                        });
                        // The tab is highlighted at once; the scroll listener leaves it alone
                        // during this programmatic scroll because scrolling stays false without a
                        // drag.
                        magicIndicator.onPageSelected(index);
                    }
                });
                return mSimplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator mLinePagerIndicator = new LinePagerIndicator(context);
                mLinePagerIndicator.setMode(2);
                mLinePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                mLinePagerIndicator.setColors(Color.parseColor("#1E6FF4"));
                return mLinePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws the container's divider between titles only, not at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

    }

    /**
     * True from the first ACTION_MOVE until the scroll position holds still across two checks made
     * 10 ms apart; while it is true, scrolling drives the tab highlight.
     */
    private boolean scrolling;
    /**
     * Starts at -1 so the first poll never matches a scroll position that is zero or more.
     */
    private int lastY = -1;
    // Polls the scroll position until it stops changing, then clears the user-scrolling flag
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                int scrollY = rootScrollView.getScrollY();

                // Example: released at scrollY 400 while a fling continues: 400 vs -1 stores and
                // re-polls, 460 vs 400 re-polls, 460 vs 460 clears scrolling. lastY keeps 460 for
                // the next gesture.
                if (scrollY == lastY) {
                    scrolling = false;
                } else {
                    lastY = scrollY;
                    handler.sendEmptyMessageDelayed(0, 10);
                }

            }
            // Returning false lets the Handler's own handleMessage run too.
            return false;
        }
    });

    private void initScrollView() {
        rootScrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning false below lets the scroll view still handle every touch itself.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    scrolling = true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Polling starts on finger lift and carries on through any fling.
                    handler.sendMessageDelayed(handler.obtainMessage(0), 10);
                }

                return false;
            }
        });

        rootScrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {

            // A positive scroll step makes i negative, which sets scrollUp: oldy 300 and y 320
            // give i = -20.
            int i = oldy - y;
            boolean scrollUp = i < 0;

            if (scrolling) {
                // Walks adjacent section pairs (j, j+1); if no earlier pair decides, the last
                // section is selected when j reaches the end.
                for (int j = 0; j < views.size(); j++) {
                    int ph = j + 1;
                    if (ph >= views.size()) {
                        magicIndicator.onPageSelected(j);
                        break;
                    }
                    View top = views.get(j);
                    View bottom = views.get(ph);
                    boolean topB = viewVisible(top);
                    boolean bottomB = viewVisible(bottom);
                    boolean bottomSB = viewVisible(bottomView);

                    // When y grows, the first section from the top that is still visible wins.
                    if (scrollUp) {
                        if (topB) {
                            magicIndicator.onPageSelected(j);
                            break;
                        } else if (bottomB) {
                            magicIndicator.onPageSelected(ph);
                            break;
                        }
                    } else {
                        // When y shrinks, a position under 100 px selects the first tab, a visible
                        // bottomView selects the last, and otherwise the lower section of the
                        // first pair with a visible part wins.
                        if (y < 100) {
                            magicIndicator.onPageSelected(0);
                            break;
                        } else if (bottomSB) {
                            magicIndicator.onPageSelected(views.size() - 1);
                            break;
                        } else if (bottomB) {
                            magicIndicator.onPageSelected(ph);
                            break;
                        } else if (topB) {
                            magicIndicator.onPageSelected(j);
                            break;
                        }
                    }
                }
            }
        });
    }

    //判断View是否显示在ScrollView里
    private boolean viewVisible(View view) {
        // getLocalVisibleRect overwrites the rect and returns true when any part of the view is
        // not clipped away.
        Rect scrollBounds = new Rect();
        rootScrollView.getHitRect(scrollBounds);
        return view.getLocalVisibleRect(scrollBounds);
    }

    /**
     * Type 102 builds a stacked title-above-message row; every other type goes to TitleMsgAllView
     * with a 47 dp minimum height and that type. Both use the same padding, sizes and colours.
     */
    private View getTextView(String k, boolean showLine, int viewType, String v) {
        int dp47 = DensityUtils.dp2px(activity, 47);
        int dp16 = DensityUtils.dp2px(activity, 16);

        if (viewType == 102) {
            TitleMsgVerticalView re = new TitleMsgVerticalView(activity);
            re.setBackgroundColor(KayoUtils.getColor(R.color.white));
            re.setPadding(dp16, 0, dp16, 0);
            re.setTitle(k);
            re.setShowLine(showLine);
            re.getTitleView().setTextSize(14F);
            re.getMsgView().setTextSize(14F);
            re.getTitleView().setTextColor(Color.parseColor("#191D2D"));
            re.getMsgView().setTextColor(Color.parseColor("#575961"));
            re.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
            re.setMsg(WjDataUtils.getData(v));
            return re;
        }

        TitleMsgAllView wjTitleMsgAllView = new TitleMsgAllView(activity);
        wjTitleMsgAllView.setBackgroundColor(KayoUtils.getColor(R.color.white));
        wjTitleMsgAllView.setMiniH(dp47);
        wjTitleMsgAllView.setShowType(viewType, showLine);
        wjTitleMsgAllView.setPadding(dp16, 0, dp16, 0);
        wjTitleMsgAllView.setTitle(k);
        wjTitleMsgAllView.getTitleView().setTextSize(14F);
        wjTitleMsgAllView.getMsgView().setTextSize(14F);
        wjTitleMsgAllView.getTitleView().setTextColor(Color.parseColor("#191D2D"));
        wjTitleMsgAllView.getMsgView().setTextColor(Color.parseColor("#575961"));
        wjTitleMsgAllView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
        wjTitleMsgAllView.setMsg(WjDataUtils.getData(v));
        return wjTitleMsgAllView;
    }

    /**
     * The argument goes straight into LayoutParams as the height, and the spacer is filled with
     * the window colour so sections look separated.
     */
    private View getMargin(int dp) {
        View line = new View(activity);
        ViewGroup.LayoutParams lineLayPar = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp);
        line.setLayoutParams(lineLayPar);
        line.setBackgroundColor(KayoUtils.getColor(R.color.windowColor));
        int dp16 = DensityUtils.dp2px(activity, 16);
        return line;
    }

    /**
     * Section heading in the accent colour, with more padding above than below so it sits close to
     * its rows.
     */
    private View getTitle(String k) {
        TextView title = new TextView(activity);
        title.setText(k);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#1E6FF4"));
        title.setTextSize(12F);
        int dp16 = DensityUtils.dp2px(activity, 16);
        int dp18 = DensityUtils.dp2px(activity, 18);
        title.setPadding(dp16, dp18, DensityUtils.dp2px(activity, 12),
                DensityUtils.dp2px(activity, 8));
        return title;
    }
}
