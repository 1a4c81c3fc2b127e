/*
 * Displays the base information of a form that arrives in the intent: the discharge, transport and
 * disposal units, plus the ticket issuer, driver and receiver contacts. onCreate sets the layout
 * and toolbar, binds the text views in initView, reads the FormDataDetail from the intent, then
 * fills the views in setBaseInfo. setBaseInfo writes to views that initView found, so it must come
 * after it. Nothing is fetched from the server, so the HTTP callbacks stay empty.
 */
package cn.melrolin.tfblue.ui.site;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.form.FormDataDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.widget.common.RoundLayout;

/**
 * 完善表单-基础信息
 */
public class SiteFormBaseInfoActivity extends BaseActivity {
    /**
     * Returns the TEST entry of TFBAuthEnum.
     */
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }
    /**
     * Read once in onCreate; when it is null, setBaseInfo leaves every field as laid out.
     */
    private FormDataDetail intentData;
    //条形码,填单类型
    AppCompatTextView formNo, formType;
    // 排放单位
    AppCompatTextView formPFDW, formPFZ, formPFYXQ;//单位，许可证，有效期
    //运输单位
    AppCompatTextView formYSDW, formYSZ, formYSYXQ;




    // 处置单位
    AppCompatTextView formCZDW, formCZDD, formCZFS;// 单位，地点，方式

    // 开单员
    AppCompatTextView formKDY, formKDYDH;//开单员,开单员电话
    // 司机
    AppCompatTextView formSJXM, formSJDH;//司机姓名，司机电话

    // 收单员
    AppCompatTextView formSDY, formSDYDH;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_form_base_info);
        // The toolbar is shown with an empty title.
        ViewUtils.initToolBarZJZC(activity,"",true,true);
        initView();
        // The intent is expected to carry a FormDataDetail; a null value is handled in
        // setBaseInfo.
        intentData = (FormDataDetail) IntentUtils.getIntentData(activity);
        setBaseInfo();
    }
    private void initView() {
        RoundLayout formBaseInfoTitle = findViewById(R.id.formBaseInfoTitle);
        RelativeLayout formBaseInfoRoot = findViewById(R.id.formBaseInfoRoot);
        ImageView formBaseInfoIcon = findViewById(R.id.formBaseInfoIcon);
        formNo = findViewById(R.id.formNo);
        formType = findViewById(R.id.formType);
        // 排放单位
        formPFDW = findViewById(R.id.formPFDW);//单位，许可证，有效期
        formPFZ = findViewById(R.id.formPFZ);
        formPFYXQ = findViewById(R.id.formPFYXQ);
        //运输单位
        formYSDW = findViewById(R.id.formYSDW);
        formYSZ = findViewById(R.id.formYSZ);
        formYSYXQ = findViewById(R.id.formYSYXQ);
        // 处置单位
        formCZDW= findViewById(R.id.formCZDW);// 处置单位，地点，方式
        formCZDD= findViewById(R.id.formCZDD);// 处置单位，地点，方式
        formCZFS= findViewById(R.id.formCZFS);// 处置单位，地点，方式
        // 开单员
        formKDY = findViewById(R.id.formKDY);//开单员
        formKDYDH = findViewById(R.id.formKDYDH);//开单员电话
        // 司机
        formSJXM = findViewById(R.id.formSJXM); // 司机姓名
        formSJDH = findViewById(R.id.formSJDH); // 司机电话
        // 收单员
        formSDY = findViewById(R.id.formSDY); // 收单员
        formSDYDH = findViewById(R.id.formSDYDH); // 收单员电话

    }

    // 显示FormDataDetail中的基础信息
    private void setBaseInfo() {


        // With no base info, every field keeps the layout's default text.
        if (intentData == null || intentData.getBase_info() == null) {
            return;
        }
        FormDataDetail.BaseInfo baseInfo = intentData.getBase_info() ;

        // Each of the six sections may be null on its own. A null section leaves its views
        // untouched, while an empty field in a present section shows 无, e.g. a driver with a name
        // but no phone shows the name and 无.
        FormDataDetail.BaseInfoItme discharge = baseInfo.getDischarge();// 排放单位
        FormDataDetail.BaseInfoItme tran = baseInfo.getTran();// 运输单位
        FormDataDetail.BaseInfoItme deal = baseInfo.getDeal();// 处置单位
        FormDataDetail.BaseInfoItme open_ticket_user = baseInfo.getOpen_ticket_user();// 开单员
        FormDataDetail.BaseInfoItme driver = baseInfo.getDriver();// 司机
        FormDataDetail.BaseInfoItme confirm_ticket_user = baseInfo.getConfirm_ticket_user();// 收单员
        // 排放单位
        if (discharge != null) {
            // Discharge and transport sections both show name, permit and permit validity.
            formPFDW.setText(SysUtil.isStrEmpty(discharge.getName()) ? "无" : discharge.getName());// 单位
            formPFZ.setText(SysUtil.isStrEmpty(discharge.getCertify()) ? "无" : discharge.getCertify());// 许可证
            formPFYXQ.setText(SysUtil.isStrEmpty(discharge.getActive_time()) ? "无" : discharge.getActive_time());// 许可证-有效期
        }

        // 运输单位
        if (tran != null) {
            formYSDW.setText(SysUtil.isStrEmpty(tran.getName()) ? "无" : tran.getName());// 单位
            formYSZ.setText(SysUtil.isStrEmpty(tran.getCertify()) ? "无" : tran.getCertify());// 许可证
            formYSYXQ.setText(SysUtil.isStrEmpty(tran.getActive_time()) ? "无" : tran.getActive_time());// 许可证-有效期
        }
        // 处置单位
        if (deal != null) {
            // The disposal section shows address and type in place of the permit pair.
            formCZDW.setText(SysUtil.isStrEmpty(deal.getName()) ? "无" : deal.getName());// 单位
            formCZDD.setText(SysUtil.isStrEmpty(deal.getAddress()) ? "无" : deal.getAddress());// 地点
            formCZFS.setText(SysUtil.isStrEmpty(deal.getType()) ? "无" : deal.getType());// 方式
        }
        // 开单员
        if (open_ticket_user != null) {
            // Contact sections (issuer, driver, receiver) show only a name and a telephone number.
            formKDY.setText(SysUtil.isStrEmpty(open_ticket_user.getName()) ? "无" : open_ticket_user.getName());// 开单员
            formKDYDH.setText(SysUtil.isStrEmpty(open_ticket_user.getTelephone()) ? "无" : open_ticket_user.getTelephone());// 电话
        }
        // 司机
        if (driver != null) {
            formSJXM.setText(SysUtil.isStrEmpty(driver.getName()) ? "无" : driver.getName());// 司机
            formSJDH.setText(SysUtil.isStrEmpty(driver.getTelephone()) ? "无" : driver.getTelephone());// 电话
        }

        // 收单员
        if (confirm_ticket_user != null) {
            formSDY.setText(SysUtil.isStrEmpty(confirm_ticket_user.getName()) ? "无" : confirm_ticket_user.getName());// 收单员
            formSDYDH.setText(SysUtil.isStrEmpty(confirm_ticket_user.getTelephone()) ? "无" : confirm_ticket_user.getTelephone());// 电话
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    /**
     * No request is sent from this screen, so there is no reply to handle.
     */
    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {

    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {

    }
}
