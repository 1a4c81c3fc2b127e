/*
 * Collects registration details, loads the area list on start and sends the form through
 * HttpQueryUtils, whose replies arrive in httpCallBackListener keyed by PlatformDefine message
 * ids. onClick serves three controls: request an SMS code, pick an area from the loaded list, or
 * validate and submit. The areas list and areaId are shared by the area reply, the picker dialog
 * and the validation, and submitting is blocked until an area has been picked. A successful
 * register reply builds the result and closes the screen.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.register.RegisterAreaData;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The old registration page, opened by LoginActivity for a result (request 889): phone, SMS code,
 * name, password and an area from city/user/getArea. Once city/user/register succeeds it hands a
 * UserInfo holding the phone and password back as the "data" extra, and LoginActivity fills them in.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText regPhone, regCode, regName, regPwd;
    private TextView regArea;
    /**
     * Filled only by the MSG_REGISTER_AREA reply; its positions match the names shown in the
     * picker dialog.
     */
    private final List<RegisterAreaData> areas = new ArrayList<>();
    /**
     * -1 means no area has been chosen yet; checkRegisterOk refuses to submit while it holds this
     * value.
     */
    private int areaId = -1;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        regPhone = findViewById(R.id.regPhone);
        regCode = findViewById(R.id.regCode);
        regName = findViewById(R.id.regName);
        regPwd = findViewById(R.id.regPwd);
        regArea = findViewById(R.id.regArea);
        regArea.setOnClickListener(this);
        findViewById(R.id.regGetCode).setOnClickListener(this);
        findViewById(R.id.regSubmit).setOnClickListener(this);
        // The area list is requested at once so it is usually loaded before the user taps the area
        // field.
        HttpQueryUtils.share().queryUser.registerGetArea(this);
    }

    @Override
    public void onClick(View view) {
        // Read once for every control, since both the code request and the submit need the trimmed
        // phone.
        String phone = regPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.regGetCode:
                if (SysUtil.isStrEmpty(phone)) {
                    regPhone.setError("请输入电话号码");
                } else {
                    HttpQueryUtils.share().queryUser.registerGetCode(phone, this);
                }
                break;
            case R.id.regArea:
                // The list is asked for again when it came back empty.
                if (areas.isEmpty()) {
                    HttpQueryUtils.share().queryUser.registerGetArea(this);
                    ToastUtils.showOnceLong(activity, "正在获取地区, 请稍后再试");
                    break;
                }
                // Names are copied in list order, so the dialog's item index is also the index
                // into areas.
                String[] names = new String[areas.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = areas.get(i).getName();
                }
                // Choosing an item stores that area's server id and shows its name; dismissing the
                // dialog without a choice keeps the previous selection.
                new AlertDialog.Builder(activity).setTitle("选择地区").setItems(names, (dialog, which) -> {
                    areaId = areas.get(which).getId();
                    regArea.setText(names[which]);
                }).show();
                break;
            case R.id.regSubmit:
                if (checkRegisterOk()) {
                    // The progress dialog stays up until the register reply and is hidden in the
                    // MSG_REGISTER_REGISTER branch.
                    DialogUtils.showProgressDialog(activity, "注册中, 请稍等");
                    // No department, position, site or car is given: -1 and null leave them out.
                    HttpQueryUtils.share().queryUser.registerRegister(regCode.getText().toString().trim(),
                            regName.getText().toString().trim(), phone, regPwd.getText().toString().trim(),
                            -1, areaId, -1, null, null, null, this);
                }
                break;
        }
    }

    /**
     * Fields are trimmed and checked in screen order, so only the first missing one shows an error.
     */
    private boolean checkRegisterOk() {
        // The two arrays run in parallel, errors[i] belonging to fields[i]. Example: phone and
        // code filled but name blank stops at i = 2 with the name message on regName, and the
        // password is not checked.
        EditText[] fields = {regPhone, regCode, regName, regPwd};
        String[] errors = {"请输入电话号码", "请输入验证码", "请输入姓名", "请输入密码"};
        for (int i = 0; i < fields.length; i++) {
            if (SysUtil.isStrEmpty(fields[i].getText().toString().trim())) {
                fields[i].setError(errors[i]);
                return false;
            }
        }
        if (-1 == areaId) {
            ToastUtils.showOnceLong(activity, "请选择地区");
            return false;
        }
        return true;
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
        switch (what) {
            case PlatformDefine.MSG_REGISTER_GET_CODE: //验证码
                ToastUtils.showOnceLong(activity, "验证码已发送");
                break;
            case PlatformDefine.MSG_REGISTER_AREA: { //地区
                // The unchecked cast relies on the area request delivering a RetData holding a
                // list of RegisterAreaData for this message id.
                List<RegisterAreaData> list = ((RetData<List<RegisterAreaData>>) obj).getData();
                // Clearing first makes a repeated request, sent when the area field is tapped with
                // no list, replace the list instead of appending duplicates; a null or empty reply
                // leaves it empty so the next tap asks again.
                areas.clear();
                if (!SysUtil.isListEmpty(list)) {
                    areas.addAll(list);
                }
                break;
            }
            case PlatformDefine.MSG_REGISTER_REGISTER: { //注册
                DialogUtils.hideProgressDialog(activity);
                ToastUtils.showOnceLong(activity, "注册成功");
                // Only phone and password are set on this UserInfo; every other field stays at its
                // default.
                UserInfo userInfo = new UserInfo();
                userInfo.setTelephone(regPhone.getText().toString().trim());
                userInfo.setPwd(regPwd.getText().toString().trim());
                setResult(RESULT_OK, new Intent().putExtra("data", userInfo));
                finish();
                break;
            }
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
        // BaseActivity has already shown the reason and hidden the progress dialog.
    }
}
