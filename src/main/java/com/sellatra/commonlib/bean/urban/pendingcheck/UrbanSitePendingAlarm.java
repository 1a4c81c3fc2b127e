/*
 * Holds one pending site alarm: creation time, value, primary pollutant and its value, status,
 * token and deleted flags, solve time and value, area, instance and department ids, alarm level
 * and names, and a list of UrbanSitePendingAlarmItem entries. Apart from getList, every member is
 * a plain getter or setter. The item list can be supplied through either of two properties, list
 * or lsit, and getList reconciles them by preferring lsit whenever it is set.
 */
package com.sellatra.commonlib.bean.urban.pendingcheck;

import java.util.List;

/**
 * Unlike the car and exhaust beans, this class does not implement Serializable.
 */
public class UrbanSitePendingAlarm {

    private String create_time;
    private String value;
    private String current_department_name;

    public String getCreate_time() {
        return create_time;
    }

    public String getCurrent_department_name() {
        return current_department_name;
    }

    public void setCurrent_department_name(String current_department_name) {
        this.current_department_name = current_department_name;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String primary_pollutant;//种类
    private int primary_value;//值

    public String getPrimary_pollutant() {
        return primary_pollutant;
    }

    public void setPrimary_pollutant(String primary_pollutant) {
        this.primary_pollutant = primary_pollutant;
    }

    public int getPrimary_value() {
        return primary_value;
    }

    public void setPrimary_value(int primary_value) {
        this.primary_value = primary_value;
    }

    private int status;
    private int token;
    private int deleted;
    private String solve_time;
    private String solve_value;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getToken() {
        return token;
    }

    public void setToken(int token) {
        this.token = token;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getSolve_time() {
        return solve_time;
    }

    public void setSolve_time(String solve_time) {
        this.solve_time = solve_time;
    }

    public String getSolve_value() {
        return solve_value;
    }

    public void setSolve_value(String solve_value) {
        this.solve_value = solve_value;
    }

    private int area_id;
    private int instance_id;
    private int department_id;
    private String instance_name;
    private int alarm_level;
    private String alarm_name;
    private String alarm_level_name;

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(int instance_id) {
        this.instance_id = instance_id;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getInstance_name() {
        return instance_name;
    }

    public void setInstance_name(String instance_name) {
        this.instance_name = instance_name;
    }

    public int getAlarm_level() {
        return alarm_level;
    }

    public void setAlarm_level(int alarm_level) {
        this.alarm_level = alarm_level;
    }

    public String getAlarm_name() {
        return alarm_name;
    }

    public void setAlarm_name(String alarm_name) {
        this.alarm_name = alarm_name;
    }

    public String getAlarm_level_name() {
        return alarm_level_name;
    }

    public void setAlarm_level_name(String alarm_level_name) {
        this.alarm_level_name = alarm_level_name;
    }

    /**
     * Backing list for getList; reading it through getList may replace it with lsit.
     */
    private List<UrbanSitePendingAlarmItem> list;

    public List<UrbanSitePendingAlarmItem> getList() {
        // A non-null lsit overwrites list, so after this call getList and getLsit return the same
        // object. A list passed to setList is replaced again on the next getList for as long as
        // lsit stays non-null.
        if (lsit != null)
            list = lsit;
        return list;
    }

    public void setList(List<UrbanSitePendingAlarmItem> list) {
        this.list = list;
    }

    /**
     * Returns lsit as stored and never looks at list.
     */
    public List<UrbanSitePendingAlarmItem> getLsit() {
        return lsit;
    }

    public void setLsit(List<UrbanSitePendingAlarmItem> lsit) {
        this.lsit = lsit;
    }

    /**
     * Alternate slot for the item list; getList prefers it whenever it is non-null.
     */
    private List<UrbanSitePendingAlarmItem> lsit;


}
