/*
 * Holds one site of the exhaust list as a plain bean: the ids and names of its area and
 * department, its PM10 reading, color fields, a type name, an alarm flag, and user and camera
 * counts. The two-argument constructor builds a reading-only row. Every other field of that row
 * stays at its default, so its ids and counts read 0 and its names read null.
 */
package com.sellatra.commonlib.bean.urban.exhaust;

import java.io.Serializable;

/**
 * A site of the exhaust (dust) list with its PM10 reading, alarm flag and video counts.
 */
public class ExhaustItem implements Serializable {
    private int id;
    private int area_id;
    private String area_name;
    private int department_id;
    private String department_name;
    private String name;
    /**
     * A double, so a reading such as 56.5 keeps its fraction; 0.0 when the reply omits it.
     */
    private double pm_10;
    /**
     * Kept as the reply's string; nothing here parses it or checks it against colorStatus.
     */
    private String color;
    private int colorStatus;
    private String typeName;
    /**
     * An int flag rather than a boolean; 0 when absent.
     */
    private int is_alarm;
    /**
     * user_count and camera_count are plain counts and read 0 when unset; nothing here keeps them
     * non-negative.
     */
    private int user_count;
    private int camera_count;

    public ExhaustItem() {
    }

    /**
     * A row that only shows a PM10 value; colorStatus 0 marks the provincial station's row.
     */
    public ExhaustItem(double pm_10, int colorStatus) {
        // Only these two fields are set; name, area_name and the other strings stay null for this
        // row.
        this.pm_10 = pm_10;
        this.colorStatus = colorStatus;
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

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPm_10() {
        return pm_10;
    }

    public void setPm_10(double pm_10) {
        this.pm_10 = pm_10;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getColorStatus() {
        return colorStatus;
    }

    public void setColorStatus(int colorStatus) {
        this.colorStatus = colorStatus;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getIs_alarm() {
        return is_alarm;
    }

    public void setIs_alarm(int is_alarm) {
        this.is_alarm = is_alarm;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getCamera_count() {
        return camera_count;
    }

    public void setCamera_count(int camera_count) {
        this.camera_count = camera_count;
    }

}
