/*
 * Receives the result of a WeChat OpenSDK login and turns it into an access token for the rest of
 * the app. onCreate, onNewIntent and onActivityResult pass the incoming intent to the SDK, which
 * calls back onReq or onResp on this activity. On a successful response, onResp hands the one-time
 * code to getAccessToken. That method requests the token on a pooled background thread and sends
 * it, with the openid, as a local broadcast under ACTION_GETWX. The activity finishes after each
 * response, so the request outlives the screen that started it.
 */
package cn.melrolin.tfblue.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.google.gson.Gson;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.ThreadManager;
import com.sellatra.commonlib.util.http.HttpUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Extra keys of the broadcast: receivers read the token and the openid under these same names.
     */
    public static String access_token = "access_token";
    public static String openid = "openid";
    /**
     * The app id resource is put in front of a fixed suffix, and a receiver must register for this
     * exact string to get the token.
     */
    public static final String ACTION_GETWX = KayoUtils.getString(R.string.tfblueAppId) + "cn.melrolin.tfblue.get_wx_msg";

    private IWXAPI api;
    private Gson gson = new Gson();

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APWXEntryActivity);
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void httpCallBackListener(int serviceId, int resultCode, Object object) {

    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void httpCallBackListenerError(int serviceId, int resultCode, Object object) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.tfblueWxAppId), true);
        api.registerApp(getString(R.string.tfblueWxAppId));
        try {
            // handleIntent returns false when the SDK does not recognise the intent, and the
            // activity then closes at once.
            if (!api.handleIntent(getIntent(), this)) {
                Log.d("*************", "参数不合法，未被SDK处理，退出");
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results returned to this activity are also fed to the SDK, so onResp can run for them.
        api.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent, and the activity finishes
        // right after handing that intent to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("*************", "baseReq:" + new Gson().toJson(req));
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("*************", "baseResp:" + gson.toJson(resp));
        Log.d("*************", "baseResp:" + resp.errStr + "," + resp.openId + "," + resp.transaction + "," + resp.errCode);
        // errCode 0: the user authorized the login
        if (resp.errCode == 0) {
            // Only an auth response carries the one-time code that is traded for a token.
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            final String code = sendAuthResp.code;
            getAccessToken(code);
        }
        // This runs on success and on failure alike, so the screen closes once any response
        // arrives.
        finish();
    }

    private void getAccessToken(String code) {
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + getString(R.string.tfblueWxAppId) + "&secret=" + getString(R.string.tfblueWxAppSecret) + "&code=" + code + "&grant_type=authorization_code";

        // Network calls may not run on the Android main thread, so the request goes to the shared
        // long-task pool.
        ThreadManager.getInstance().createLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String content = HttpUtil.getContent(url, false, false);
                    Log.d("*************", "tfblueWxAppSecret: response received");
                    // If the request or parsing fails, or the body maps to null, the exception is
                    // printed and no broadcast is sent.
                    AccessTokenBean accessTokenBean = gson.fromJson(content, AccessTokenBean.class);
                    // LocalBroadcastManager delivers the token only to receivers inside this
                    // process.
                    LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(new Intent(ACTION_GETWX).putExtra(access_token, accessTokenBean.getAccess_token()).putExtra(openid, accessTokenBean.getOpenid()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
