/*
 * Holds one record with car number, alarm name and type, unit name, ticket id, a string id and a
 * time, all reached through plain accessors. The only constructor takes ticket_id, so every
 * instance starts with that field set while the others stay null or 0. toString prints all seven
 * fields on one line, with the strings quoted.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;

public class DriverYSTJ implements Serializable {
    private String car_num;
    private String alarm_name;
    private String unit_name;
    private int ticket_id;

    /**
     * Java supplies no no-argument constructor once this one is declared, so any code that creates
     * instances with new must pass a ticket id.
     */
    public DriverYSTJ(int ticket_id) {
        this.ticket_id = ticket_id;

    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String id;
    private int alarm_type;
    private String time;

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

    @Override
    public String toString() {
        return "DriverZDC{" +
                "car_num='" + car_num + '\'' +
                ", alarm_name='" + alarm_name + '\'' +
                ", unit_name='" + unit_name + '\'' +
                ", ticket_id=" + ticket_id +
                ", id='" + id + '\'' +
                ", alarm_type=" + alarm_type +
                ", time='" + time + '\'' +
                '}';
    }

}
