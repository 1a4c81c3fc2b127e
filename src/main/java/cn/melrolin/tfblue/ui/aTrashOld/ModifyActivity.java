/*
 * Lets the signed-in user change their password. When the screen opens, a worker thread reads the
 * phone number from the local logged-in-user table. The button validates the three fields and
 * sends a modify-password request with this activity as its callback. On success, a worker thread
 * stores the new password against the same phone in the local table, and then the UI thread goes
 * home and closes the screen. checkInput fills the old and new2 fields, and proModify and the
 * success callback read them later.
 */
package cn.melrolin.tfblue.ui.aTrashOld;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.comon.login.LoginUtils;
import cn.melrolin.tfblue.util.DataUtils;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

public class ModifyActivity extends BaseActivity implements View.OnClickListener{

    private Button btnModify;
    private EditText pwdOld, pwdNew1, pwdNew2;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APModifyActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
        ViewUtils.initToolBarZJZC(activity, "修改密码", true, false);

        initView();

        // The database read runs off the UI thread, and phone keeps its initial empty value until
        // that read completes.
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                LoginedUser loginedUser = taskDB.loginedUserTable.getLoginedUser();
                if(loginedUser != null) {
                    phone = loginedUser.getPhone();
                }
            }
        });

    }

    private void initView() {
        pwdOld = (EditText) findViewById(R.id.pwdOld);
        pwdNew1 = (EditText) findViewById(R.id.pwdNew1);
        pwdNew2 = (EditText) findViewById(R.id.pwdNew2);

        btnModify = (Button) findViewById(R.id.btnModify);
        btnModify.setOnClickListener(this);
    }

    /**
     * checkInput sets these on every click, even when validation fails; new2 is the value that
     * gets saved locally after success.
     */
    private String old, new2;

    @Override
    public void httpCallBackListener(int what, int arg1, Object obj) {
        // 3: password modification request succeeded
        if (what == PlatformDefine.MSG_MODIFY_PWD) {
            DialogUtils.hideProgressDialog(activity);
            ToastUtils.showLong("修改密码成功");

            ThreadManager.runOnThread(new Runnable() {
                @Override
                public void run() {
                    LoginedUser loginedUser = taskDB.loginedUserTable.getLoginedUser();
                    if(loginedUser != null) {
                        // Saves the password the user typed (new2), not anything returned by the
                        // server; nothing is saved if no logged-in user row exists.
                        DataUtils.saveLoginedUser(taskDB, loginedUser.getPhone(), new2);
                    }
                    // goHome and finish act on the activity, so they are posted back to the UI
                    // thread after the save completes.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoginUtils.goHome(activity);
                            finish();
                        }
                    });
                }
            });

        }
    }

    @Override
    public void httpCallBackListenerError(int what, int arg1, Object obj) {

    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void handleMsg(Message message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnModify:
                if(checkInput()) {
                    proModify();
                }
                break;
        }
    }

    /**
     * Checks run in order and only the first failure gets an error marker; e.g. old "a", new1
     * "abc", new2 "abd" passes the emptiness checks and marks pwdNew2 as mismatched. Values are
     * trimmed, so a field holding only spaces counts as empty.
     */
    private boolean checkInput() {
        old = pwdOld.getText().toString().trim();
        String new1 = pwdNew1.getText().toString().trim();
        new2 = pwdNew2.getText().toString().trim();
        if (SysUtil.isStrEmpty(old)) {
            pwdOld.setError("请输入旧密码");
        } else if (SysUtil.isStrEmpty(new1)) {
            pwdNew1.setError("请输入新密码");
        } else if (SysUtil.isStrEmpty(new2)) {
            pwdNew2.setError("请再次输入新密码");
        } else if(!SysUtil.equals(new1, new2)){
            pwdNew2.setError("两次输入的密码不一致");
        } else {
            return true;
        }
        return false;
    }

    private String phone = "";

    private void proModify() {
        DialogUtils.showProgressDialog(activity, "正在修改密码, 请稍等");
        // Sends the trimmed old password and the confirmed new one; the result arrives in
        // httpCallBackListener.
        HttpQueryUtils.share().queryUser.modifyPwd(phone, old, new2, this);
    }
}
