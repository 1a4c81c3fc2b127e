/*
 * Shows the detail screen for an application-list entry: it inflates its layout and sets up the
 * toolbar, and it has no message, HTTP or data handling of its own. The list screen opens it for a
 * result under request code 998 and passes the tapped row as the extra.
 */
package cn.melrolin.tfblue.ui.urban;

import android.os.Bundle;
import android.os.Message;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.TFBAuthEnum;

/**
 * 申请列表-单据详情
 */

public class UrbanListApplicationDetailActivity extends BaseActivity {

    @Override
    public IBuryingPointData iBuryingPointData() {
        // Tags this screen with TFBAuthEnum.TEST as its point data, while the list screen uses
        // URBAN_LIST_APPLICATION.
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_list_application_detail);

        // Uses the same toolbar setup as the list screen, with an empty title.
        ViewUtils.initToolBarZJZCCG(activity, "", true, false);
    }

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public boolean slideBack() {
        return true;
    }

    @Override
    public void httpCallBackListener(int threadPoolIndex, int tag, Object obj) {

    }

    @Override
    public void httpCallBackListenerError(int threadPoolIndex, int tag, Object obj) {

    }

}
