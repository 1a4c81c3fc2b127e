/*
 * Shows a review-status header. After inflation, setData maps a status index to an icon and a
 * message and fills in the detail text. Once the text has been laid out, a button appears only if
 * that text is cut off with an ellipsis. Tapping the button opens a dialog with the full detail
 * text, so setData must be called before the button is of any use. Each setData call returns the
 * view, so calls can be chained.
 */
package cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;

public class WjTPTransAuditTopDetailView extends LinearLayout {

    /**
     * Kept so the click listener set up in initView can open the dialog with this view's context.
     */
    private Context context;
    private TextView dealType, dealTypeDetail;
    private LinearLayout dealTypeDetailBtn;

    public WjTPTransAuditTopDetailView(Context context) {
        super(context);
        initView(context, null);
    }

    public WjTPTransAuditTopDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public WjTPTransAuditTopDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public WjTPTransAuditTopDetailView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;


        // Inflating with attachToRoot true adds the layout's children to this view, so rootView is
        // this view itself, and the three findViewById calls look inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.wj_widget_trans_audit_detail_top, this, true);
        dealType = rootView.findViewById(R.id.dealType);
        dealTypeDetail = rootView.findViewById(R.id.dealTypeDetail);
        dealTypeDetailBtn = rootView.findViewById(R.id.dealTypeDetailBtn);

        dealTypeDetailBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shows the full, trimmed detail text, which the single-line view may
                // have cut short. The positive callback below adds nothing beyond what DialogUtils
                // does on confirm.
                DialogUtils.showDialog(context, false, true,
                        "审核详情", "" + dealTypeDetail.getText().toString().trim(), "确定", "取消", new DialogUtils.DialogOKListener() {
                            @Override
                            public void positive() {

                            }
                        });
            }
        });
    }

    /**
     * 设置View数据
     */
    public WjTPTransAuditTopDetailView setData(int dealTypeIndex, ImageView img, String msg) {
        // Index 4 picks the approved icon and message, and 3 picks the rejected pair. Any other
        // value, such as 0 or 7, falls to the pending pair.
        int imgResId = -1;
        String msgStr = "";
        if (4 == dealTypeIndex) {
            imgResId = R.drawable.wj_tp_trans_audit_detail_top_ok;
            msgStr = "审核已通过";
        } else if (3 == dealTypeIndex) {
            imgResId = R.drawable.wj_tp_trans_audit_detail_top_nok;
            msgStr = "审核不通过";
        } else {
            imgResId = R.drawable.wj_tp_trans_audit_detail_top_pending;
            msgStr = "你还没有进行审核";
        }

        // The icon view is optional. Passing null updates only the texts.
        if (img != null) {
            img.setImageResource(imgResId);
        }
        dealType.setText(msgStr);
        dealTypeDetail.setText(WjDataUtils.getData(msg));
        // The detail is shown only for states 3 and 4. INVISIBLE rather than GONE keeps its space
        // in the layout.
        dealTypeDetail.setVisibility(3 == dealTypeIndex || 4 == dealTypeIndex ? VISIBLE : INVISIBLE);
        // An empty message hides the detail even when the state is 3 or 4. For example, setData(4,
        // img, "") leaves it invisible.
        if (SysUtil.isStrEmpty(msg)) {
            dealTypeDetail.setVisibility(View.INVISIBLE);
        }

        // Posted so it runs after the text has been laid out, when getLayout reflects the measured
        // lines. A positive ellipsis count on the last line means the text was cut off, so the
        // button is shown. Otherwise the button is removed with GONE.
        dealTypeDetail.post(() -> {
            final int ellipsisCount = dealTypeDetail.getLayout().getEllipsisCount(dealTypeDetail.getLineCount() - 1);
            final int offset = dealTypeDetail.getLayout().getEllipsisCount(dealTypeDetail.getLineCount() - 1);
            dealTypeDetailBtn.setVisibility(ellipsisCount > 0 ? VISIBLE : GONE);
        });
        return WjTPTransAuditTopDetailView.this;
    }
}
