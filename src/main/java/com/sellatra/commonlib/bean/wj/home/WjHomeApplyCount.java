/*
 * Holds one status and its count as two plain ints, both 0 until set, so an unset pair looks like
 * status 0 with no appeals.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

/**
 * Appeals counted by status.
 */
public class WjHomeApplyCount implements Serializable {
    private int status;
    private int count;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
