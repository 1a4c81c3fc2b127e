/*
 * Keeps the logged-in user in the LoginedUser table. insert calls delete() on existing rows before
 * adding the new one, and getLoginedUser returns the first stored row or null.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.user.LoginedUser;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.util.List;

public class LoginedUserTable extends BaseTable<LoginedUser> {

    @Override
    public LoginedUser getPrimaryKeys() {
        LoginedUser model = new LoginedUser();
        model.setPhone("11");
        return model;
    }

    /**
     * When rows exist, null phone, password and userNo on data are filled from the first old row.
     * For example, data carrying only a new password keeps the old phone and userNo. data must be
     * non-null if the table is empty, since loginedTime is then set on it directly.
     */
    @Override
    public long insert(LoginedUser data) {
        List<LoginedUser> list = loadData();
        if (!SysUtil.isListEmpty(list)) {
            delete();
            LoginedUser old = list.get(0);
            if (data == null) {
                data = new LoginedUser();
            }
            if (data.getPhone() == null) {
                data.setPhone(old.getPhone());
            }
            if (data.getPassword() == null) {
                data.setPassword(old.getPassword());
            }
            if (data.getUserNo() == null) {
                data.setUserNo(old.getUserNo());
            }
        }
        data.setLoginedTime(TimeUtils.getNowTimestamp());
        super.insert(data);
        return 0;
    }

    public LoginedUser getLoginedUser() {
        List<LoginedUser> list = loadData();
        if (!SysUtil.isListEmpty(list)) {
            return list.get(0);
        }
        return null;
    }
}
