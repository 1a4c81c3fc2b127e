/*
 * Lets the user record a decision on the audit item passed in through the intent. onCreate checks
 * the item, fills the top detail view and preselects a choice from the item's status. The submit
 * button checks the input before dealData sends the request. The reply arrives in
 * httpCallBackListener: either of the two deal reply types shows the message, sets RESULT_OK and
 * finishes, while an error only closes the progress dialog. The click handler and dealData both
 * read intentData, which is set only on the valid-intent path.
 */
package cn.melrolin.tfblue.ui.wj.traffic_police;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.wj.trans_audit.WjTPTransAuditTopDetailView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.trans.WjTPTransAuditDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.BaseViewUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

public class WjTransAuditDetailDealActivity extends BaseActivity {
    private WjTPTransAuditTopDetailView topDetailView;
    private RadioGroup rgRoot;
    private RadioButton rb1;
    private RadioButton rb2;
    private EditText reason;
    private Button submit;

    /**
     * Set only after the intent check in onCreate passes; it stays null when the error dialog path
     * returns early.
     */
    private WjTPTransAuditDetail.AuditStatusBean intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjTransAuditDetailDealActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_trans_audit_detail_deal);
        BaseViewUtils.transparentStatusBar(activity);

        Object object = IntentUtils.getIntentData(activity);
        // Null or any other type shows an error dialog that finishes the activity on confirm;
        // returning here leaves the view fields unset and attaches no submit listener.
        if (object == null || !(object instanceof WjTPTransAuditDetail.AuditStatusBean)) {
            DialogUtils.showErrorDialog(activity, "数据错误",
                    "点击登陆退出此页面", new DialogUtils.DialogOKListener() {
                        @Override
                        public void positive() {
                            WjTransAuditDetailDealActivity.this.finish();
                        }
                    });
            return;
        }

        intentData = (WjTPTransAuditDetail.AuditStatusBean) object;
        topDetailView = findViewById(R.id.topDetailView);
        topDetailView.setData(intentData.getStatus(), findViewById(R.id.topRootImg), intentData.getRecord());

        rgRoot = findViewById(R.id.rgRoot);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        reason = findViewById(R.id.reason);
        submit = findViewById(R.id.submit);

        // Prefills an earlier decision: status 4 checks rb1 and status 3 checks rb2, and both also
        // put the record text into the reason field; any other status leaves both unchecked so the
        // user must choose.
        int status = intentData.getStatus();
        if (4 == status) {
            rb1.setChecked(true);
            reason.setText(intentData.getRecord());
        } else if (3 == status) {
            rb2.setChecked(true);
            reason.setText(intentData.getRecord());
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rb1.isChecked() && !rb2.isChecked()) {
                    ToastUtils.showOnceShort(activity, "请选择审核意见");
                    return;
                }
                String reasonValue = reason.getText().toString().trim();
                // A reason is required only when rb2 is chosen; with rb1 an empty trimmed string
                // is sent as is.
                if (rb2.isChecked() && SysUtil.isStrEmpty(reasonValue)) {
                    ToastUtils.showOnceShort(activity, "请输入审核意见");
                    return;
                }
                dealData(reasonValue);
            }
        });
    }

    private void dealData(String reason) {
        DialogUtils.showProgressDialog(activity);
        // The checked state of rb1 becomes the boolean decision argument, so choosing rb2 sends
        // false; this activity receives the reply as the listener.
        HttpQueryUtils.share().queryWjTrashTransAudit.dealTransAudit(intentData.isBoolSs(), intentData.getDinas_plan_id(),
                rb1.isChecked(), reason, this);
    }

    @Override
    public void httpCallBackListener(int type, int position, Object object) {
        if (type == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_SS) {
            goBack(object);
        } else if (type == PlatformDefine.MSG_WJ_SI_TRANS_AUDIT_DETAIL_DEAL_ST) {
            goBack(object);
        }
        // Runs for every reply type and closes the progress dialog opened in dealData, even after
        // goBack has called finish.
        hideDialog();
    }

    private void goBack(Object object) {
        RetData retData = (RetData) object;
        String msg = retData.getMsg();
        ToastUtils.showOnceLong(activity, WjDataUtils.getData(msg, "操作成功"));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void httpCallBackListenerError(int type, int position, Object object) {
        hideDialog();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
