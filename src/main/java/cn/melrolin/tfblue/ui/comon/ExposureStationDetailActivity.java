/*
 * Shows one exposed-station item, handed over through the intent, as HTML in a WebView, and
 * reports it as read once the page has stayed open long enough. onCreate checks the intent data.
 * If it is valid, it stores the item, loads its content and titles the toolbar with it. Otherwise
 * an error dialog's confirm button finishes the activity. initView posts the read-mark request on
 * the application-wide handler, and onDestroy removes it, so leaving early sends no read request.
 */
package cn.melrolin.tfblue.ui.comon;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.util.ViewUtils;
import cn.melrolin.tfblue.util.dialog.DialogUtils;

import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;
import com.sellatra.commonlib.util.http.http.HttpQueryUtils;

public class ExposureStationDetailActivity extends BaseActivity {

    /**
     * Assigned only on the valid-data branch of onCreate; initView and the toolbar title both read
     * it.
     */
    private ExposedStationItem intentData;
    private WebView webView;
    /**
     * Kept in a field so onDestroy can remove this exact instance from the shared handler.
     */
    private Runnable readMarkRunnable;

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APExposureStationDetailActivity);
    }

    @Override
    public boolean slideBack() {
        return false;
    }

    @Override
    public void httpCallBackListener(int w, int id, Object o) {
    }

    @Override
    public void httpCallBackListenerError(int w, int id, Object o) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposure_station_detail);
        Object intentObject = IntentUtils.getIntentData(activity);
        // The instanceof test also rejects a null result, which then takes the error-dialog
        // branch.
        if (intentObject instanceof ExposedStationItem) {
            intentData = (ExposedStationItem) intentObject;
            // Must run after intentData is assigned, because initView reads its content and id.
            initView();
            ViewUtils.initToolBarZJZC(activity, intentData.getTitle(), true, false);
        } else {
            DialogUtils.showErrorDialog(activity, "数据错误", "点击确认退出页面", new DialogUtils.DialogOKListener() {
                @Override
                public void positive() {
                    finish();
                }
            });
        }

    }

    private void initView() {
        webView = findViewById(R.id.webView);
        String html = intentData.getContent();
        webView.getSettings().setJavaScriptEnabled(true);
        // Widens every image to the page width, e.g. `<img src="a.png">` becomes `<img
        // width="100%" src="a.png">`.
        html = html.replaceAll("<img", "<img width=\"100%\"");
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);


        // mark the item as read after 30 seconds on the page
        readMarkRunnable = () -> HttpQueryUtils.share().queryHome.setExposureStationRead(intentData.getId(), null);
        // 30 * 1000 = 30000 ms; the application handler outlives this activity, so the post must
        // be cancelled when the page goes away.
        BaseApplication.Companion.getHandler().postDelayed(readMarkRunnable, 30 * 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the read-mark request if fewer than 30 seconds have passed; once it has run,
        // this has no effect.
        BaseApplication.Companion.getHandler().removeCallbacks(readMarkRunnable);
    }
}
