/*
 * Table of TrashType beans; getPrimaryKeys returns a new TrashType with only its name set.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.old.TrashType;

/**
 * 垃圾类型表
 */

public class TrashTypeTable extends BaseTable<TrashType> {

    @Override
    public TrashType getPrimaryKeys() {
        TrashType type = new TrashType();
        type.setName("1");
        return type;
    }

}
