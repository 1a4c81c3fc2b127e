/*
 * Inspected-sites screen, running the base in tab mode: its pages are four fixed status tabs, and
 * the area shown on the right toolbar button is chosen through the base's area picker. It sets its
 * layout, then calls initSearch, which builds the toolbar, keyword search, date range and pager in
 * that order.
 */
package cn.melrolin.tfblue.ui.urban.blue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.melrolin.tfblue.R;
import cn.melrolin.tfblue.ui.urban.blue.fragment.BlueSisterCheckedFragment;

import com.sellatra.commonlib.bean.common.IBuryingPointData;
import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;
import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.enums.TFBAuthEnum;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已巡检的工地
 */
public class BlueSisterCheckedActivity extends BlueSisterCheckBase {

    @Override
    public IBuryingPointData iBuryingPointData() {
        return new IBuryingPointData(TFBAuthEnum.APBlueSisterCheckedActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initSearch, since initSearch looks up its views by id.
        setContentView(R.layout.activity_blue_sister_checked);
        initSearch();
    }

    @Override
    public List<BlueSisterArea> getAreaList() {
        // Areas come from the local table; the user record is read for the fallback below.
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
        List<BlueSisterArea> blueSisterAreas = new ArrayList<>();
        // Tab ids 0 to 3 equal their pager positions, so the index given to the fragment factory
        // doubles as the status id.
        blueSisterAreas.add(new BlueSisterArea(0,"全部"));
        blueSisterAreas.add(new BlueSisterArea(1,"合格"));
        blueSisterAreas.add(new BlueSisterArea(2,"不合格"));
        blueSisterAreas.add(new BlueSisterArea(3,"未打分"));
        return blueSisterAreas;
    }


    @Override
    public Fragment getBlueSisterCheckedFragment(int index) {
        return BlueSisterCheckedFragment.newInstance(index);
    }

    @Override
    public boolean isChecking() {
        // False puts the base in tab mode, with pages and titles taken from getTabList.
        return false;
    }


}
