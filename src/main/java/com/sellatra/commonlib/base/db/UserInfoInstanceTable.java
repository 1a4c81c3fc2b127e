/*
 * Table of UserInfoInstance beans, with a lookup for the instance currently marked as checked.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.user.UserInfoInstance;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

/**
 * 用户实例表
 */

public class UserInfoInstanceTable extends BaseTable<UserInfoInstance> {

    @Override
    public UserInfoInstance getPrimaryKeys() {
        UserInfoInstance instance = new UserInfoInstance();
        instance.setInstance_id(1);
        instance.setDepartment_id(1);
        return instance;
    }

    /**
     * Loads all rows and returns the first one whose isChecked() is true; an empty table or no
     * checked row gives null.
     */
    public UserInfoInstance getUserInstance() {
        List<UserInfoInstance> list = loadData();
        if (!SysUtil.isListEmpty(list)) {
            for (UserInfoInstance instance : list) {
                if (instance.isChecked()) {
                    return instance;
                }
            }
        }
        return null;
    }

}
