/*
 * Shows the detail of one driver record whose status selects either the wf or the sg variant.
 * onCreate requires a DriverWfsg.DataBean in the intent, styles the toolbar by its status and then
 * starts the detail query with a progress dialog. The HTTP callback rebuilds the page from the
 * response, a list of groups of IdName rows, adding a gap view before each group and one
 * title/value row per item. The progress dialog is hidden on success for this request and on any
 * error.
 */
package cn.melrolin.tfblue.ui.wj.driver;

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
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverWfsg;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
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

import java.util.List;

public class WjDriverWfsgDetailActivity extends BaseActivity {
    private FullToolbarView fullToolbar;
    /**
     * Record passed in through the intent; its id and status drive both the query and the toolbar
     * styling.
     */
    private DriverWfsg.DataBean intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverWfsgDetailActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_driver_wfsg_detail);
        BaseViewUtils.transparentStatusBar(activity);
        Object intentData11 = IntentUtils.getIntentData(activity);
        // Any other intent payload shows an error dialog and returns before initView and
        // queryData, so no request is sent.
        if (null != intentData11 && intentData11 instanceof DriverWfsg.DataBean) {
            intentData = (DriverWfsg.DataBean) intentData11;
        } else {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确定退出次页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
            return;
        }
        initView();
        queryData();
    }

    /**
     * The activity passes itself as the listener, so the result arrives in httpCallBackListener
     * under MSG_WJ_DRIVER_WFSG_LIST_DETAIL.
     */
    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashForm.getWfsgListDetail(intentData.getId(),
                intentData.getStatus(),
                WjDriverWfsgDetailActivity.this);
    }

    private void initView() {
        fullToolbar = findViewById(R.id.fullToolbar);
        rootView = findViewById(R.id.rootLinearLayout);
        // Only the wf and sg statuses set a title and gradient; any other status leaves the
        // toolbar as the layout defines it.
        if (WjFormStatusEnum.WfsgStatus.wf.getId() == intentData.getStatus()) {
            fullToolbar.getTitle().setText(WjFormStatusEnum.WfsgStatus.wf.getMsg() + "详情");
            fullToolbar.setBgColor(Color.parseColor("#FF9416"), Color.parseColor("#FFC916"));
        } else if (WjFormStatusEnum.WfsgStatus.sg.getId() == intentData.getStatus()) {
            fullToolbar.getTitle().setText(WjFormStatusEnum.WfsgStatus.sg.getMsg() + "详情");
            fullToolbar.setBgColor(Color.parseColor("#FF3C3D"), Color.parseColor("#FF6A4D"));
        }
    }


    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }


    private LinearLayout rootView;

    @Override
    public void httpCallBackListener(int httpWhat, int what, Object obj) {
        // Only this request is handled, and only its branch hides the progress dialog.
        if (httpWhat == PlatformDefine.MSG_WJ_DRIVER_WFSG_LIST_DETAIL) {
            RetData data = (RetData) obj;
            if (null != data) {
                // The response is a list of groups; each group is a list of IdName rows.
                List<List<IdName>> tmpList = (List<List<IdName>>) data.getData();
                // Clears earlier rows so that a repeated response replaces the content rather than
                // appending to it.
                rootView.removeAllViews();
                if (!SysUtil.isListEmpty(tmpList)) {
                    for (List<IdName> list : tmpList) {
                        if (!SysUtil.isListEmpty(list)) {
                            // A 10-pixel gap separates groups; empty groups add neither gap nor
                            // rows.
                            rootView.addView(getMargin(10));
                            int position = 0;
                            for (IdName idName : list) {
                                // position is 1-based, so every row except the last in its group
                                // shows a divider. A group of 3 rows draws dividers under rows 1
                                // and 2.
                                position++;
                                rootView.addView(getTextView(idName.getName(), position != list.size(), idName.getType(), idName.getValue()));
                            }
                        }
                    }
                }

            }
            hideDialog();
        }
    }

    @Override
    public void httpCallBackListenerError(int httpWhat, int what, Object obj) {
        hideDialog();
    }

    /**
     * Builds one row. Type 102 uses the vertical title/value view; every other type uses
     * TitleMsgAllView, which takes the type through setShowType and a 47dp minimum height. Both
     * use 16dp side padding, 14sp text, a bold title and the value formatted by
     * WjDataUtils.getData.
     */
    private View getTextView(String title, boolean isShowLine, int type, String value) {
        int mh = DensityUtils.dp2px(activity, 47);
        int leftPadding = DensityUtils.dp2px(activity, 16);
        if (type == 102) {
            TitleMsgVerticalView verticalView = new TitleMsgVerticalView(activity);
            verticalView.setBackgroundColor(KayoUtils.getColor(R.color.white));
            verticalView.setPadding(leftPadding, 0, leftPadding, 0);
            verticalView.setTitle(title);
            verticalView.setShowLine(isShowLine);
            verticalView.getTitleView().setTextSize(14f);
            verticalView.getMsgView().setTextSize(14f);
            verticalView.getTitleView().setTextColor(Color.parseColor("#191D2D"));
            verticalView.getMsgView().setTextColor(Color.parseColor("#575961"));
            verticalView.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);

            String data = WjDataUtils.getData(value);
            verticalView.setMsg(data);
            return verticalView;
        } else {
            TitleMsgAllView view = new TitleMsgAllView(activity);
            view.setBackgroundColor(KayoUtils.getColor(R.color.white));
            view.setMiniH(mh);
            view.setShowType(type, isShowLine);
            view.setPadding(leftPadding, 0, leftPadding, 0);
            view.setTitle(title);
            view.getTitleView().setTextSize(14f);
            view.getMsgView().setTextSize(14f);
            view.getTitleView().setTextColor(Color.parseColor("#191D2D"));
            view.getMsgView().setTextColor(Color.parseColor("#575961"));
            view.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);
            view.setMsg(WjDataUtils.getData(value));
            return view;
        }
    }

    private View getMargin(int h) {
        View view = new View(activity);
        // h goes straight into the layout params, so it is in pixels, not dp.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        view.setBackgroundColor(KayoUtils.getColor(R.color.windowColor));
        int leftPadding = DensityUtils.dp2px(activity, 16);
        return view;
    }
}
