/*
 * Lets the user change their password in one of two modes: with the old password, or with a phone
 * number and SMS code once an image captcha is passed. setVG decides which input rows show and
 * whether submit is enabled, and it runs again on every text change. Requests go through
 * HttpQueryUtils with this activity as listener, and results come back in httpCallBackListener
 * keyed by request type. That callback can move step from Check to Modify, start a 60-second
 * resend countdown on a worker thread, or save the new password and finish. The countdown and the
 * UI thread share count and showTimeRunnable.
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
import com.mylhyl.circledialog.CircleDialog;

/**
 * Acts as the click listener for the get-code button, the mode toggle and the submit button;
 * onClick tells them apart by view id.
 */
public class CommonModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout pwdRoot0;
    private TextView pwdTv0;
    private EditText pwdEt0;
    private LinearLayout pwdRoot1;
    private TextView pwdTv1;
    private EditText pwdEt1;
    private LinearLayout pwdRoot2;
    private TextView pwdTv2;
    private EditText pwdEt2;
    private LinearLayout phoneRoot;
    private TextView phoneTv;
    private EditText phoneEt;
    private LinearLayout codeRoot;
    private TextView codeTv;
    private EditText codeEt;
    private RelativeLayout codeGetRoot;
    private TextView codeGetTv;
    private RoundLayout submitBtn;
    private TextView submitBtnTv;
    private TextView codeModify;

    /**
     * Row and field for the image captcha answer; onClick compares the trimmed, lowercased text of
     * txyzmEt with realCode before any SMS request is sent.
     */
    private LinearLayout txyzmRoot;
    private EditText txyzmEt;
    private ImageView iv_showCode;
    /**
     * Lowercased answer to the captcha image currently shown, so a typed answer in any case
     * matches.
     */
    private String realCode;

    private   View notePwd ;

    /**
     * False means old-password mode, true means phone-and-code mode; only a click on codeModify
     * flips it.
     */
    private boolean modifyByCode = false;
    /**
     * In code mode, Check shows the phone, captcha and code rows and Modify shows the new-password
     * rows; in old-password mode setVG lays out only the Check step.
     */
    enum Step {
        Check,
        Modify
    }

    private Step step = Step.Check;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APModifyActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first because setVG and updateCodeStatus use the views it looks up;
        // the get-code button starts disabled until a valid phone is typed.
        setContentView(R.layout.activity_common_modify_pwd);

        initView();
        setVG();
        updateCodeStatus(false);
        pwdEt0.requestFocus();
    }

    @Override
    public void handleMsg(Message msg) {

    }

    private void initView() {
        pwdRoot0 = (LinearLayout) findViewById(R.id.pwdRoot0);
        pwdTv0 = (TextView) findViewById(R.id.pwdTv0);
        notePwd = findViewById(R.id.notePwd);
        pwdEt0 = (EditText) findViewById(R.id.pwdEt0);
        pwdRoot1 = (LinearLayout) findViewById(R.id.pwdRoot1);
        pwdTv1 = (TextView) findViewById(R.id.pwdTv1);
        pwdEt1 = (EditText) findViewById(R.id.pwdEt1);
        pwdRoot2 = (LinearLayout) findViewById(R.id.pwdRoot2);
        pwdTv2 = (TextView) findViewById(R.id.pwdTv2);
        pwdEt2 = (EditText) findViewById(R.id.pwdEt2);
        phoneRoot = (LinearLayout) findViewById(R.id.phoneRoot);
        phoneTv = (TextView) findViewById(R.id.phoneTv);
        phoneEt = (EditText) findViewById(R.id.phoneEt);
        codeRoot = (LinearLayout) findViewById(R.id.codeRoot);
        codeTv = (TextView) findViewById(R.id.codeTv);
        codeEt = (EditText) findViewById(R.id.codeEt);
        codeGetRoot = (RelativeLayout) findViewById(R.id.codeGetRoot);
        codeGetTv = (TextView) findViewById(R.id.codeGetTv);
        submitBtn = (RoundLayout) findViewById(R.id.submitBtn);
        submitBtnTv = (TextView) findViewById(R.id.submitBtnTv);
        codeModify = (TextView) findViewById(R.id.codeModify);

        codeGetRoot.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        codeModify.setOnClickListener(this);

        txyzmRoot = (LinearLayout) findViewById(R.id.txyzmRoot);
        txyzmEt = (EditText) findViewById(R.id.txyzmEt);
        iv_showCode = (ImageView) this.findViewById(R.id.iv_showCode);

        // Image and expected answer both come from the shared Code instance; clicking the image
        // replaces both the same way.
        iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
        realCode = Code.getInstance().getCode().toLowerCase();
        iv_showCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_showCode.setImageBitmap(Code.getInstance().createBitmap());
                realCode = Code.getInstance().getCode().toLowerCase();//更新随机验证码
            }
        });
        // Shows a dialog listing sample character pairs that make a new password fail.
        notePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDialog.Builder Builder =  new CircleDialog.Builder();
                Builder.setTitle("错误示例");
                Builder.setText("aa AA 12 21 ST TS AB BA ab ba等含有以上字符密码均不能更改成功");
                Builder.setPositive("确定",null);
                Builder.show(activity.getSupportFragmentManager());
            }
        });

        // Each watcher reruns setVG so the submit button's enabled state follows the fields as
        // they are typed.
        pwdEt0.addTextChangedListener(new ITextWatcher() {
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
        phoneEt.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing showTimeRunnable ends any running countdown at its next loop check, and
                // it lets updateCodeStatus reset the label; the button is enabled again only for a
                // valid number.
                showTimeRunnable = false;
                updateCodeStatus(phoneOk());
                setVG();
            }
        });
        codeEt.addTextChangedListener(new ITextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setVG();
            }
        });
    }

    /**
     * Rebuilds row visibility, the submit label and submit enablement from modifyByCode and step;
     * safe to call repeatedly because it only sets state.
     */
    private void setVG() {
        if (modifyByCode) {
            if (step == Step.Check) {
                pwdRoot0.setVisibility(View.GONE);
                pwdRoot1.setVisibility(View.GONE);
                pwdRoot2.setVisibility(View.GONE);
                phoneRoot.setVisibility(View.VISIBLE);
                txyzmRoot.setVisibility(View.VISIBLE);
                codeRoot.setVisibility(View.VISIBLE);
                submitBtnTv.setText("下一步");
                // The mode toggle is offered only when KayoUtils.login2rd() is true.
                codeModify.setVisibility(KayoUtils.login2rd() ? View.VISIBLE : View.GONE);
                // Next is enabled only for a valid phone and a plausible SMS code; the captcha is
                // checked later, when a code is requested, not here.
                setSubmitStatus(phoneOk() && codeOk());
            } else {
                pwdRoot0.setVisibility(View.GONE);
                pwdRoot1.setVisibility(View.VISIBLE);
                pwdRoot2.setVisibility(View.VISIBLE);
                pwdTv1.setVisibility(View.GONE);
                pwdTv2.setVisibility(View.GONE);
                phoneRoot.setVisibility(View.GONE);
                txyzmRoot.setVisibility(View.GONE);
                codeRoot.setVisibility(View.GONE);
                submitBtnTv.setText("确定");
                codeModify.setVisibility(View.GONE);
                // In the Modify step only the two new-password fields matter; the old password is
                // not asked for because the SMS code stands in for it.
                setSubmitStatus(pwdOk());
            }
        } else {
            if (step == Step.Check) {
                pwdRoot0.setVisibility(View.VISIBLE);
                pwdRoot1.setVisibility(View.VISIBLE);
                pwdRoot2.setVisibility(View.VISIBLE);
                pwdTv1.setVisibility(View.VISIBLE);
                pwdTv2.setVisibility(View.VISIBLE);
                phoneRoot.setVisibility(View.GONE);
                txyzmRoot.setVisibility(View.GONE);
                codeRoot.setVisibility(View.GONE);
                submitBtnTv.setText("确定");
                codeModify.setVisibility(KayoUtils.login2rd() ? View.VISIBLE : View.GONE);
                // Old-password mode needs the old password plus both new entries before submit is
                // enabled.
                setSubmitStatus(pwdOk() && pwdOldOk());
            }
        }
    }

    /**
     * True while a resend countdown runs; the worker loop keeps going while it is set, and
     * updateCodeStatus keeps the countdown label while it is set.
     */
    boolean showTimeRunnable ;
    private void updateCodeStatus(boolean statuAble) {
        codeGetTv.setTextColor(Color.parseColor(statuAble ? "#2775F5" : "#A3A3A3"));
        codeGetRoot.setBackgroundResource(statuAble ? R.drawable.bg_blue_lite_circle_d2e2fd_18 : R.drawable.bg_blue_lite_circle_f0f1f3_18);
        codeGetRoot.setEnabled(statuAble);
        // When the button is being disabled during a countdown, the label is left as is so the
        // "(N秒)" text stays; otherwise it goes back to the plain prompt.
        if (  statuAble || !showTimeRunnable){
            codeGetTv.setText("获取验证码");
        }
    }

    /**
     * Seconds left before another code may be requested; the worker decrements it and UI runnables
     * read it.
     */
    int count ;

    boolean firstIn = true ;

    /**
     * Called once the server returns a code: disables the button, sets count to 60 and starts a
     * loop that posts a label update, sleeps one second and decrements, roughly 60 seconds in all.
     */
    private void setSmsBtnPostTime() {
        showTimeRunnable  = true;
        count = 60;
        firstIn = false;
        updateCodeStatus(false);

        // Count down once per second until the code can be requested again
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                while (showTimeRunnable) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // When the posted update sees count at zero, it re-enables the button
                            // and restores the plain label instead of showing "(0秒)".
                            if (count <= 0) {
                                updateCodeStatus(true);
                                codeGetTv.setText("获取验证码");
                            } else
                                codeGetTv.setText("获取验证码"+"(" + count + "秒)");
                        }
                    });

                    // This check comes after the post, so the final re-enable update is queued
                    // before the loop stops; from 60 it runs 61 posts, 60 through 0.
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
     * Valid means exactly 11 digits, e.g. "12345678901" passes and "1234567890" (10 digits) fails.
     */
    private boolean phoneOk() {
        String phone = phoneEt.getText().toString().trim();
        return !SysUtil.isStrEmpty(phone) && SysUtil.isNum(phone) && phone.length() == 11;
    }

    private boolean pwdOk() {
        String pwd1 = pwdEt1.getText().toString().trim();
        String pwd2 = pwdEt2.getText().toString().trim();
        // Checks only that both new entries are non-empty; onClick checks that they match and
        // proModify checks strength.
        return !SysUtil.isStrEmpty(pwd1) && !SysUtil.isStrEmpty(pwd2);
    }

    private boolean pwdOldOk() {
        String pwd0 = pwdEt0.getText().toString().trim();
        return !SysUtil.isStrEmpty(pwd0);
    }

    private boolean codeOk() {
        String code = codeEt.getText().toString().trim();
        // Code must be numeric and at least four characters: "1234" passes, "123" fails.
        return !SysUtil.isStrEmpty(code) && SysUtil.isNum(code) && code.length() > 3;
    }

    private void setSubmitStatus(boolean ok) {
        // Background and enabled state always change together so the button's look matches whether
        // it responds.
        submitBtn.setBackgroundResource(ok ? R.drawable.bg_blue_1e6ff4_48b6fd : R.drawable.bg_blue_lite_84aef8_99d5fe);
        submitBtn.setEnabled(ok);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // An SMS code is requested only when the captcha answer matches; otherwise a toast asks
        // for the right image code.
        if (v.getId() == R.id.codeGetRoot) {
            // 判断请输入验证码
            if(realCode.equals(txyzmEt.getText().toString().trim().toLowerCase())) {
                getCode();
            }else{
                // 验证码输入错误，重新输入
                MProgressDialog.showToastShortNok(activity, "请输入正确的图形验证码！");
            }
        } else if (v.getId() == R.id.codeModify) {
            // Switching mode clears every field and stops the countdown; clearing phoneEt also
            // fires its watcher, which disables the get-code button since an empty number is
            // invalid.
            modifyByCode = !modifyByCode;
            codeModify.setText(modifyByCode ? "通过旧密码修改" : "通过验证码修改");
            phoneEt.setText("");
            codeEt.setText("");
            pwdEt0.setText("");
            pwdEt1.setText("");
            pwdEt2.setText("");
            showTimeRunnable = false ;
            setVG();

            KayoUtils.hideInput(activity, submitBtn);
        } else if (v.getId() == R.id.submitBtn) {
            // In code mode the first submit verifies the SMS code with the server, and only the
            // second submit (step Modify) changes the password.
            if (modifyByCode) {
                if (step == Step.Check) {
                    checkCode();
                } else {
                    KayoUtils.hideInput(activity, submitBtn);
                    String pwd1 = pwdEt1.getText().toString().trim();
                    String pwd2 = pwdEt2.getText().toString().trim();
                    // Both modes require the two new-password entries to match, after trimming,
                    // before proModify runs.
                    if (SysUtil.equals(pwd1, pwd2)) {
                        proModify();
                    } else {
                        MProgressDialog.showToastShortNok(activity, "两次输入的新密码不一致！");
                    }
                }
            } else {
                KayoUtils.hideInput(activity, submitBtn);
                String pwd1 = pwdEt1.getText().toString().trim();
                String pwd2 = pwdEt2.getText().toString().trim();
                if (SysUtil.equals(pwd1, pwd2)) {
                    proModify();
                } else {
                    MProgressDialog.showToastShortNok(activity, "两次输入的新密码不一致！");
                }
            }
        }
    }

    /**
     * The progress dialog opened here is closed in httpCallBackListener or
     * httpCallBackListenerError.
     */
    private void checkCode() {
        DialogUtils.showProgressDialog(activity);

        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        HttpQueryUtils.share().queryUser.registerCheckCode(phone, code, this);
    }

    @Override
    public void httpCallBackListener(int whatOld, int what, Object data) {
        // whatOld tells which request finished: password change, code request or code check.
        switch (whatOld) {
            case PlatformDefine.MSG_MODIFY_PWD:
                hideDialog();
                ToastUtils.showOnceLong("修改密码成功");

                // The saved login is updated with the new password on a worker thread only if a
                // logged-in user record exists; finish is posted back to the UI thread after that.
                ThreadManager.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        String newPwd = pwdEt1.getText().toString().trim();
                        LoginedUser loginedUser = taskDB.loginedUserTable.getLoginedUser();
                        if (loginedUser != null) {
                            DataUtils.saveLoginedUser(taskDB, loginedUser.getPhone(), newPwd);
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
            case PlatformDefine.MSG_REGISTER_GET_CODE:
                // The request counts as successful only when the reply carries a non-null data
                // string; a null reply is treated as a failure, with no countdown.
                RetData retData = (RetData) data;
                String codeStr = retData == null ? null : (String) retData.getData();
                if (codeStr != null) {
                    setSmsBtnPostTime();
                    MProgressDialog.showToastShortOk(activity, "获取验证码");
                } else {
                    MProgressDialog.showToastShortNok(activity, "获取验证码失败");
                }
                hideDialog();
                break;
            case PlatformDefine.MSG_REGISTER_CHECK_CODE:

                // The server accepted the SMS code, so the new-password rows are shown and
                // focused.
                step = Step.Modify ;

                setVG();
                pwdEt1.requestFocus();
                hideDialog();
                break;
        }
    }

    @Override
    public void httpCallBackListenerError(int whatOld, int what, Object data) {
        // Every failed request, of any type, closes the progress dialog and hands the error to
        // LoginDialogUtils to show.
        hideDialog();
        LoginDialogUtils.Companion.showDialog(activity, whatOld, data);
    }

    /**
     * Sends the trimmed phone number; the reply arrives as MSG_REGISTER_GET_CODE.
     */
    private void getCode() {
        DialogUtils.showProgressDialog(activity);

        String phone = phoneEt.getText().toString().trim();
        HttpQueryUtils.share().queryUser.registerGetCode(phone, this);
    }

    /**
     * The progress dialog opens before validation, so the early return on a rejected password has
     * to close it again.
     */
    private void proModify() {
        DialogUtils.showProgressDialog(activity, "正在修改密码, 请稍等");

        String phone = phoneEt.getText().toString().trim();
        String code = codeEt.getText().toString().trim();
        String oldPwd = pwdEt0.getText().toString().trim();
        String newPwd = pwdEt1.getText().toString().trim();

        // checkPwd returns a non-empty message when the new password is rejected, and that message
        // is shown as the toast.
        String hint = KayoUtils.checkPwd(newPwd);
        if (!SysUtil.isStrEmpty(hint)) {
            hideDialog();
            MProgressDialog.showToastShortNok(activity, hint);
            return;
        }

        // The backend takes both credential slots; whichever one the current mode does not use is
        // sent as an empty string.
        if (modifyByCode) {
            HttpQueryUtils.share().queryUser.modifyPwd(phone, "", code, newPwd, this);
        } else {
            HttpQueryUtils.share().queryUser.modifyPwd(phone, oldPwd, "", newPwd, this);
        }
    }

    /**
     * Adapter with empty before and after callbacks so each field's listener only needs to
     * override onTextChanged.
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
