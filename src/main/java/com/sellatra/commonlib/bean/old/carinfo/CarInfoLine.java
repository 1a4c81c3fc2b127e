/*
 * Serializable bean holding a latitude, a longitude and a time string.
 */
package com.sellatra.commonlib.bean.old.carinfo;

import java.io.Serializable;

/**
 * A point of a car's track and when it was there.
 */
public class CarInfoLine implements Serializable {
    /**
     * With the no-arg constructor both coordinates stay 0.0, which reads the same as a real point
     * at 0,0.
     */
    private double lat;
    private double lng;
    private String time;

    public CarInfoLine() {
    }

    /**
     * Sets the position only; time stays null.
     */
    public CarInfoLine(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
