/*
 * Wraps one page of tickets with two totals that are set separately from data and never derived
 * from it, so nothing keeps them in step with the list's size.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;
import java.util.List;

/**
 * A page of tickets with the total count and volume.
 */
public class DriverFormData implements Serializable {
    private int total;
    /**
     * The volume is held as text, unlike the int count.
     */
    private String total_volumn;
    private List<DriverForm> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getTotal_volumn() {
        return total_volumn;
    }

    public void setTotal_volumn(String total_volumn) {
        this.total_volumn = total_volumn;
    }

    public List<DriverForm> getData() {
        return data;
    }

    public void setData(List<DriverForm> data) {
        this.data = data;
    }

}
