/*
 * Screen for sites under inspection, running the base in checking mode: each area gets its own
 * page and title, and the current page sets the shared selectArea. It sets its layout, fills the
 * toolbar itself and calls initViewPager directly rather than initSearch, so the keyword field,
 * date range and the base's rightTitle and rightRoot fields stay unset here. The right toolbar
 * button leads to the inspected-sites screen.
 */
package cn.melrolin.tfblue.ui.urban.blue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.blue.fragment.BlueSisterCheckingFragment;
import cn.melrolin.tfblue.util.ViewUtils;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在巡检的工地
 */
public class BlueSisterCheckingActivity extends BlueSisterCheckBase {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APBlueSisterCheckingActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blue_sister_checking);
        initView();
        initViewPager();
    }

    private void initView() {
        ViewUtils.initToolBarZJZC(activity,"正在巡检工地", true, false);

        // Clicks go to the base onClick, which in checking mode opens BlueSisterCheckedActivity
        // instead of the area picker.
        findViewById(R.id.rightRoot).setOnClickListener(this);
        findViewById(R.id.rightIconInfo).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.rightTitle)).setText("已巡检");
    }

    @Override
    public List<BlueSisterArea> getAreaList() {
        // Same source and fallback as the inspected-sites screen: a single area from the user
        // record when the table is empty or isCD() is false.
        List<BlueSisterArea> blueSisterAreas = taskDB.blueSisterAreaTable.loadData();
        UserInfo userInfo = taskDB.userInfoTable.getUserInfo();

        // 没有区域数据时使用当前用户所属区域
        if(SysUtil.isListEmpty(blueSisterAreas) || !KayoUtils.isCD()){
            blueSisterAreas = new ArrayList<>();
            if(userInfo != null) {
                BlueSisterArea blueSisterArea = new BlueSisterArea();
                blueSisterArea.setId(userInfo.getArea_id());
                blueSisterArea.setName(userInfo.getArea_name());
                blueSisterAreas.add(blueSisterArea);
            }
        }

        return blueSisterAreas;
    }

    @Override
    public List<BlueSisterArea> getTabList() {
        // Left empty because in checking mode the base takes its pages and titles from areaList.
        return new ArrayList<>();
    }

    @Override
    public Fragment getBlueSisterCheckedFragment(int index) {
        // The index is the area's pager position, equal to the index set on that area in the base
        // onCreate.
        return BlueSisterCheckingFragment.newInstance(index);
    }

    @Override
    public boolean isChecking() {
        return true;
    }
}
