/*
 * Table of VerInfo beans where each insert first calls delete().
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.common.VerInfo;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

/**
 * 版本数据
 */

public class VerInfoTable extends BaseTable<VerInfo> {


    @Override
    public VerInfo getPrimaryKeys() {
        VerInfo info = new VerInfo();
        info.setVerDetail("1");
        return info;
    }

    @Override
    public long insert(VerInfo data) {
        delete();
        return super.insert(data);
    }

    /**
     * Returns the first loaded row, or null if none.
     */
    public VerInfo getVerInfo() {
        List<VerInfo> list = loadData();
        if (!SysUtil.isListEmpty(list)) {
            return list.get(0);
        }
        return null;
    }

}
