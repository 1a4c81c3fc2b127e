/*
 * Receives a driver form at a work site: the user scans a code, the scanned car number fetches the
 * form's end info, and the OK button submits it. onCreate first resolves the work site from the
 * locally stored UserInfoInstance list, asking the user to pick one when none is checked, and then
 * opens BarCodeActivity. onActivityResult checks the scan, getForm makes sure a good location fix
 * exists, and queryForm requests the end info. Replies come back through httpCallBackListener
 * keyed by message id. The selected site's instance and department ids are sent with the submit.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.service.KeyService;
import cn.melrolin.tfblue.ui.aTrashOld.BarCodeActivity;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialog;
import cn.melrolin.tfblue.util.dialog.checkdatadialog.CheckDataDialogItem;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.bean.wj.form.DriverFormEndInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.DLog;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.WjDataUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

public class WjDriverFormOrcActivity extends BaseActivity implements KeyService.setOnLocationListener, View.OnClickListener {

    private TextView carNo;
    private TextView address;
    private TextView time;
    private TextView driver;
    private TextView trash;
    private TextView count;
    private Button okBtn;
    /**
     * Last good fix; onLocationListener stores only fixes whose isOk is true, and getForm skips a
     * new lookup when one is present.
     */
    LocationData locationData;
    int position;
    /**
     * Car number from the scan, saved by queryForm and sent again by the OK button; it stays null
     * until queryForm has run.
     */
    String carNoStr;
    private List<UserInfoInstance> instanceList;
    /**
     * The checked work site, taken from the database at startup or from the pick dialog; its ids
     * go into doFormEnd.
     */
    private UserInfoInstance selectInstance;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWjDriverFormOrcActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wj_activity_driver_form_orc);
        ViewUtils.initToolBarZJZC(activity, "", true, false);
        // Its result is stored by onLocationListener, which getForm checks before asking for a fix
        // again; nothing is requested while keyServiceIF is null.
        getLocation();
        initView();
        // Sites come from the local userInfoInstance table; an empty list ends in an error dialog
        // that closes the page.
        instanceList = taskDB.userInfoInstanceTable.loadData();
        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                // The loop does not break, so if several entries are checked, the last one becomes
                // the selection.
                if (instance.isChecked()) {
                    selectInstance = instance;
                }
            }
            if (selectInstance != null) {
                gotoORC();
            } else {
                // When sites exist but none is checked, confirm opens the pick dialog and cancel
                // closes the page.
                DialogUtils.showDialog(activity, "选择工作地点", "点击确定选择工作地点", "确定", "取消", new DialogUtils.DialogOKCancelListener() {
                    @Override
                    public void positive() {
                        showInstancePickDialog();
                    }

                    @Override
                    public void negative() {
                        finish();
                    }
                });
            }
        } else {
            DialogUtils.showErrorDialog(activity, "数据错误", "没有选择工作地点, 不能收单", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
        }
    }

    private void gotoORC() {
        Intent intent = new Intent(activity, BarCodeActivity.class);
        // BarCodeActivity receives this value under intent_type, and its reply comes back to
        // onActivityResult under request code 998.
        intent.putExtra("intent_type", "intent_request_orc");
        startActivityForResult(intent, 998);
    }


    private void showInstancePickDialog() {
        List dataDialogItemList = new ArrayList<>();

        if (!SysUtil.isListEmpty(instanceList)) {
            for (UserInfoInstance instance : instanceList) {
                CheckDataDialogItem<UserInfoInstance> item = new CheckDataDialogItem<>();
                // Each row starts with its stored checked state, so the current site shows as
                // selected.
                item.setChecked(instance.isChecked());
                item.setData(instance);
                item.setName(instance.getInstance_name());
                dataDialogItemList.add(item);
            }
        }

        new CheckDataDialog<UserInfoInstance>().show(activity, "请选择工作地点", false, dataDialogItemList, new CheckDataDialog.CheckDataDialogCallBack<UserInfoInstance>() {
            @Override
            public void onCallBack(UserInfoInstance item) {
                // A null pick or a cancel closes the page without scanning.
                if (item != null) {
                    for (UserInfoInstance model : instanceList) {
                        UserInfoInstance update = new UserInfoInstance();
                        update.setInstance_id(model.getInstance_id());
                        update.setDepartment_id(model.getDepartment_id());
                        // Entries match only when both the instance id and the department id
                        // agree, compared as int values; every other entry is unchecked.
                        if (model.getInstance_id().intValue() != item.getInstance_id().intValue() || model.getDepartment_id().intValue() != item.getDepartment_id().intValue()) {
                            model.setChecked(false);
                        } else {
                            model.setChecked(true);
                            // Each matching entry becomes the selection and starts the scanner.
                            selectInstance = model;
                            gotoORC();
                        }
                        // Every entry is written back, keyed by a new object that carries only its
                        // instance and department ids, so the stored checked flags follow the new
                        // choice.
                        taskDB.userInfoInstanceTable.update(model, update);
                    }
                } else {
                    finish();
                }
            }

            @Override
            public void onCallCancel() {
                finish();
            }
        });
    }

    private void initView() {
        carNo = findViewById(R.id.carNo);
        address = findViewById(R.id.address);
        time = findViewById(R.id.time);
        driver = findViewById(R.id.driver);
        trash = findViewById(R.id.trash);
        count = findViewById(R.id.count);
        okBtn = findViewById(R.id.okBtn);
        okBtn.setOnClickListener(this);
    }

    @Override
    public boolean needBindService() {
        return true;
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 998:
                if (resultCode == RESULT_OK) {
                    // The scanner's text arrives in the data extra. It must be non-empty and pass
                    // KayoUtils.isCarNo; otherwise an error dialog closes the page.
                    String str = data.getStringExtra("data");
                    DLog.e("🌶", str);
                    if (SysUtil.isStrEmpty(str) || !KayoUtils.isCarNo(str)) {
                        DialogUtils.showErrorDialog(activity, "错误提示", "扫描的二维码不是有效二维码, 点击确认退出页面!", this::finish);
                    } else {
                        DialogUtils.showProgressDialog(activity);
                        getForm(str);
                    }
                } else {
                    // A cancelled or failed scan closes the page, because there is no car number
                    // to look up.
                    finish();
                }
                break;
        }
    }

    private void queryForm(String carNo) {
        this.carNoStr = carNo;
        // The progress dialog opened in onActivityResult is closed before the end-info request is
        // sent.
        DialogUtils.hideProgressDialog(activity);
        HttpQueryUtils.share().queryWjTrashForm.getFormEndInfo(carNo, this);
    }

    /**
     * Never reset, so its limit of two retries is shared by every getForm call during this
     * activity's life.
     */
    int retryTimes = 0;

    private void getForm(String carNo) {
        position = 0;
        // With a good stored fix, the form is fetched at once; otherwise a fresh fix is requested,
        // and on success getForm runs again and takes this branch.
        if (locationData != null && locationData.isOk()) {
            queryForm(carNo);
        } else {
            keyServiceIF.getLocation(activity, new KeyService.setOnLocationListener() {
                @Override
                public void onLocationListener(LocationData gpsData) {
                    if (gpsData.isOk()) {
                        locationData = gpsData;
                        getForm(carNo);
                    } else {
                        // A failed fix is retried after a 500 ms pause while retryTimes is below
                        // 2, and the counter rises only after the nested getForm call returns.
                        // Once it has reached 2, the next failure hides the dialog and shows an
                        // error whose confirm closes the page.
                        if (retryTimes < 2) {
                            SysUtil.sleep(500L);
                            getForm(carNo);
                            retryTimes += 1;
                        } else {
                            hideDialog();
                            DialogUtils.showErrorDialog(activity, "错误提示", "多次尝试定位都失败了, 请打开GPS然后重试", () -> {
                                finish();
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onLocationListener(LocationData gpsData) {
        // Failed fixes are dropped, so locationData keeps the previous good fix or stays null.
        if (gpsData.isOk()) {
            this.locationData = gpsData;
        }
    }

    private void getLocation() {
        if (keyServiceIF != null) {
            keyServiceIF.getLocation(activity, this);
        }
    }

    @Override
    public void httpCallBackListener(int what, int stastus, Object objreturn) {
        RetData retData;
        switch (what) {
            case PlatformDefine.MSG_WJ_GET_FORM_END_INFO:
                // The dialog is hidden before the reply is checked, so a null reply or payload
                // leaves the fields blank.
                hideDialog();
                retData = (RetData) objreturn;
                if (retData != null) {
                    DriverFormEndInfo formEndInfo = (DriverFormEndInfo) retData.getData();
                    if (formEndInfo != null) {
                        // Fills the six summary fields; five go through WjDataUtils.getData, while
                        // the volume is passed to setText as returned.
                        carNo.setText(WjDataUtils.getData(formEndInfo.getCar_num()));
                        address.setText(WjDataUtils.getData(formEndInfo.getStart_name()));
                        time.setText(WjDataUtils.getData(formEndInfo.getStart_time()));
                        driver.setText(WjDataUtils.getData(formEndInfo.getDriver_name()));
                        trash.setText(WjDataUtils.getData(formEndInfo.getMateriel_name()));
                        count.setText(formEndInfo.getVolumn());
                    }
                }
                break;
            case PlatformDefine.MSG_WJ_DO_FORM_END:
                retData = (RetData) objreturn;
                // Shows the server message, then closes without setting a result.
                ToastUtils.showOnceLong(activity, retData.getMsg());
                hideDialog();
                finish();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int statusfanhui, Object objreturn) {
        // Only RetData errors show a dialog, with the server message or a default failure text,
        // and confirming it closes the page; any other error only hides the progress dialog.
        if (objreturn != null && objreturn instanceof RetData) {
            RetData retData = (RetData) objreturn;
            String msg = (retData == null || SysUtil.isStrEmpty(((RetData) objreturn).getMsg())) ? "收单失败, 请稍后重试!" : retData.getMsg();
            DialogUtils.showErrorDialog(activity, "错误提示", msg, this::finish);
        }
        hideDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.okBtn:
                // Both ids stay -1 when no site is selected.
                int statationId = -1;
                int subLevelId = -1;
                if (selectInstance != null) {
                    statationId = selectInstance.getInstance_id();
                    subLevelId = selectInstance.getDepartment_id();
                }
                // Submits using carNoStr as saved by the last queryForm.
                HttpQueryUtils.share().queryWjTrashForm.doFormEnd(carNoStr, statationId, subLevelId, this);
                break;
        }
    }
}
