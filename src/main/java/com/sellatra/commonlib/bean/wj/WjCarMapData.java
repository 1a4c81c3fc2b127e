/*
 * Holds one car for the map: its plate, its driver, a status code with a status text, a time, its
 * latitude and longitude as doubles, its heading and a checked flag.
 */
package com.sellatra.commonlib.bean.wj;

import java.io.Serializable;

/**
 * A car of the transport company's map: plate, driver, status (2 is offline), position and heading.
 */
public class WjCarMapData implements Serializable {
    private String car_num;
    private String driver_name;
    /**
     * An int code kept beside the status_text string; nothing here keeps the two in step.
     */
    private int status;
    private String status_text;
    private String time;
    /**
     * Doubles, unlike the string coordinates in WjDriverPlan.Line, so they need no parsing; 0.0
     * when unset.
     */
    private double lat;
    private double lng;
    /**
     * An int that reads 0 when unset; its unit is not fixed here.
     */
    private int direction;
    /**
     * A plain boolean, unlike the boxed checked of UserInfoInstance, so it reads false when unset
     * and is never null.
     */
    private boolean checked;

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

}
