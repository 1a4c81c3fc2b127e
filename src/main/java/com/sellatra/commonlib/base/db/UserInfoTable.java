/*
 * Table of UserInfo beans, read back as a single current user.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.user.UserInfo;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

/**
 * 用户信息表
 */

public class UserInfoTable extends BaseTable<UserInfo> {

    @Override
    public UserInfo getPrimaryKeys() {
        UserInfo info = new UserInfo();
        info.setTelephone("1");
        info.setName("1");
        return info;
    }

    /**
     * Returns the first loaded row, or null when there are none.
     */
    public UserInfo getUserInfo() {
        List<UserInfo> list = loadData();
        if (!SysUtil.isListEmpty(list)) {

            UserInfo userInfo = list.get(0);

            // An empty position_name is filled from own_position's name; this change is made only
            // on the returned object, and nothing here writes it back.
            if (SysUtil.isStrEmpty(userInfo.getPosition_name())) {
                if (userInfo.getOwn_position() != null && userInfo.getOwn_position().getName() != null) {
                    userInfo.setPosition_name(userInfo.getOwn_position().getName());
                }
            }

            return userInfo;
        }
        return null;
    }

}
