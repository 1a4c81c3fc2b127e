/*
 * Wraps one page of DriverAlarm rows with two totals that are set separately from data and never
 * computed from it.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;
import java.util.List;

/**
 * A page of ticket alarms.
 */
public class WjDiverFormAlarmHttpData implements Serializable {
    private int total;
    private int total_car_num;
    private List<DriverAlarm> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal_car_num() {
        return total_car_num;
    }

    public void setTotal_car_num(int total_car_num) {
        this.total_car_num = total_car_num;
    }

    public List<DriverAlarm> getData() {
        return data;
    }

    /**
     * The list reference is kept as given, not copied.
     */
    public void setData(List<DriverAlarm> data) {
        this.data = data;
    }

}
