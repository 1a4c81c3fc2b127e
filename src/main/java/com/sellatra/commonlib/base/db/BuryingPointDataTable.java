/*
 * Binds BaseTable to BuryingPointData rows; the sample model is a fresh empty instance, and insert
 * defers unchanged to BaseTable.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.base.mvvm.bean.buryingPointData.BuryingPointData;

public class BuryingPointDataTable extends BaseTable<BuryingPointData> {

    @Override
    public BuryingPointData getPrimaryKeys() {
        return new BuryingPointData();
    }

    @Override
    public long insert(BuryingPointData model) {
        return super.insert(model);
    }
}
