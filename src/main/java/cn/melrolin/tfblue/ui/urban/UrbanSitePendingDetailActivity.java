/*
 * Shows the details of one pending site check. It reads a UrbanSitePendingData from the launching
 * intent and requests the check detail by department id and id behind a progress dialog; wrong
 * intent data shows a toast and closes the screen. httpCallBackListener fills the fixed area,
 * site-name and address rows, then appends rows for the alarm header, each alarm item's time and
 * value, and the current handling department. The assign button opens UrbanAssignCheck2Activity
 * with the loaded instance, and a RESULT_OK from there is passed back to this screen's caller
 * before it closes.
 */
package cn.melrolin.tfblue.ui.urban;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.widget.common.flowshow.TitleMsgAllView;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.urban.UrbanSitePendingData;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingAlarm;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingAlarmItem;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingCheck;
import com.sellatra.commonlib.bean.urban.pendingcheck.UrbanSitePendingInstance;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DensityUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.util.List;

public class UrbanSitePendingDetailActivity extends BaseActivity implements View.OnClickListener {
    
    private UrbanSitePendingData intentData;
    private LinearLayout rootView;
    private TitleMsgAllView area, instance, address;
    /**
     * Set from the detail response and handed to the assign screen; it stays null until a response
     * carrying an instance arrives.
     */
    private UrbanSitePendingInstance instanceData;
    
    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APUrbanSitePendingDetailActivity);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_site_pending_detail);
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);
        initView();
        Object dataObject = IntentUtils.getIntentData(activity);
        // instanceof is also false for null, so a missing extra takes the error branch too.
        if (dataObject instanceof UrbanSitePendingData) {
            intentData = (UrbanSitePendingData) dataObject;
            DialogUtils.showProgressDialog(activity);
            // Passing this routes the answer to httpCallBackListener or httpCallBackListenerError
            // below.
            HttpQueryUtils.share().queryDustCheck.getUrbanSiteCheckDetail(intentData.getDepartment_id(), intentData.getId(), this);
        } else {
            ToastUtils.showOnceLong(activity, "数据错误");
            finish();
        }
        
        
    }
    
    private RoundLayout assignBtn;
    
    private void initView() {
        rootView = findViewById(R.id.rootView);
        area = findViewById(R.id.area);
        instance = findViewById(R.id.instance);
        address = findViewById(R.id.address);
        
        assignBtn = findViewById(R.id.assignBtn);
        assignBtn.setOnClickListener(this);
    }
    
    
    @Override
    public void httpCallBackListener(int definedId, int eventId, Object object) {
        // Handles only the detail request; the progress dialog is hidden at the end of this branch
        // whether or not the response held data.
        if (definedId == PlatformDefine.MSG_GET_URBAN_SITE_CHECK_DETAIL) {
            RetData retData = (RetData) object;
            if (retData != null && retData.getData() != null) {
                
                UrbanSitePendingCheck urbanSitePendingCheck = (UrbanSitePendingCheck) retData.getData();
                UrbanSitePendingAlarm urbanSitePendingAlarm = urbanSitePendingCheck.getAlarm();
                
                
                // The local variable has the same name as its type, so calls through that name in
                // this block are instance calls on the response object.
                UrbanSitePendingInstance UrbanSitePendingInstance = urbanSitePendingCheck.getInstance();
                
                instanceData = UrbanSitePendingInstance;
                
                if (UrbanSitePendingInstance != null) {
                    area.setMsg(UrbanSitePendingInstance.getArea_name());
                    // The row title is the department name with "名称" appended, so a department
                    // name X gives the title "X名称".
                    instance.setTitle(instanceData.getDepartment_name() + "名称");
                    instance.setMsg(instanceData.getName());
                    address.setMsg(instanceData.getAddress());
                    
                }
                
                // Alarm rows are appended to rootView after the fixed rows in this order: a bold
                // header of name and level, two rows per alarm item, then the department row.
                if (urbanSitePendingAlarm != null) {
                    //-----标题---------
                    TitleMsgAllView alarmTTTTT = new TitleMsgAllView(activity);
                    alarmTTTTT.setTitle(urbanSitePendingAlarm.getAlarm_name());
                    alarmTTTTT.setMsg(urbanSitePendingAlarm.getAlarm_level_name());
                    
                    alarmTTTTT.getTitleView().setTextSize(14);
                    // The 100dp title width lines up the titles of all appended rows.
                    alarmTTTTT.getTitleView().setWidth(DensityUtils.dp2px(activity, 100));
                    alarmTTTTT.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);//字体变粗
                    rootView.addView(alarmTTTTT);
                    // ------标题---------
                    
                    
                    //--- 告警内容 --------
                    if (!SysUtil.isListEmpty(urbanSitePendingAlarm.getList())) {
                        List<UrbanSitePendingAlarmItem> alarmList = urbanSitePendingAlarm.getList();
                        for (UrbanSitePendingAlarmItem per : alarmList) {
                            
                            // The value row's suffix depends on the alarm name: "扬尘告警" gives
                            // "PM10", "车辆告警" gives "车牌", and any other name gives "值". For
                            // example, item "A" under "扬尘告警" yields the rows "A时间" and "APM10".
                            String spell = "值";
                            if (SysUtil.equals(urbanSitePendingAlarm.getAlarm_name(), "扬尘告警")) {
                                spell = "PM10";
                            } else if (SysUtil.equals(urbanSitePendingAlarm.getAlarm_name(), "车辆告警")) {
                                spell = "车牌";
                            }
                            
                            TitleMsgAllView msgAllView = new TitleMsgAllView(activity);
                            msgAllView.setTitle(per.getName() + "时间");
                            msgAllView.setMsg(per.getTime());
                            msgAllView.getTitleView().setTextSize(14);
                            msgAllView.getTitleView().setWidth(DensityUtils.dp2px(activity, 100));
                            rootView.addView(msgAllView);
                            
                            
                            TitleMsgAllView msgAllViewTT1 = new TitleMsgAllView(activity);
                            msgAllViewTT1.setTitle(per.getName() + spell);
                            msgAllViewTT1.setMsg(per.getValue());
                            msgAllViewTT1.getTitleView().setTextSize(14);
                            msgAllViewTT1.getTitleView().setWidth(DensityUtils.dp2px(activity, 100));
                            rootView.addView(msgAllViewTT1);
                        }
                        //----- 告警内容 --------
                    }
                    
                    // The department row is added only when a non-empty name came back.
                    if (!SysUtil.isStrEmpty(urbanSitePendingAlarm.getCurrent_department_name())) {
                        TitleMsgAllView alarmTTTTTB = new TitleMsgAllView(activity);
                        alarmTTTTTB.setTitle("当前处理部门");
                        alarmTTTTTB.setMsg(urbanSitePendingAlarm.getCurrent_department_name());
                        
                        alarmTTTTTB.getTitleView().setTextSize(14);
                        alarmTTTTTB.getTitleView().setWidth(DensityUtils.dp2px(activity, 100));
                        alarmTTTTTB.getTitleView().setTypeface(Typeface.DEFAULT_BOLD);//字体变粗
                        rootView.addView(alarmTTTTTB);
                    }
                }
            }
            hideDialog();
        }
    }
    
    
    @Override
    public void httpCallBackListenerError(int definedId, int errorId, Object object) {
        // A failed request only hides the dialog; the screen stays open with its rows empty.
        hideDialog();
    }
    
    @Override
    public void handleMsg(Message msg) {
    
    }
    
    @Override
    public boolean slideBack() {
        return true;
    }
    
    @Override
    public void onClick(View v) {
        // Only assignBtn registers this listener, so no id check is done. instanceData is passed
        // as it stands, null until a detail response with an instance has arrived.
        IntentUtils.startActivityFroResult(activity, UrbanAssignCheck2Activity.class, 998, instanceData, null);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful assignment closes this detail screen as well and reports RESULT_OK to
        // whoever opened it.
        if (requestCode == 998 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
