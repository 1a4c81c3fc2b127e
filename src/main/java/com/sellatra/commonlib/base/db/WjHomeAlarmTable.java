/*
 * Table of WjHomeAlarm beans; getPrimaryKeys sets alarm_type and alarm_name on a new bean.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.wj.home.WjHomeAlarm;

/**
 * 首页报警表
 */

public class WjHomeAlarmTable extends BaseTable<WjHomeAlarm> {

    @Override
    public WjHomeAlarm getPrimaryKeys() {
        WjHomeAlarm wjHomeAlarm = new WjHomeAlarm();
        wjHomeAlarm.setAlarm_type(1);
        wjHomeAlarm.setAlarm_name("1");
        return wjHomeAlarm;
    }

    @Override
    public long insert(WjHomeAlarm data) {

        return super.insert(data);
    }

}
