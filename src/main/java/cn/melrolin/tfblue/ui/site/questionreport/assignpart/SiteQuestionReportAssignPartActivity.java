/*
 * Lets a user dispatch a reported site question to one or more departments and tag it with a
 * question type. onCreate requires a SiteQuestionReport in the intent, builds the views and
 * requests the assignment detail. That response supplies the department and type choices plus the
 * address, images and description to show. Tapping the department or type row opens a
 * CheckDataDialog whose callback stores the selection in selectPart or selectType. The submit
 * button sends both, and a successful put sets RESULT_OK and finishes, which the calling flow
 * screen answers by closing itself too.
 */
package cn.melrolin.tfblue.ui.site.questionreport.assignpart;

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
 * 问题上报 分派部门
 */

public class SiteQuestionReportAssignPartActivity extends BaseActivity implements View.OnClickListener {


    private SiteQuestionReport intentData;
    private KayoBtn btn;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteQuestionReportAssignPartActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_question_report_assign_part);
        ViewUtils.initToolBarZJZC(activity, "分派", true, false);
        // Unlike the flow screen, there is no link fallback here: without a SiteQuestionReport the
        // screen shows an error toast and finishes before any view or query is set up.
        Object intentObj = IntentUtils.getIntentData(activity);
        if (intentObj instanceof SiteQuestionReport) {
            intentData = (SiteQuestionReport) intentObj;
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
            return;
        }
        initView();
        queryData();
    }

    /**
     * Raw image paths from the response; they are turned into displayable addresses only when the
     * image row is tapped.
     */
    private List<String> imgList;

    /**
     * The lists are created here, before queryData runs, because the response handler clears and
     * fills them.
     */
    private void initView() {
        imgList = new ArrayList<>();
        departmentList = new ArrayList<>();
        questionTypeList = new ArrayList<>();
        questionType = (TitleMsgAllView) findViewById(R.id.questionType);
        questionPart = (TitleMsgAllView) findViewById(R.id.questionPart);
        address = (TitleMsgAllView) findViewById(R.id.address);
        img = (TitleMsgAllView) findViewById(R.id.img);
        reason = (TitleMsgAllView) findViewById(R.id.reason);
        btn = (KayoBtn) findViewById(R.id.btn);
        btn.setText("分派");
        img.setShowType(5, false);
        btn.setOnClickListener(this);
        questionType.setOnClickListener(this);
        questionPart.setOnClickListener(this);
        img.setOnClickListener(this);
    }

    private void queryData() {
        DialogUtils.showProgressDialog(activity);
        HttpQueryUtils.share().queryDustReport.getSiteReportAssignPartDetail(intentData.getId(), this);
    }

    /**
     * Rows filled from the detail response; questionType and questionPart also display the current
     * selections.
     */
    TitleMsgAllView questionType;
    TitleMsgAllView questionPart;
    TitleMsgAllView address;
    TitleMsgAllView img;
    TitleMsgAllView reason;

    //所有的部门信息
    private List<IdName> departmentList;
    //所有的问题类型
    private List<IdName> questionTypeList;

    @Override
    public void httpCallBackListener(int httpConfig, int httpCode, Object object) {
        switch (httpConfig) {
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_DETAIL:
                RetData retData = (RetData) object;
                SiteQuestionAssignData data = (SiteQuestionAssignData) retData.getData();
                SiteQuestionAssignData.Question t = data.getQuestion();
                //所有的部门信息
                departmentList.clear();
                //所有的问题类型
                questionTypeList.clear();
                // The clear calls above make a repeated response replace the choices instead of
                // appending to them; if the server sends no departments or types, the dialogs open
                // with no items.
                if (!SysUtil.isListEmpty(data.getDepartments())) {
                    departmentList.addAll(data.getDepartments());
                }
                if (!SysUtil.isListEmpty(data.getQuestion_type())) {
                    questionTypeList.addAll(data.getQuestion_type());
                }
                imgList.clear();
                if (t != null) {
                    address.setMsg(t.address);
                    if (!SysUtil.isListEmpty(t.image)) {
                        imgList.addAll(t.image);
                    }
                    // Builds a comma-joined string with a trailing comma, so paths a.jpg and b.jpg
                    // give a.jpg,b.jpg, for the image row; an empty image list gives an empty
                    // string.
                    String imgAddress = "";
                    if (!SysUtil.isListEmpty(t.image)) {
                        for (String s : t.image) {
                            imgAddress = imgAddress + s + ",";
                        }
                    }
                    img.setMsg(imgAddress);
                    reason.setMsg(t.description);
                }
                hideDialog();
                break;
            // Response to the submit in onClick: the caller receives RESULT_OK and finishes as
            // well.
            case PlatformDefine.MSG_GET_SITE_QUESTION_REPORT_ASSIGN_PART_PUT:
                ToastUtils.showOnceLong(activity, "操作成功");
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int httpConfig, int httpCode, Object object) {
        hideDialog();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.questionType:
                if (KayoUtils.isFirstClick()) {
                    showQuestionTypeDialog();
                }
                break;
            case R.id.questionPart:
                if (KayoUtils.isFirstClick()) {
                    showQuestionPartDialog();
                }
                break;
            //提交
            case R.id.btn:
                if (KayoUtils.isFirstClick()) {
                    // The checks run in order, departments first and then the question type, so a
                    // user missing both sees only the department prompt. Department ids are
                    // collected in the order of the selection list.
                    if (SysUtil.isListEmpty(selectPart)) {
                        ToastUtils.showOnceLong(activity, "请选择分派部门");
                        return;
                    }
                    List<Integer> pars = new ArrayList<>();
                    for (IdName idName : selectPart) {
                        pars.add(idName.getId());
                    }
                    if (selectType == null) {
                        ToastUtils.showOnceLong(activity, "请选择问题类型");
                        return;
                    }
                    DialogUtils.showProgressDialog(activity);
                    HttpQueryUtils.share().queryDustReport.getSiteReportAssignPartPut(intentData.getId(), pars, selectType.getId(), this);
                }
                break;
            case R.id.img:
                if (KayoUtils.isFirstClick()) {
                    // Each stored path goes through KayoUtils.getImgAddress before
                    // FileUtils.showBigImg displays the whole list.
                    if (imgList != null) {
                        List<String> adds = new ArrayList<>();
                        for (String add : imgList) {
                            adds.add(KayoUtils.getImgAddress(add));
                        }
                        FileUtils.showBigImg(activity, adds);
                    }

                }
        }
    }

    //已选择的部门
    private List<IdName> selectPart;

    /**
     * Builds one dialog item per department, pre-checked from that department's own checked flag,
     * and opens a multi-choice dialog. The callback stores the returned list in selectPart, resets
     * every department's flag, then re-checks those whose id matches a returned item and lists
     * their names one per line. For example, choosing departments 2 and 3 out of 1, 2 and 3 checks
     * only those two and shows their names on two lines.
     */
    private void showQuestionPartDialog() {
        List<CheckDataDialogItem<IdName>> data = new ArrayList<>();
        if (!SysUtil.isListEmpty(departmentList)) {
            for (IdName d : departmentList) {
                CheckDataDialogItem<IdName> dd = new CheckDataDialogItem<>();
                dd.setChecked(d.isChecked());
                dd.setData(d);
                dd.setName(d.getName());
                data.add(dd);
            }
        }
        CheckDataDialog<IdName> dialog = new CheckDataDialog<>();
        dialog.show(activity, "请选择部门", false, data, new CheckDataDialog.CheckDataDialogMultCallBack<IdName>() {
            @Override
            public void onCallBack(List<IdName> idNameList) {
                StringBuilder stringBuilder = new StringBuilder();
                // With an empty selection the row shows the prompt text, and selectPart becomes
                // empty, which the submit check then rejects.
                if (SysUtil.isListEmpty(idNameList)) {
                    stringBuilder.append("请选择部门");
                }
                selectPart = idNameList;
                for (IdName i : departmentList) {
                    i.setChecked(false);
                }
                int index = 0;
                for (IdName idName : idNameList) {
                    stringBuilder.append(idName.getName());
                    if (index != idNameList.size() - 1) {
                        stringBuilder.append("\n");
                    }
                    index++;
                    for (IdName i : departmentList) {
                        if (i.getId() == idName.getId()) {
                            i.setChecked(true);
                        }
                    }
                }
                questionPart.setMsg(stringBuilder.toString());
            }

        });
    }



    //已选择的问题类型
    private IdName selectType;

    /**
     * Single-choice counterpart of the department dialog: the chosen item becomes selectType, only
     * the type with the same id keeps its checked flag, and its name is shown in the questionType
     * row. Cancelling keeps the previous selection.
     */
    private void showQuestionTypeDialog() {
        List<CheckDataDialogItem<IdName>> data = new ArrayList<>();
        if (!SysUtil.isListEmpty(questionTypeList)) {
            for (IdName d : questionTypeList) {
                CheckDataDialogItem<IdName> dd = new CheckDataDialogItem<>();
                dd.setChecked(d.isChecked());
                dd.setData(d);
                dd.setName(d.getName());
                data.add(dd);
            }
        }

        CheckDataDialog<IdName> dialog = new CheckDataDialog<>();
        dialog.show(activity, "请选择问题类型", false, data, new CheckDataDialog.CheckDataDialogCallBack<IdName>() {

            @Override
            public void onCallBack(IdName idName) {
                selectType = idName;
                for (IdName i : questionTypeList) {
                    IdName newIdName = new IdName();
                    newIdName.setId(i.getId());
                    newIdName.setName(i.getName());
                    if (i.getId() == idName.getId()) {
                        i.setChecked(true);
                        //问题类型
                        questionType.setMsg(i.getName());
                    } else {
                        i.setChecked(false);
                    }
                }
            }

            @Override
            public void onCallCancel() {

            }
        });
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
