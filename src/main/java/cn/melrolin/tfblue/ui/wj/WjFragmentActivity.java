/*
 * Hosts a single page full screen. onCreate reads the intent type string, fragmentOf maps it to a
 * fragment, and ViewUtils.replaceFragment installs that fragment into the layout. fragmentOf
 * compares the type with each enum code turned into text, in a fixed order, and falls back to the
 * mine page for anything else. The message and HTTP callbacks are left empty.
 */
package cn.melrolin.tfblue.ui.wj;

import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.comon.BaseActivity;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanCarMapFragment;
import cn.melrolin.tfblue.ui.urban.fragment.UrbanReportFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverAlarmFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverCarManagerFragment;
import cn.melrolin.tfblue.ui.wj.driver.fragment.WjDriverWfsgFragment;
import cn.melrolin.tfblue.ui.wj.mine.WjMineFragment;
import cn.melrolin.tfblue.ui.wj.traffic_police.fragment.WjTPTransAuditFragment;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.enums.NumTextEnum;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.IntentUtils;

/**
 * Shows one page full screen (route /tfblue_home_mvc/CommonFragmentActivity). The intent_type
 * extra is the type code of the page, a NumTextEnum menu (违规告警, 违法事故, 车辆管理, 运输审核)
 * or a TFBAuthEnum tab (car map, distribute, mine). The pages' own toolbars close this screen.
 */
public class WjFragmentActivity extends BaseActivity {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.TEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wj_fragment);
        // A missing or unknown intent type still yields a page, because fragmentOf always returns
        // one.
        ViewUtils.replaceFragment(activity, fragmentOf(IntentUtils.getIntentType(activity)));
    }

    /**
     * type sits on the right of equals, so a null type matches no branch and falls through to the
     * default instead of throwing. If two enums shared a code, the first branch in this order
     * would win.
     */
    static Fragment fragmentOf(String type) {
        if (("" + NumTextEnum.WJ_WGGJ.getType()).equals(type)) {
            return WjDriverAlarmFragment.newInstance2();
        } else if (("" + NumTextEnum.WJ_WFSG.getType()).equals(type)) {
            return WjDriverWfsgFragment.newInstance2();
        } else if (("" + NumTextEnum.WJ_CLGL.getType()).equals(type)) {
            return WjDriverCarManagerFragment.newInstance2();
        } else if (("" + NumTextEnum.WJ_YSSH.getType()).equals(type)) {
            return new WjTPTransAuditFragment();
        } else if (("" + TFBAuthEnum.AuthNaviCarMap.getType()).equals(type)) {
            return UrbanCarMapFragment.newInstance();
        } else if (("" + TFBAuthEnum.AuthNaviDistribute.getType()).equals(type)) {
            return UrbanReportFragment.newInstance();
        }
        // Reached by a null type and by every type not matched above.
        return WjMineFragment.newInstance2();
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
