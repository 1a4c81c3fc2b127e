/*
 * Collects a handwritten signature for the DriverForm received through the intent. When confirmed,
 * the pad is saved to a JPEG that is then uploaded. The URL returned by the upload is sent with
 * the form id through formAutograph. When that request answers with MSG_WJ_DRIVER_AUTOGRAPH, the
 * server message is shown and the URL goes back to the caller as the "data" extra with RESULT_OK.
 * The progress dialog opened on confirm is closed on each exit path: save failure, upload failure,
 * request error, or success.
 */
package cn.melrolin.tfblue.ui.wj.driver;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ToastUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.old.PhotoData;
import com.sellatra.commonlib.bean.wj.form.DriverForm;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.FileUtils;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.http.PlatformDefine;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;
import com.sellatra.commonlib.util.http.http.query.QueryUpload;
import com.sellatra.commonlib.widget.autograph.AutographView;
import com.sellatra.commonlib.widget.common.RoundLayout;

import java.io.IOException;
import java.util.Arrays;

/**
 * @Description: 手写签名
 */
public class AutographActivity extends BaseActivity{

    /**
     * Overwritten on each confirm. It always points to autograph.jpg in the image directory.
     */
    private String namePath;

    private AutographView autographView;

    /**
     * Set only after a successful upload. It is both the value sent to the server and the result
     * returned to the caller.
     */
    private String dataUrl;


    private RoundLayout btnModify,btnOk;

    private DriverForm intentData;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APAutographActivity);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_autograph);
        Object _obj = IntentUtils.getIntentData(activity);
        // Any intent payload other than a DriverForm shows an error dialog. That dialog closes the
        // page when confirmed.
        if(_obj != null && _obj instanceof DriverForm){
            this.intentData = (DriverForm)_obj;
        }else {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确认退出此页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
        }

        autographView = findViewById(R.id.autographView);
        btnModify = findViewById(R.id.btnModify);
        btnOk = findViewById(R.id.btnOk);
        autographView.setBackColor(Color.WHITE);
        autographView.setPaintWidth(20);
        autographView.setPenColor(Color.BLACK);

        // After clearing, the same white background, 20 width and black pen set at startup are
        // applied again, so a redrawn signature looks like the first one.
        btnModify.setOnClickListener(v -> {
            autographView.clear();
            autographView.setBackColor(Color.WHITE);
            autographView.setPaintWidth(20);
            autographView.setPenColor(Color.BLACK);
        });

        btnOk.setOnClickListener(v -> {
            // Confirming an untouched pad only shows a toast and saves nothing.
            if (autographView.getTouched()) {
                try {
                    DialogUtils.showProgressDialog(activity);
                    namePath = FileUtils.getImgDirPath() +"autograph.jpg";
                    autographView.save(namePath,true,10);//固定文件名，自动覆盖
                    PhotoData data = new PhotoData(namePath);
                    // The upload callbacks run after this method returns, so the progress dialog
                    // stays open until onOk or onNok.
                    HttpQueryUtils.share().queryUpload.upload(Arrays.asList(data), new QueryUpload.onHttpCallBack() {
                        @Override
                        public void onOk() {
                            // dataUrl is read from the same PhotoData object that was handed to
                            // upload, and the server request then uses that value.
                            dataUrl = data.getUrl();
                            uploadAutograph();
                        }
                        @Override
                        public void onNok(Throwable e) {
                            Toast.makeText(activity, "保存签名失败，请重试~", Toast.LENGTH_SHORT).show();
                            hideDialog();
                        }
                    });
                } catch (IOException e) {
                    // Thrown by save. The upload is never started in that case.
                    e.printStackTrace();
                    Toast.makeText(activity, "保存签名失败，请重试~", Toast.LENGTH_SHORT).show();
                    hideDialog();
                }
            } else {
                Toast.makeText(activity, "您没有签名~", Toast.LENGTH_SHORT).show();
                hideDialog();
            }
        });
    }

    private void uploadAutograph(){
        // intentData supplies the form id. The answer arrives in httpCallBackListener under
        // MSG_WJ_DRIVER_AUTOGRAPH.
        HttpQueryUtils.share().queryWjTrashForm.formAutograph(intentData.getId(),dataUrl,this);
    }

    /**
     * Returns the uploaded URL to the caller under the "data" key, then closes the dialog and the
     * activity.
     */
    private void result(){
        Intent intent = new Intent();
        intent.putExtra("data", dataUrl);
        setResult(RESULT_OK, intent);
        hideDialog();
        finish();
    }


    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
        // Other message codes are ignored. The result is only sent once the signature request
        // itself has answered.
        if(PlatformDefine.MSG_WJ_DRIVER_AUTOGRAPH == what){
            RetData retDataBaseEntity = (RetData) obj;
            ToastUtils.showOnceLong(activity,retDataBaseEntity.getMsg());
            result();
        }
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
        // Only the dialog is closed. The activity stays open, so the user can press confirm again
        // and redo the save and upload.
        hideDialog();
    }
}
