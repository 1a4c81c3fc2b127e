/*
 * Pairs a pending site instance with its alarm; both are plain properties that stay null until
 * set.
 */
package com.sellatra.commonlib.bean.urban.pendingcheck;

public class UrbanSitePendingCheck {
    private UrbanSitePendingInstance instance;
    private UrbanSitePendingAlarm alarm;

    public UrbanSitePendingInstance getInstance() {
        return instance;
    }

    public void setInstance(UrbanSitePendingInstance instance) {
        this.instance = instance;
    }

    public UrbanSitePendingAlarm getAlarm() {
        return alarm;
    }

    public void setAlarm(UrbanSitePendingAlarm alarm) {
        this.alarm = alarm;
    }
}
