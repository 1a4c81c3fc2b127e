/*
 * Holds one record of a vehicle at a restricted area: ids, area type, transport name, plate,
 * entry, exit and stop times, status and alarm details. isXXQ classifies the record by
 * restricted_area_type alone. getAddress falls back to the restricted area name when no address is
 * stored, and writes that name back into the field.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class DriverXXQ implements Serializable {
    private int id;
    private int area_id;
    private int restricted_area_id;
    /**
     * Only the values 1 and 2 make isXXQ return true.
     */
    private int restricted_area_type;
    private String transport_name;
    private String car_number;
    private int is_key;
    private String in_time;
    private String out_time;
    private String stop_time;
    private int status;
    private int is_alarm;
    private String alarm_time;
    private String alarm_speed;
    /**
     * Used by getAddress as the fallback when address is empty.
     */
    private String restricted_area_name;
    private String address;


    /**
     * E.g. type 2 gives true, while 0 or 3 give false.
     */
    public boolean isXXQ() {
        return restricted_area_type == 1 || restricted_area_type == 2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getRestricted_area_id() {
        return restricted_area_id;
    }

    public void setRestricted_area_id(int restricted_area_id) {
        this.restricted_area_id = restricted_area_id;
    }

    public int getRestricted_area_type() {
        return restricted_area_type;
    }

    public void setRestricted_area_type(int restricted_area_type) {
        this.restricted_area_type = restricted_area_type;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getIs_key() {
        return is_key;
    }

    public void setIs_key(int is_key) {
        this.is_key = is_key;
    }

    public String getIn_time() {
        return in_time;
    }

    public void setIn_time(String in_time) {
        this.in_time = in_time;
    }

    public String getOut_time() {
        return out_time;
    }

    public void setOut_time(String out_time) {
        this.out_time = out_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_alarm() {
        return is_alarm;
    }

    public void setIs_alarm(int is_alarm) {
        this.is_alarm = is_alarm;
    }

    public String getAlarm_time() {
        return alarm_time;
    }

    public void setAlarm_time(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public String getAlarm_speed() {
        return alarm_speed;
    }

    public void setAlarm_speed(String alarm_speed) {
        this.alarm_speed = alarm_speed;
    }

    /**
     * Reading can change the object: when the address is empty, the area name is copied into the
     * field.
     */
    public String getAddress() {
        // The test goes through SysUtil.isStrEmpty, so whatever it treats as empty is replaced; if
        // the area name is empty too, that value is returned.
        if (SysUtil.isStrEmpty(address)) {
            // Because the fallback is stored, later reads and serialization see the area name as
            // the address until setAddress replaces it.
            address = restricted_area_name;
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
