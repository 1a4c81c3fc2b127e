/*
 * Lists driver appeal forms filtered by an appeal status, which the user picks with a radio group.
 * The title and the visibility of the first status button depend on KayoUtils.userTransDriver().
 * The starting status comes from an IdName in the intent, or from the user role when there is
 * none. The adapter asks for pages through queryDataList, which calls queryData, and each response
 * goes back to the adapter through dealMoreData. Changing the status or pulling to refresh reloads
 * through that same adapter path.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.adapter.wj.driver.RecycleDriverFormAppealAdapter;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.wj.form.DriverFormAppealData;
import com.sellatra.commonlib.bean.wj.form.DriverFormAppealHttpData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class WjDriverAppealActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener {
    private IdName intentData;
    private ImageView noData;
    private RecyclerView recycler;
    private RecycleDriverFormAppealAdapter appealAdapter;
    private List<DriverFormAppealData> appealDataList = new ArrayList<>();
    /**
     * Status id sent with every list request; it is -1 only until initBtn picks a status, which
     * happens before the first load.
     */
    private int appealType = -1;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.WJ_SSSH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_driver_appeal);

        ViewUtils.initToolBarZJZC(activity, KayoUtils.userTransDriver() ? "我的申诉" : "审核申诉", true, false);

        // A missing or non-IdName intent object is allowed; initBtn then picks the status from the
        // user role.
        Object object = IntentUtils.getIntentData(activity);
        if (null != object && object instanceof IdName) {
            intentData = (IdName) object;
        }

        // This id comes from the com.sellatra.ocr resources; setNoData checks for null in case the
        // layout lacks it.
        noData = findViewById(com.sellatra.ocr.R.id.noData);
        recycler = findViewById(R.id.recycler);
        // The adapter handles paging and the empty-state check; these overrides send its requests
        // back to this activity.
        appealAdapter = new RecycleDriverFormAppealAdapter(activity, appealDataList) {
            @Override
            protected void queryDataList() {
                WjDriverAppealActivity.this.queryData();
            }

            @Override
            protected void adapterSetNoData() {
                WjDriverAppealActivity.this.setNoData();
            }
        };
        ViewUtils.initRecycleView(recycler, appealAdapter, true);

        initRefreshView(this);
        initBtn();

        appealAdapter.dealWithPush(recycler);
        // Runs after initBtn, so the first request carries a chosen status rather than -1.
        appealAdapter.queryDataList(true);
    }

    private void setNoData() {
        if (null != noData) {
            // The empty state follows the shared list that the adapter fills.
            noData.setVisibility(SysUtil.isListEmpty(appealDataList) ? View.VISIBLE : View.GONE);
        }
    }

    private void initBtn() {
        RadioGroup radioGroup = findViewById(R.id.btnRoot);
        RadioButton btn1 = findViewById(R.id.appealBtn1);
        // The first status button shows only when userTransDriver() returns true.
        btn1.setVisibility(KayoUtils.userTransDriver() ? View.VISIBLE : View.GONE);

        if (null != intentData) {
            // An intent id equal to one of the four statuses selects that button; any other id
            // falls back to the first status.
            if (intentData.getId() == WjFormStatusEnum.AppealStatus.Appeaable.getId()) {
                radioGroup.check(R.id.appealBtn1);
                appealType = WjFormStatusEnum.AppealStatus.Appeaable.getId();
            } else if (intentData.getId() == WjFormStatusEnum.AppealStatus.Appealing.getId()) {
                radioGroup.check(R.id.appealBtn2);
                appealType = WjFormStatusEnum.AppealStatus.Appealing.getId();
            } else if (intentData.getId() == WjFormStatusEnum.AppealStatus.AppealOk.getId()) {
                radioGroup.check(R.id.appealBtn3);
                appealType = WjFormStatusEnum.AppealStatus.AppealOk.getId();
            } else if (intentData.getId() == WjFormStatusEnum.AppealStatus.AppealFail.getId()) {
                radioGroup.check(R.id.appealBtn4);
                appealType = WjFormStatusEnum.AppealStatus.AppealFail.getId();
            } else {
                radioGroup.check(R.id.appealBtn1);
                appealType = WjFormStatusEnum.AppealStatus.Appeaable.getId();
            }
        } else {
            // Without intent data the first status is used when userTransDriver() is true,
            // otherwise the second.
            if (KayoUtils.userTransDriver()) {
                radioGroup.check(R.id.appealBtn1);
                appealType = WjFormStatusEnum.AppealStatus.Appeaable.getId();
            } else {
                radioGroup.check(R.id.appealBtn2);
                appealType = WjFormStatusEnum.AppealStatus.Appealing.getId();
            }
        }
        // The listener is attached after the initial check, so that check does not fire
        // onCheckedChanged and start a second query.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int checkedRadioButtonId = group.getCheckedRadioButtonId();

        // Maps the checked button to its status; any other id falls back to the first status.
        if (checkedRadioButtonId == R.id.appealBtn1) {
            appealType = WjFormStatusEnum.AppealStatus.Appeaable.getId();
        } else if (checkedRadioButtonId == R.id.appealBtn2) {
            appealType = WjFormStatusEnum.AppealStatus.Appealing.getId();
        } else if (checkedRadioButtonId == R.id.appealBtn3) {
            appealType = WjFormStatusEnum.AppealStatus.AppealOk.getId();
        } else if (checkedRadioButtonId == R.id.appealBtn4) {
            appealType = WjFormStatusEnum.AppealStatus.AppealFail.getId();
        } else {
            appealType = WjFormStatusEnum.AppealStatus.Appeaable.getId();
        }
        // Reloads the list for the newly chosen status.
        appealAdapter.queryDataList(true);
    }

    private void queryData() {
        // Each page request shows the progress dialog; both callbacks hide it again.
        DialogUtils.showProgressDialog(activity);
        // Page position and page size come from the adapter, which tracks paging.
        HttpQueryUtils.share().queryWjTrashForm.getFormAppealList(appealType, appealAdapter.logPagePosition, appealAdapter.taskPageSize, this);
    }

    @Override
    public void httpCallBackListener(int what, int isFromCache, Object object) {
        // A null wrapper or null payload skips the adapter update but still hides the dialog with
        // true.
        if (what == PlatformDefine.MSG_WJ_DO_FORM_APPEAL_LIST) {
            RetData retData = (RetData) object;
            if (null != retData) {
                DriverFormAppealHttpData httpData = (DriverFormAppealHttpData) retData.getData();
                if (null != httpData) {
                    List<DriverFormAppealData> datas = httpData.getData();
                    appealAdapter.dealMoreData(datas);
                }
            }
            hideDialog(true);
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int isFromCache, Object object) {
        // A failed request hides the dialog with false, where the success path passes true.
        hideDialog(false);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current status through the same adapter call as the first
        // load.
        appealAdapter.queryDataList(true);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
