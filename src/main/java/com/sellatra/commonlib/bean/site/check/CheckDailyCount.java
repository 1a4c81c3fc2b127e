/*
 * Serializable wrapper of one list of Integer counts, stored and returned by reference; elements
 * are boxed, so any may be null.
 */
package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;
import java.util.List;

/**
 * Counts of checks per status.
 */
public class CheckDailyCount implements Serializable {
    private List<Integer> status;

    public List<Integer> getStatus() {
        return status;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

}
