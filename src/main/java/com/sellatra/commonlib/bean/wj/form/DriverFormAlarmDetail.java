/*
 * Holds one alarm of a ticket: its type, its position and address, its creation and parking times
 * as text, the track points around it and the routes filed for the car. The routes reuse
 * WjDriverPlan, so each route carries its own lines, its own steps and its own validity label.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import java.io.Serializable;
import java.util.List;

/**
 * An alarm of a ticket: type, where and when, how long the car stood, the track around it and the
 * filed routes.
 */
public class DriverFormAlarmDetail implements Serializable {
    /**
     * An int code; 0 when unset.
     */
    private int alarm_type;
    /**
     * The coordinates are strings here, as in WjDriverPlan.Line; parse them before use.
     */
    private String lat;
    private String lng;
    private String address;
    private String created_time;
    /**
     * A string, so any duration unit arrives inside the text itself.
     */
    private String parking_time;
    private List<CarInfoLine> points;
    /**
     * Serializing this bean also writes each plan along with its lines and steps.
     */
    private List<WjDriverPlan> routes;

    public int getAlarm_type() {
        return alarm_type;
    }

    public void setAlarm_type(int alarm_type) {
        this.alarm_type = alarm_type;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getParking_time() {
        return parking_time;
    }

    public void setParking_time(String parking_time) {
        this.parking_time = parking_time;
    }

    public List<CarInfoLine> getPoints() {
        return points;
    }

    public void setPoints(List<CarInfoLine> points) {
        this.points = points;
    }

    public List<WjDriverPlan> getRoutes() {
        return routes;
    }

    public void setRoutes(List<WjDriverPlan> routes) {
        this.routes = routes;
    }

}
