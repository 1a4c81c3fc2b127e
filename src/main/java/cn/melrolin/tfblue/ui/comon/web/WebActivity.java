/*
 * Loads one page into a WebView with JavaScript and DOM storage on, keeping navigation inside the
 * view. The URL comes from the intent data, either a String or a station item; any other data
 * leaves the page blank. The system Back key walks back through the WebView history before closing
 * the screen.
 */
package cn.melrolin.tfblue.ui.comon.web;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.common.exposedstation.ExposedStationItem;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;

/**
 * Shows a web page (route /tfblue_home_mvc/CommonWebPage). intent_data is the URL, or an
 * exposure station item whose link_url is opened; intent_type is the title. Links open inside the
 * page, and Back goes back in the page's history before it closes the screen.
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        TextView title = findViewById(R.id.webTitle);
        title.setText(IntentUtils.getIntentType(activity));
        // The title bar's back button closes the screen at once, unlike the system Back key.
        findViewById(R.id.webBack).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes clicked links load in this WebView instead of being handed
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        Object data = IntentUtils.getIntentData(activity);
        String url = null;
        if (data instanceof String) {
            url = (String) data;
        } else if (data instanceof ExposedStationItem) {
            url = ((ExposedStationItem) data).getLink_url();
        }
        // A null url, from missing data, another data type or an item without a link, leaves the
        // page empty instead of loading anything.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int what, int ret, Object obj) {
    }

    @Override
    public void httpCallBackListenerError(int what, int ret, Object obj) {
    }
}
