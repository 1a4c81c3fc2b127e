/*
 * Holds one alarm record: its time as text, an int alarm type, a vehicle number, the alarm and
 * unit names, an int ticket id and a String id. All of these pass through plain getters and
 * setters with no checks.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;

public class DriverAlarm implements Serializable {
    /**
     * time stays a string that is never parsed here, so its format is whatever the setter
     * receives.
     */
    private String time;
    private int alarm_type;
    private String car_num;
    private String alarm_name;
    private String unit_name;
    /**
     * ticket_id is an int that defaults to 0, while id below is a String that defaults to null.
     */
    private int ticket_id;
    private String id;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getAlarm_name() {
        return alarm_name;
    }

    public void setAlarm_name(String alarm_name) {
        this.alarm_name = alarm_name;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
