/*
 * Holds one alarm reading as three strings: a name, a time and a value, each null until set.
 */
package com.sellatra.commonlib.bean.urban.pendingcheck;

import java.io.Serializable;

/**
 * An alarm reading of a pending site.
 */
public class UrbanSitePendingAlarmItem implements Serializable {
    private String name;
    private String time;
    /**
     * Text, not a number; parse it before comparing it against any limit.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
