/*
 * Holds user profile fields as strings: username, position and department names, car number,
 * transport level, apply count, pm10 and aqi. Most accessors pass the strings through unchanged,
 * but pm10 and aqi are stored as strings and returned as int through SysUtil.stringToInt.
 */
package com.sellatra.commonlib.bean.wj.home;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class WjHomeUserData implements Serializable {
    private String username;
    private String position_name;
    private String department_name;
    private String car_num;
    private String transport_level;
    /**
     * This is kept as a String here, unlike the apply_count list of WjHomeApplyCount in
     * WjHomeData, so the two are not interchangeable.
     */
    private String apply_count;
    private String pm10;
    private String aqi;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getTransport_level() {
        return transport_level;
    }

    public void setTransport_level(String transport_level) {
        this.transport_level = transport_level;
    }

    public String getApply_count() {
        return apply_count;
    }

    public void setApply_count(String apply_count) {
        this.apply_count = apply_count;
    }

    /**
     * The setter takes a String but this getter returns int, so the result depends on how
     * SysUtil.stringToInt handles null, blank or non-numeric text. getAqi works the same way.
     */
    public int getPm10() {
        return SysUtil.stringToInt(pm10);
    }

    public void setPm10(String pm10) {
        this.pm10 = pm10;
    }

    public int getAqi() {
        return SysUtil.stringToInt(aqi);
    }

    public void setAqi(String aqi) {
        this.aqi = aqi;
    }

    @Override
    public String toString() {
        // Prints the raw pm10 and aqi strings, not the ints their getters return.
        return "WjHomeUserData{" +
                "username='" + username + '\'' +
                ", position_name='" + position_name + '\'' +
                ", department_name='" + department_name + '\'' +
                ", car_num='" + car_num + '\'' +
                ", transport_level='" + transport_level + '\'' +
                ", apply_count=" + apply_count +
                ", pm10=" + pm10 +
                ", aqi=" + aqi +
                '}';
    }


}
