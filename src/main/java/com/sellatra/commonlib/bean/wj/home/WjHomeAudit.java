/*
 * Holds two integer counters, audit_count and interim, with accessors and a toString. Both stay 0
 * until set, and the class implements Serializable so it can be written as part of WjHomeData.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

public class WjHomeAudit implements Serializable {
    private int audit_count;
    private int interim;

    public int getAudit_count() {
        return audit_count;
    }

    public void setAudit_count(int audit_count) {
        this.audit_count = audit_count;
    }

    public int getInterim() {
        return interim;
    }

    public void setInterim(int interim) {
        this.interim = interim;
    }

    @Override
    public String toString() {
        return "WjHomeAudit{" +
                "audit_count=" + audit_count +
                ", interim=" + interim +
                '}';
    }
}
