/*
 * Holds one alarm record as a plain mutable bean: every field is private and reached through a
 * matching getter and setter, with no constructor logic, validation or conversion. Times and
 * measured values are kept as strings exactly as set, and ids and levels as ints that start at 0.
 * AlarmFlowData.AlarmFlowAlarm carries the same field names as public fields, plus pm_2_5 and
 * pm_10, but this class does not implement Serializable.
 */
package com.sellatra.commonlib.bean.site.alarm;

/**
 * 环境撬告警数据
 */
public class AlarmData {

    private int id;
    private String b_id;
    private int p_id;
    /**
     * create_time and solve_time are plain strings; nothing here parses them or checks a format,
     * so comparing or sorting them depends on the text the caller supplied.
     */
    private String create_time;
    private String value;
    private String primary_pollutant;
    /**
     * primary_value is the one field with an initializer, so a freshly created object returns "0"
     * from getPrimary_value while the other strings return null until set.
     */
    private String primary_value = "0";
    private int status;
    private int token;
    private int deleted;
    private String solve_time;
    private String solve_value;
    private int area_id;
    private int instance_id;

    private int department_id;
    private String instance_name;
    private int alarm_level;

    /**
     * The point_name accessors come before the field's declaration; Java allows this because where
     * a field is declared inside a class does not affect which methods can reach it.
     */
    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    private String point_name;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getB_id() {
        return b_id;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public String getCreate_time() {
        return create_time;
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

    public String getPrimary_pollutant() {
        return primary_pollutant;
    }

    public void setPrimary_pollutant(String primary_pollutant) {
        this.primary_pollutant = primary_pollutant;
    }

    public String getPrimary_value() {
        return primary_value;
    }

    /**
     * Passing null replaces the "0" default, after which getPrimary_value returns null and
     * toString prints primary_value=null.
     */
    public void setPrimary_value(String primary_value) {
        this.primary_value = primary_value;
    }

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

    @Override
    public String toString() {
        // Prints all 18 fields in declaration order; most string fields are wrapped in single
        // quotes, but value and primary_value are printed bare, so an empty value shows as
        // "value=, primary_pollutant=..." with nothing after the equals sign.
        return "AlarmData{" +
                "id=" + id +
                ", b_id='" + b_id + '\'' +
                ", p_id=" + p_id +
                ", create_time='" + create_time + '\'' +
                ", value=" + value +
                ", primary_pollutant='" + primary_pollutant + '\'' +
                ", primary_value=" + primary_value +
                ", status=" + status +
                ", token=" + token +
                ", deleted=" + deleted +
                ", solve_time='" + solve_time + '\'' +
                ", solve_value='" + solve_value + '\'' +
                ", area_id=" + area_id +
                ", instance_id=" + instance_id +
                ", department_id=" + department_id +
                ", instance_name='" + instance_name + '\'' +
                ", alarm_level=" + alarm_level +
                ", point_name='" + point_name + '\'' +
                '}';
    }
}
