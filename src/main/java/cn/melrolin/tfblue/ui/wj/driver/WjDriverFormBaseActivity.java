/*
 * Displays the base information of one driver form as read-only rows: start point, emission and
 * transport numbers with their time ranges, destination, driver and acquirer with phones. The
 * DriverFormDetail arrives as intent data in onCreate. initView binds the twelve TitleMsgAllView
 * rows and fills them from the detail's base_info. The activity sends no requests, so its callback
 * methods are empty.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.os.Bundle;
import android.os.Message;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.wj.form.DriverFormDetail;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.TimeUtils;
import com.sellatra.commonlib.util.WjDataUtils;

public class WjDriverFormBaseActivity extends BaseActivity {

    /**
     * Null when the intent carries no DriverFormDetail; the rows are then left as the layout
     * defines them.
     */
    private DriverFormDetail intentData;
    private TitleMsgAllView formStartAddress;
    private TitleMsgAllView formDC;
    private TitleMsgAllView formDCTime;
    private TitleMsgAllView formTE;
    private TitleMsgAllView formTENo;
    private TitleMsgAllView formTENoTime;
    private TitleMsgAllView formEndAddressName;
    private TitleMsgAllView formEndAddress;
    private TitleMsgAllView formDriver;
    private TitleMsgAllView formDriverPhone;
    private TitleMsgAllView formCR;
    private TitleMsgAllView formCRPhone;

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Reports TFBAuthEnum.TEST as this screen's tracking entry.
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_driver_form_base);
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        Object obj = IntentUtils.getIntentData(activity);
        // Any other intent payload is ignored and the screen stays open with empty rows, unlike
        // the audit screen, which closes on bad data.
        if (obj != null && obj instanceof DriverFormDetail) {
            intentData = (DriverFormDetail) obj;
        }
        initView();
    }

    private void initView() {
        formStartAddress = findViewById(R.id.formStartAddress);
        formDC = findViewById(R.id.formDC);
        formDCTime = findViewById(R.id.formDCTime);
        formTE = findViewById(R.id.formTE);
        formTENo = findViewById(R.id.formTENo);
        formTENoTime = findViewById(R.id.formTENoTime);
        formEndAddressName = findViewById(R.id.formEndAddressName);
        formEndAddress = findViewById(R.id.formEndAddress);
        formDriver = findViewById(R.id.formDriver);
        formDriverPhone = findViewById(R.id.formDriverPhone);
        formCR = findViewById(R.id.formCR);
        formCRPhone = findViewById(R.id.formCRPhone);
        // Both the detail and its base_info must be present; if either is missing, no row is
        // filled.
        if (intentData != null) {
            DriverFormDetail.BaseInfo baseInfo = intentData.getBase_info();
            if (baseInfo != null) {
                // Plain text rows pass each value through WjDataUtils.getData before setMsg.
                formStartAddress.setMsg(WjDataUtils.getData(baseInfo.getStart_name()));
                formDC.setMsg(WjDataUtils.getData(baseInfo.getEmission_num()));
                // Each time range is two times, each formatted on its own by
                // TimeUtils.getTimeShort and joined by " - ", giving for example "start - end".
                formDCTime.setMsg(TimeUtils.getTimeShort(baseInfo.getEmission_start_time()) + " - " + TimeUtils.getTimeShort(baseInfo.getEmission_end_time()));
                formTE.setMsg(WjDataUtils.getData(baseInfo.getTransport_name()));
                formTENo.setMsg(WjDataUtils.getData(baseInfo.getTransport_num()));
                // The transport number's time range uses the same start-and-end format as the
                // emission range.
                formTENoTime.setMsg(TimeUtils.getTimeShort(baseInfo.getTransport_start_time()) + " - " + TimeUtils.getTimeShort(baseInfo.getTransport_end_time()));
                formEndAddressName.setMsg(WjDataUtils.getData(baseInfo.getEnd_name()));
                formEndAddress.setMsg(WjDataUtils.getData(baseInfo.getEnd_address()));
                formDriver.setMsg(WjDataUtils.getData(baseInfo.getDriver_name()));
                formDriverPhone.setMsg(WjDataUtils.getData(baseInfo.getDriver_phone()));
                formCR.setMsg(WjDataUtils.getData(baseInfo.getAcquirer_name()));
                formCRPhone.setMsg(WjDataUtils.getData(baseInfo.getAcquirer_phone()));
            }
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    /**
     * This screen makes no request, so the HTTP callbacks have nothing to handle.
     */
    @Override
    public void httpCallBackListener(int what, int stastus, Object objreturn) {

    }

    @Override
    public void httpCallBackListenerError(int what, int statusfanhui, Object objreturn) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }
}
