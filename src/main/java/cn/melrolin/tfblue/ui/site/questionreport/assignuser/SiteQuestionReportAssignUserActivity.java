/*
 * Screen for choosing an assignee for a site question report and submitting that choice. onCreate
 * takes a SiteQuestionReport from the intent, builds the views and then requests the assignment
 * detail. The detail callback fills the candidate user list, the image paths, the address and the
 * reason text. Tapping the user field opens a single-choice dialog built from that list, and its
 * callback stores selectUser. The button sends the report id and the chosen user id, and a
 * successful reply returns RESULT_OK and closes the screen.
 */
package cn.melrolin.tfblue.ui.site.questionreport.assignuser;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.KayoBtn;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.IdName;
import com.sellatra.commonlib.bean.common.ShowImgData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionAssignData;
import com.sellatra.commonlib.bean.site.questionreport.SiteQuestionReport;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目问题上报 详情 指派
 */
public class SiteQuestionReportAssignUserActivity extends BaseActivity implements View.OnClickListener {



    /**
     * Supplies the screen's tracking data, built from its TFBAuthEnum entry.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteQuestionReportAssignUserActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_question_report_assign_user);
        ViewUtils.initToolBarZJZC(activity, "指派", true, false);
        // initView must run before queryData, because the detail callback writes into the lists
        // and views that initView creates. A missing or wrongly typed payload ends the screen
        // before any request is sent.
        Object object = IntentUtils.getIntentData(activity);
        if (object instanceof SiteQuestionReport) {
            //存在数据
            intentData = (SiteQuestionReport) object;
            initView();
            queryData();
        } else {
            //数据错误
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
    }

    /**
     * Set once in onCreate; its id keys both the detail query and the submit request.
     */
    private SiteQuestionReport intentData;
    private TitleMsgAllView questionUser;
    TitleMsgAllView address;
    TitleMsgAllView img;
    TitleMsgAllView reason;

    private KayoBtn btn;

    /**
     * Created in initView, then cleared and refilled on each detail response.
     */
    private List<String> imgList;
    private List<IdName> userList;

    private void initView() {
        imgList = new ArrayList<>();
        userList = new ArrayList<>();

        questionUser = findViewById(R.id.questionUser);
        address = findViewById(R.id.address);
        img = findViewById(R.id.img);
        reason = findViewById(R.id.reason);

        btn = findViewById(R.id.btn);
        btn.setText("指派");

        // All three clickable views share one listener and are told apart by view id in onClick.
        img.setOnClickListener(this);
        btn.setOnClickListener(this);
        questionUser.setOnClickListener(this);
    }

    private void queryData() {
        // The progress dialog shown here is closed by hideDialog in the detail branch of the
        // success callback or in the error callback.
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteReportAssignUserDetail(intentData.getId(), this);
    }


    @Override
    public void httpCallBackListener(int responseType, int dataCode, Object dataObj) {
        // 8254: assign detail loaded, 8255: assignment submitted
        if (responseType == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_DETAIL) {
            // This unchecked cast relies on the response type matching the detail request.
            RetData<SiteQuestionAssignData> retData = (RetData<SiteQuestionAssignData>) dataObj;

            SiteQuestionAssignData data = retData.getData();
            SiteQuestionAssignData.Question question = data.getQuestion();

            // Clearing first means a repeated load replaces the users instead of adding
            // duplicates; a null or empty users field leaves the list empty.
            userList.clear();
            if (!SysUtil.isListEmpty(data.getUsers())) {
                userList.addAll(data.getUsers());
            }

            imgList.clear();
            // When question is null, address and reason keep their current text and imgList stays
            // empty.
            if (question != null) {
                address.setMsg(question.address);
                if (!SysUtil.isListEmpty(question.image)) {
                    imgList.addAll(question.image);
                }
                reason.setMsg(question.description);
            }


            hideDialog();
        } else if (responseType == PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_USER_PUT) {
            // On a successful submit, RESULT_OK lets the caller know the assignment went through.
            ToastUtils.showOnceLong(activity, "操作成功");
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void httpCallBackListenerError(int responseType, int dataCode, Object dataObj) {
        // Any failure, including a failed submit, only closes the progress dialog, so the screen
        // stays open and the user can retry.
        hideDialog();
    }



    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.questionUser:
                // A tap is acted on only when KayoUtils.isFirstClick returns true.
                if (KayoUtils.isFirstClick()) {
                    showQuestionUserDialog();
                }
                break;
            case R.id.img:
                if (KayoUtils.isFirstClick() && imgList != null) {
                    // Each stored path is turned into a ShowImgData URL through getImgAddress; an
                    // empty imgList passes zero items to the viewer.
                    List<ShowImgData> showImgList = new ArrayList<>();
                    for (String item : imgList) {
                        item = KayoUtils.getImgAddress(item);
                        ShowImgData dt = new ShowImgData();
                        dt.setUrl(item);
                        showImgList.add(dt);
                    }

                    FileUtils.showBigImgUrlPath(activity, showImgList);
                }
                break;

            case R.id.btn:
                // Submitting is blocked until the dialog callback has set selectUser.
                if (selectUser == null) {
                    ToastUtils.showOnceLong(activity, "请选择指派人员");
                    return;
                }
                DialogUtils.showProgressDialog(activity);
                // The reply arrives in the submit branch of httpCallBackListener.
                HttpQueryUtils.share().queryDustReport.getSiteReportAssignUserPut(intentData.getId(), selectUser.getId(), this);
                break;

        }
    }

    @Override
    public boolean slideBack() {
        return true;
    }


    private void showQuestionUserDialog() {
        // Each item wraps its IdName and copies its checked flag, so the dialog shows the last
        // choice as checked.
        List<CheckDataDialogItem<IdName>> dataList = new ArrayList<>();
        if (!SysUtil.isListEmpty(userList)) {
            for (IdName it : userList) {
                CheckDataDialogItem<IdName> item = new CheckDataDialogItem<>();
                item.setChecked(it.isChecked());
                item.setData(it);
                item.setName(it.getName());
                dataList.add(item);
            }
        }

        new CheckDataDialog<IdName>().show(activity, "请选择人员", false, dataList, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {
            @Override
            public void onCallBack(IdName checkedValue) {
                // Entries whose id matches the chosen one are checked, the rest are unchecked, and
                // the matching name is shown in questionUser. For example, with ids 3 and 5,
                // choosing 5 checks 5, unchecks 3 and displays the name of 5.
                selectUser = checkedValue;

                for (IdName it : userList) {
                    IdName item = new IdName();
                    item.setId(it.getId());
                    item.setName(it.getName());

                    if (it.getId() == checkedValue.getId()) {
                        it.setChecked(true);
                        questionUser.setMsg(it.getName());
                    } else {
                        it.setChecked(false);
                    }

                }
            }

            @Override
            public void onCallCancel() {

            }
        });

    }


    /**
     * Stays null until a user is chosen in the dialog.
     */
    private IdName selectUser;


}
