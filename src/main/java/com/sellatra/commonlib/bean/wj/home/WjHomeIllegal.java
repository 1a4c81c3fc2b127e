/*
 * Holds two separate int counts, each 0 until set; no total or ratio is computed from them here,
 * so callers add or compare them as needed.
 */
package com.sellatra.commonlib.bean.wj.home;

import java.io.Serializable;

/**
 * Illegal acts and accidents counted.
 */
public class WjHomeIllegal implements Serializable {
    private int illegal_count;
    private int accident_count;

    public int getIllegal_count() {
        return illegal_count;
    }

    public void setIllegal_count(int illegal_count) {
        this.illegal_count = illegal_count;
    }

    public int getAccident_count() {
        return accident_count;
    }

    public void setAccident_count(int accident_count) {
        this.accident_count = accident_count;
    }

}
