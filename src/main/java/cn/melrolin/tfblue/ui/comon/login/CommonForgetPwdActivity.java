/*
 * Runs a three-step password reset. First a phone number plus an image code, then an SMS code,
 * then the new password entered twice. The field step drives setVG, which shows the rows for the
 * current step, sets the button label and enables submit from that step's validator; the phone,
 * SMS-code and both password fields rerun setVG on every text change. onClick sends the request
 * for the current step with this activity as listener, and httpCallBackListener advances step when
 * the matching success arrives. A worker thread counts down the resend button, sharing
 * showTimeRunnable and count with the UI thread.
 */
package cn.melrolin.tfblue.ui.comon.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.common.Code;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;
import cn.melrolin.tfblue.util.dialog.login.LoginDialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.dialog.MProgressDialog;

public class CommonForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout phoneRoot, codeRoot, pwdEt1Root, pwdEt2Root, txyzmRoot;
    private EditText phoneEt, codeEt, pwdEt1, pwdEt2, txyzmEt;
    private RoundLayout submitBtn;
    private TextView codeGetTv, submitBtnTv;
    /**
     * Loop flag of the countdown thread; updateCodeStatus also reads it to decide whether to
     * overwrite the resend label.
     */
    boolean showTimeRunnable;
    /**
     * Seconds left on the resend countdown; the worker thread decrements it and UI runnables read
     * it.
     */
    int count;
    /**
     * Lowercased, so getCode compares the typed image code case-insensitively.
     */
    private String realCode;
    private ImageView iv_showCode;
    /**
     * Starts at InputPhone; only httpCallBackListener moves it forward.
     */
    private Step step = Step.InputPhone;
    private RelativeLayout codeGetRoot;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APForgetPwdActivity);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_forget_pwd);
        initView();
        // These lookups must come before setVG below, because setVG sets txyzmRoot's visibility.
        txyzmRoot = findViewById(R.id.txyzmRoot);
        txyzmEt = findViewById(R.id.txyzmEt);
        iv_showCode = findViewById(R.id.iv_showCode);
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
        iv_showCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image redraws it and re-reads realCode with the same two steps as
                // onCreate.
                iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();
            }
        });
        setVG();
        phoneEt.requestFocus();
    }

    private void setVG() {
        // Example: in InputPhone, typing "1380013800" (10 digits) keeps submit disabled; the 11th
        // digit makes phoneOk true and enables it.
        switch (step) {
            case InputPhone:
                phoneRoot.setVisibility(View.VISIBLE);
                txyzmRoot.setVisibility(View.VISIBLE);
                codeRoot.setVisibility(View.GONE);
                pwdEt1Root.setVisibility(View.GONE);
                pwdEt2Root.setVisibility(View.GONE);
                submitBtnTv.setText("下一步");
                // Only the phone is checked here; the image code is verified later, in getCode.
                setSubmitStatus(phoneOk());
                break;
            case InputCode:
                phoneRoot.setVisibility(View.GONE);
                txyzmRoot.setVisibility(View.GONE);
                codeRoot.setVisibility(View.VISIBLE);
                pwdEt1Root.setVisibility(View.GONE);
                pwdEt2Root.setVisibility(View.GONE);
                submitBtnTv.setText("下一步");
                setSubmitStatus(codeOk());
                break;
            case InpuPwd:
                phoneRoot.setVisibility(View.GONE);
                txyzmRoot.setVisibility(View.GONE);
                codeRoot.setVisibility(View.GONE);
                pwdEt1Root.setVisibility(View.VISIBLE);
                pwdEt2Root.setVisibility(View.VISIBLE);
                submitBtnTv.setText("确定");
                setSubmitStatus(pwdOk());
                break;
        }
    }

    private void setSubmitStatus(boolean can) {
        // Background and enabled state always change together, so a disabled button also looks
        // faded.
        submitBtn.setBackgroundResource(can ? R.drawable.bg_blue_1e6ff4_48b6fd : R.drawable.bg_blue_lite_84aef8_99d5fe);
        submitBtn.setEnabled(can);
    }

    private void initView() {

        phoneRoot = findViewById(R.id.phoneRoot);
        phoneEt = findViewById(R.id.phoneEt);
        codeRoot = findViewById(R.id.codeRoot);
        codeEt = findViewById(R.id.codeEt);
        codeGetRoot = findViewById(R.id.codeGetRoot);
        codeGetTv = findViewById(R.id.codeGetTv);
        pwdEt1Root = findViewById(R.id.pwdEt1Root);
        pwdEt1 = findViewById(R.id.pwdEt1);
        pwdEt2Root = findViewById(R.id.pwdEt2Root);
        pwdEt2 = findViewById(R.id.pwdEt2);
        submitBtn = findViewById(R.id.submitBtn);
        submitBtnTv = findViewById(R.id.submitBtnTv);
        submitBtn.setOnClickListener(this);
        codeGetRoot.setOnClickListener(this);


        // All four watchers call setVG; because setVG switches on step, editing a hidden field
        // only re-evaluates the current step's validator.
        phoneEt.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVG();
            }
        });

        codeEt.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVG();
            }
        });
        pwdEt1.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVG();
            }
        });
        pwdEt2.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVG();
            }
        });
    }


    @Override
    public void httpCallBackListener(int w, int id, Object o) {
        switch (w) {
            case PlatformDefine.MSG_REGISTER_GET_CODE:
                // verification code sent
                RetData retData = (RetData) o;
                // Success requires both a RetData and non-null data; anything else shows the
                // failure toast.
                boolean ok = retData != null && (String) retData.getData() != null;
                if (ok) {
                    // Runs on every successful send, including resends from the code step; step
                    // only advances when still at InputPhone, so a resend keeps InputCode.
                    setSmsBtnPostTime();
                    MProgressDialog.showToastShortOk(activity, "获取验证码");
                    if (step == Step.InputPhone) {
                        step = Step.InputCode;
                        setVG();
                        codeEt.requestFocus();
                    }
                } else {
                    MProgressDialog.showToastShortNok(activity, "获取验证码失败");
                }
                hideDialog();
                break;
            case PlatformDefine.MSG_REGISTER_CHECK_CODE:
                // Any success callback for the code check moves straight to the password step
                // without inspecting o.
                hideDialog();
                // 验证码通过, 可以修改
                step = Step.InpuPwd;
                setVG();
                pwdEt1.requestFocus();
                break;
            case PlatformDefine.MSG_MODIFY_PWD:
                hideDialog();
                ToastUtils.showOnceLong("修改密码成功");
                // The saved-login update runs on a worker thread, and finish is posted back to the
                // UI thread only after it completes.
                ThreadManager.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新保存的密码,
                        String phone, pwd;
                        pwd = pwdEt1.getText().toString().trim();
                        LoginedUser loginedUser = taskDB.loginedUserTable.getLoginedUser();
                        // Saved only when a stored logged-in user exists, and under that record's
                        // phone, not the phone typed here.
                        if (loginedUser != null) {
                            phone = loginedUser.getPhone();
                            DataUtils.saveLoginedUser(taskDB, phone, pwd);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int w, int id, Object o) {
        // Every error shows a dialog through LoginDialogUtils and then closes the progress dialog
        // opened for the request.
        LoginDialogUtils.Companion.showDialog(activity, w, o);
        hideDialog();
    }

    private void getCode() {
        // Case-insensitive, e.g. typing "AbC" matches a realCode of "abc"; on a mismatch no
        // request is sent.
        boolean isTure = SysUtil.equals(realCode, txyzmEt.getText().toString().trim().toLowerCase());
        if (isTure) {
            DialogUtils.showProgressDialog(activity);
            HttpQueryUtils.share().queryUser.registerGetCode(phoneEt.getText().toString().trim(), this);
        } else {
            MProgressDialog.showToastShortNok(activity, "请输入正确的图形验证码");
        }
    }

    private void proModify() {
        String phone, code, pwd1, pwd2;
        phone = phoneEt.getText().toString().trim();
        code = codeEt.getText().toString().trim();
        pwd1 = pwdEt1.getText().toString().trim();
        pwd2 = pwdEt2.getText().toString().trim();

        // Mismatch is checked before strength, so the user sees the mismatch message first.
        if (!SysUtil.equals(pwd1, pwd2)) {
            MProgressDialog.showToastShortNok(activity, "两次输入的新密码不一致！");
            return;
        }

        String checkPwd = KayoUtils.checkPwd(pwd1);
        // KayoUtils.checkPwd returns an error message to show; an empty result means the password
        // is accepted.
        if (!SysUtil.isStrEmpty(checkPwd)) {
            MProgressDialog.showToastShortNok(activity, checkPwd);
            return;
        }

        // 请求
        DialogUtils.showProgressDialog(activity, "正在修改密码, 请稍等");
        HttpQueryUtils.share().queryUser.modifyPwd(phone, "", code, pwd1, this);
    }


    private boolean phoneOk() {
        String phone = phoneEt.getText().toString().trim();
        // The trimmed text must be non-empty, pass SysUtil.isNum and be exactly 11 characters
        // long, e.g. "13800138000".
        return !SysUtil.isStrEmpty(phone) && SysUtil.isNum(phone) && phone.length() == 11;
    }

    private boolean pwdOk() {
        String pwd = pwdEt1.getText().toString().trim();
        String pwd1 = pwdEt2.getText().toString().trim();
        return !SysUtil.isStrEmpty(pwd) && !SysUtil.isStrEmpty(pwd1);
    }

    private boolean codeOk() {
        String code = codeEt.getText().toString().trim();
        // Needs more than three characters, so "1234" passes and "123" does not.
        return !SysUtil.isStrEmpty(code) && SysUtil.isNum(code) && code.length() > 3;
    }

    @Override
    public void onClick(View v) {
        if (R.id.submitBtn == v.getId()) {
            switch (step) {
                case InputPhone:
                    // show progress, http
                    getCode();
                    break;
                case InputCode:
                    // show progress, http
                    DialogUtils.showProgressDialog(activity);
                    // Sends the phone with the SMS code; the reply arrives as
                    // MSG_REGISTER_CHECK_CODE or as an error.
                    HttpQueryUtils.share().queryUser.registerCheckCode(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(), this);
                    break;
                case InpuPwd:
                    // show progress, http
                    KayoUtils.hideInput(activity, pwdEt1);
                    proModify();
                    break;
            }
        } else if (R.id.codeGetRoot == v.getId()) {
            // A resend also passes through the image-code check; txyzmEt is hidden after step one
            // but keeps its text and is compared again against realCode.
            getCode();
        }
    }

    private void updateCodeStatus(boolean canEdit) {
        // Disabled shows grey text on a light background; enabled shows blue text.
        codeGetTv.setTextColor(Color.parseColor(!canEdit ? "#A3A3A3" : "#2775F5"));
        codeGetRoot.setBackgroundResource(!canEdit ? R.drawable.bg_blue_lite_circle_f0f1f3_18 : R.drawable.bg_blue_lite_circle_d2e2fd_18);
        codeGetRoot.setEnabled(canEdit);
        // While a countdown runs, the label is left to the countdown runnable; otherwise it is
        // reset to the plain resend text.
        if (canEdit || !showTimeRunnable) {
            codeGetTv.setText("重新获取");
        }
    }

    private void setSmsBtnPostTime() {
        showTimeRunnable = true;
        // Example: count goes from 60 to 0, one step per second, so the button stays disabled for
        // about 60 seconds.
        count = 60;
        updateCodeStatus(false);
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts a label update, stops once count is 0 or less, and otherwise
                // sleeps 1000 ms and decrements.
                while (showTimeRunnable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (count <= 0) {
                                codeGetTv.setText("重新获取");
                                updateCodeStatus(true);
                            } else {
                                codeGetTv.setText("重新获取" + "(" + count + "秒)");
                            }
                        }
                    });
                    // The last UI runnable, posted with count at 0, re-enables the button; the
                    // flag is cleared so updateCodeStatus may reset labels again.
                    if (count <= 0) {
                        showTimeRunnable = false;
                        break;
                    }
                    SysUtil.sleep(1000);
                    count--;
                }
            }
        });
    }

    /**
     * Declared in flow order; only httpCallBackListener moves from one value to the next.
     */
    enum Step {
        InputPhone,
        InputCode,
        InpuPwd,
    }

    /**
     * Supplies empty beforeTextChanged and afterTextChanged, so each watcher in initView overrides
     * only onTextChanged.
     */
    abstract class ITextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
