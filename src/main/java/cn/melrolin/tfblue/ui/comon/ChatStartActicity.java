/*
 * Shows a pass/fail summary for the CheckStartData passed in the launching intent, and closes at
 * once when that data is missing or of another type. setData sizes the outer container to fit a
 * header plus one row per config item. It fills in the overall title and status, then adds one
 * TitleMsgAllView row per item. A check_pass value of "1" counts as a pass at both levels. The
 * HTTP and message callbacks required by BaseActivity do nothing here.
 */
package cn.melrolin.tfblue.ui.comon;

import android.os.Bundle;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.CheckStartData;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.List;

public class ChatStartActicity extends BaseActivity {


    private CheckStartData intentData;

    private TextView title, status;
    private LinearLayout rootView, rootSubView;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APChatStartActicity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_start_acticity);
        // instanceof also rejects null, so both missing and wrongly typed intent data lead to
        // finish() before any view is touched.
        Object intentData = IntentUtils.getIntentData(activity);
        if (intentData != null && intentData instanceof CheckStartData) {
            this.intentData = (CheckStartData) intentData;
            initView();
            setData();
        } else {
            finish();
        }
    }

    private void setData() {
        List<CheckStartData.Item> check_config = intentData.getCheck_config();
        try {
            // Clearing the rows first makes a repeated setData rebuild the list instead of
            // appending duplicate rows.
            rootSubView.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a null or empty check_config, the title, status and rows are all left as the layout
        // defines them.
        if (!SysUtil.isListEmpty(check_config)) {
            // The height is a 164dp header plus 36dp per row. For example, 3 items give 164 + 3 ×
            // 36 = 272dp, converted to pixels for the current density.
            int size = DensityUtils.dp2px(activity, 164.0F) + DensityUtils.dp2px(activity, 36.0F) * check_config.size();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size);
            rootView.setLayoutParams(layoutParams);

            String name = intentData.getName();
            title.setText(name);
            // The overall result uses green for pass and red for fail, while item rows below use
            // gray for pass and red for fail.
            boolean pass = SysUtil.equals(intentData.getCheck_pass(), "1");
            status.setText(pass ? "合格" : "不合格");
            status.setTextColor(pass ? KayoUtils.getColor(R.color.color_green) : KayoUtils.getColor(R.color.color_red));

            int index = 0;
            for (CheckStartData.Item item :
                    check_config) {
                boolean itemCheck = SysUtil.equals(item.getCheck_pass(), "1");
                TitleMsgAllView titleMsgAllView = new TitleMsgAllView(activity);
                titleMsgAllView.setMsgColor(itemCheck ? KayoUtils.getColor(R.color.color_gray) : KayoUtils.getColor(R.color.color_red));
                titleMsgAllView.setMsg(itemCheck ? "合格" : "不合格");
                // Fixing the title width at 150dp lines up the pass/fail text in every row.
                titleMsgAllView.getTitleView().setWidth(DensityUtils.dp2px(activity, 150.0F));
                // i holds the value before the increment, so it is the 0-based position of the
                // current item. Only the row at size - 1 gets false as the second argument to
                // setShowType.
                int i = index++;
                if (i == check_config.size() - 1) {
                    titleMsgAllView.setShowType(0, false);
                } else {
                    titleMsgAllView.setShowType(0, true);
                }
                titleMsgAllView.setTitle(item.getName());

                // Each row is 36dp tall, the same figure used in the container height above, so
                // the rows fill the space reserved for them.
                ViewGroup.LayoutParams layoutParamsChild = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(activity, 36.0F));
                titleMsgAllView.setLayoutParams(layoutParamsChild);
                rootSubView.addView(titleMsgAllView);
            }
        }
    }

    /**
     * Only index 0 updates the overall status label; any other index does nothing.
     */
    private void setStatus(int index, boolean pass) {
        if (index == 0) {
            status.setText(pass ? "合格" : "不合格");
            status.setTextColor(KayoUtils.getColor(pass ? R.color.color_green : R.color.color_red));
        }
    }

    @Override
    public void handleMsg(Message paramMessage) {

    }

    @Override
    public void httpCallBackListener(int order, int ret, Object obj) {

    }

    @Override
    public void httpCallBackListenerError(int order, int ret, Object obj) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        status = (TextView) findViewById(R.id.status);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        rootSubView = (LinearLayout) findViewById(R.id.rootSubView);
    }

    private void queryStart() {
        // Queries with an empty argument and ignores callbacks for any other order code.
        HttpQueryUtils.share().queryRTC.getCallQueryStart("", new HttpUtil.setOnHttpCallBackListener() {
            @Override
            public void onHttpCallBackListener(int order, int ret, Object obj) {
                if (order == PlatformDefine.MSG_GET_QUERY_START) {
                    try {
                        // runOnUiThread is used because the dialog and finish() must run on the
                        // main thread; if scheduling throws, the catch finishes the activity
                        // anyway.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On success a dialog is shown and the activity closes only when
                                // its positive button is pressed. Any other ret closes the
                                // activity at once.
                                if (ret == 0) {
                                    DialogUtils.showErrorDialog(activity, "提示", "打分", new DialogUtils.DialogOKListener() {
                                        @Override
                                        public void positive() {
                                            finish();
                                        }
                                    });
                                } else {
                                    finish();
                                }

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }


                }
            }
        });


    }
}
