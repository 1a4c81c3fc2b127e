/*
 * getData returns the first stored push token row. savePushToken inserts, updates or replaces that
 * row depending on its stored status and token, and updateToken sets its status to 1.
 */
package com.sellatra.commonlib.base.db;

import com.sellatra.commonlib.bean.common.PushToken;
import com.sellatra.commonlib.util.SysUtil;

import java.util.List;

public class PushTokenTable extends BaseTable<PushToken> {

    @Override
    public PushToken getPrimaryKeys() {
        PushToken model = new PushToken();
        model.setToken("1");
        return model;
    }

    public PushToken getData() {
        List<PushToken> list = loadData();
        PushToken data = null;
        if (!SysUtil.isListEmpty(list)) {
            data = list.get(0);
        }
        return data;
    }

    /**
     * With no row, data is inserted with deviceType 1 and status 0. If the stored status is
     * non-null and not 1, say 0 with token A, the row matching 0 and A is updated. If the status
     * is null or 1, the row is replaced only when the token differs.
     */
    public void savePushToken(PushToken data) {
        PushToken oldData = getData();
        if (oldData == null) {
            data.setDeviceType((short) 1);
            data.setStatus((short) 0);
            insert(data);
        } else {
            if (oldData.getStatus() != null && 1 != oldData.getStatus()) {
                PushToken condition = new PushToken();
                condition.setStatus(oldData.getStatus());
                condition.setToken(oldData.getToken());
                update(data, condition);
            } else {
                if (!SysUtil.equals(oldData.getToken(), data.getToken())) {
                    delete();
                    insert(data);
                }
            }
        }
    }

    public void updateToken() {
        PushToken oldData = getData();
        if (oldData != null) {
            PushToken condition = new PushToken();
            condition.setToken(oldData.getToken());
            oldData.setStatus((short) 1);
            update(oldData, condition);
        }
    }

}
