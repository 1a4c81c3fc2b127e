/*
 * Hosts SiteReportFragment as the whole content of a plain screen: onCreate sets the layout and
 * hands it a new fragment instance through ViewUtils.replaceFragment.
 */
package cn.melrolin.tfblue.ui.site.questionreport;

import android.os.Bundle;
import android.os.Message;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.site.fragment.SiteReportFragment;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;

public class SiteReportActivity extends BaseActivity{

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APSiteReportActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_report);
        //加载fragment
        ViewUtils.replaceFragment(activity,new SiteReportFragment());
    }

    /**
     * Left empty because this activity sends no handler messages and starts no HTTP requests of
     * its own.
     */
    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void httpCallBackListener(int httpConfig, int httpCode, Object object) {
    }

    @Override
    public void httpCallBackListenerError(int httpConfig, int httpCode, Object object) {
    }

    @Override
    public boolean slideBack() {
        return true;
    }
}
