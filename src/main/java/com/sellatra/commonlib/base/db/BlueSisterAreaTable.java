/*
 * Binds BaseTable to BlueSisterArea rows; the sample model given to the base constructor has only
 * its name set.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.smartBlue.BlueSisterArea;

public class BlueSisterAreaTable extends BaseTable<BlueSisterArea> {

    @Override
    public BlueSisterArea getPrimaryKeys() {
        BlueSisterArea model = new BlueSisterArea();
        model.setName("11");
        return model;
    }

}
