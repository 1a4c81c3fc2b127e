/*
 * Shows an audit item's detail, built at runtime from a server reply. onCreate checks the intent's
 * DataBean, binds the two container views and starts one detail request behind a progress dialog.
 * httpCallBackListener rebuilds rootLinearLayout from the reply: base info rows first, then route
 * rows, with a getMargin strip before each section and every row made by getTextView. With more
 * than one route, a tab bar chooses which route's rows fill a shared container; a single route is
 * laid out inline.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgVerticalView;
import cn.melrolin.tfblue.ui.comon.widget.now.MyScrollview;
import cn.melrolin.tfblue.ui.comon.widget.wj.statistics.HorizontalBlueSelectView;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditData;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditTempDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class WjTransAuditTempDetailActivity extends BaseActivity {
    private MyScrollview rootScrollView;
    private LinearLayout rootLinearLayout;

    /**
     * Only the item's id is used, as the key for the detail query.
     */
    private WjTPTransAuditData.DataBean intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjTransAuditTempDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_trans_audit_temp_detail);

        Object object = IntentUtils.getIntentData(activity);
        // A missing or wrongly typed extra shows an error dialog that finishes on confirm;
        // returning here skips initView and queryData, so no request is sent.
        if (object == null || !(object instanceof WjTPTransAuditData.DataBean)) {
            DialogUtils.showErrorDialog(activity, "数据错误",
                    "点击登陆退出此页面", new DialogUtils.DialogOKListener() {
                        @Override
                        public void positive() {
                            WjTransAuditTempDetailActivity.this.finish();
                        }
                    });
            return;
        }

        intentData = (WjTPTransAuditData.DataBean) object;
        initView(activity);
        queryData();
    }

    private void initView(Activity activity) {
        rootScrollView = activity.findViewById(R.id.rootScrollView);
        rootLinearLayout = activity.findViewById(R.id.rootLinearLayout);
    }

    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        // The fixed first argument 2 and the item id select the detail; the reply comes back to
        // httpCallBackListener as MSG_WJ_SI_TRANS_AUDIT_DETAIL_TEMP.
        HttpQueryUtils.share().queryWjTrashTransAudit.getTransAuditDetail(2, intentData.getId(), this);
    }

    @Override
    public void httpCallBackListener(int type, int position, Object object) {
        if (type == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_TEMP) {
            RetData retData = (RetData) object;
            if (retData != null && retData.getData() != null) {
                // Clears earlier content so a repeated reply replaces the rows instead of
                // appending below them.
                rootLinearLayout.removeAllViews();

                List<WjTPTransAuditTempDetail.BaseInfoBean> baseInfo = ((WjTPTransAuditTempDetail) retData.getData()).getBaseInfo();
                final List<List<WjTPTransAuditTempDetail.RouteInfoBean>> routeInfo = ((WjTPTransAuditTempDetail) retData.getData()).getRouteInfo();

                if (!SysUtil.isListEmpty(baseInfo)) {
                    rootLinearLayout.addView(getMargin(10));
                    int index = 0;
                    for (WjTPTransAuditTempDetail.BaseInfoBean info : baseInfo) {
                        // index counts from 1, so the divider flag index != size is false only for
                        // the last row; with three rows the flags are true, true, false.
                        index += 1;
                        // Base info values are the only ones in which the literal two characters
                        // slash and n become real line breaks; route values are shown unchanged.
                        View textView = getTextView(info.getName(), index != baseInfo.size(), info.getType(),
                                WjDataUtils.getData(info.getValue()).replace("/n", "\n"));
                        rootLinearLayout.addView(textView);
                    }
                }
                if (!SysUtil.isListEmpty(routeInfo)) {
                    rootLinearLayout.addView(getMargin(10));
                    if (routeInfo.size() > 1) {
                        //多条线路时用标签切换显示
                        final LinearLayout mapLinesRoot = new LinearLayout(activity);
                        mapLinesRoot.setOrientation(LinearLayout.VERTICAL);

                        // Tab ids are route indexes from 0 while labels count from 1, so three
                        // routes give ids 0, 1, 2 with labels ending in 1, 2, 3; onTabClick uses
                        // the id directly as the index into routeInfo.
                        List<IdName> lines = new ArrayList<>();
                        for (int i = 0; i < routeInfo.size(); i++) {
                            lines.add(new IdName(i, "线路" + (i + 1)));
                        }
                        HorizontalBlueSelectView selectTab = new HorizontalBlueSelectView(activity);
                        selectTab.setPadding(DensityUtils.dp2px(activity, 12),
                                DensityUtils.dp2px(activity, 12), 0, DensityUtils.dp2px(activity, 12));
                        selectTab.setBackgroundColor(KayoUtils.getColor(R.color.white));
                        selectTab.setTab(0, lines, KayoUtils.getColor(R.color.windowColor), new HorizontalBlueSelectView.OnTabClick() {
                            @Override
                            public void onTabClick(IdName now) {
                                // Ignores a null tab or an id outside routeInfo, which would
                                // otherwise throw from get.
                                if (now == null || now.getId() >= routeInfo.size()) {
                                    return;
                                }
                                List<WjTPTransAuditTempDetail.RouteInfoBean> list = routeInfo.get(now.getId());
                                // Each click replaces the container's rows with those of the
                                // chosen route, so only one route is shown at a time.
                                mapLinesRoot.removeAllViews();
                                int index = 0;
                                for (WjTPTransAuditTempDetail.RouteInfoBean info : list) {
                                    index += 1;
                                    View textView = getTextView(info.getName(), index != list.size(), info.getType(),
                                            WjDataUtils.getData(info.getValue()));
                                    mapLinesRoot.addView(textView);
                                }
                            }
                        });
                        // Added in this order: tab bar, a 1 pixel separator, then the container
                        // that tab clicks fill.
                        rootLinearLayout.addView(selectTab);
                        rootLinearLayout.addView(getMargin(1));
                        rootLinearLayout.addView(mapLinesRoot);
                    } else {
                        //单个线路
                        for (List<WjTPTransAuditTempDetail.RouteInfoBean> infoBeans : routeInfo) {
                            // routeInfo has one list here, since it is neither empty nor larger
                            // than one, so the outer loop runs once and adds its rows straight to
                            // rootLinearLayout.
                            int index = 0;
                            for (WjTPTransAuditTempDetail.RouteInfoBean info : infoBeans) {
                                index += 1;
                                View textView = getTextView(info.getName(), index != infoBeans.size(), info.getType(),
                                        WjDataUtils.getData(info.getValue()));
                                rootLinearLayout.addView(textView);
                            }
                        }
                    }
                }
            }
        }
        // Hides the progress dialog for every reply type, also when the reply or its data is null
        // and nothing is drawn.
        hideDialog();
    }

    @Override
    public void httpCallBackListenerError(int type, int position, Object object) {
        hideDialog();
    }

    /**
     * Builds one title and message row: type 102 gets a TitleMsgVerticalView, every other type a
     * TitleMsgAllView that also receives the type through setShowType and a minimum height of 47
     * dp; both get 16 dp side padding, text size 14 and a bold title.
     */
    private View getTextView(String title, boolean isShowLine, int type, String msg) {
        int miniH = DensityUtils.dp2px(activity, 47);
        int padding = DensityUtils.dp2px(activity, 16);

        if (type == 102) {
            TitleMsgVerticalView view = new TitleMsgVerticalView(activity);
            view.setBackgroundColor(KayoUtils.getColor(R.color.white));
            view.setPadding(padding, 0, padding, 0);
            view.setTitle(title);
            view.setShowLine(isShowLine);

            view.getTitleView().setTextSize(14);
            view.getMsgView().setTextSize(14);

            view.getTitleView().setTextColor(Color.parseColor("#191D2D"));
            view.getMsgView().setTextColor(Color.parseColor("#575961"));
            view.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);

            view.setMsg(WjDataUtils.getData(msg));
            return view;

        } else {
            TitleMsgAllView view = new TitleMsgAllView(activity);
            view.setBackgroundColor(KayoUtils.getColor(R.color.white));
            view.setMiniH(miniH);
            view.setShowType(type, isShowLine);
            view.setPadding(padding, 0, padding, 0);
            view.setTitle(title);

            view.getTitleView().setTextSize(14);
            view.getMsgView().setTextSize(14);

            view.getTitleView().setTextColor(Color.parseColor("#191D2D"));
            view.getMsgView().setTextColor(Color.parseColor("#575961"));
            view.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);

            view.setMsg(WjDataUtils.getData(msg));
            return view;
        }
    }

    private View getMargin(int height) {
        View view = new View(activity);
        // height goes straight into LayoutParams, so it is in pixels, not dp: getMargin(10) gives
        // a 10 pixel strip in the window color.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        view.setBackgroundColor(KayoUtils.getColor(R.color.windowColor));
        DensityUtils.dp2px(activity, 16);
        return view;
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
