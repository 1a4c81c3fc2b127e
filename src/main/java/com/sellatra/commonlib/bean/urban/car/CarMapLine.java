/*
 * Serializable bean for one track point: plate number, latitude and longitude doubles, a time
 * string, a double speed, an int direction, a source string and an int currAreaCar. Every accessor
 * reads or writes its field directly with no range check, so a latitude outside ±90 or a negative
 * speed is stored as given.
 */
package com.sellatra.commonlib.bean.urban.car;

import java.io.Serializable;

/**
 * A point of a car's track: position, time, speed, direction and the source of the fix.
 */
public class CarMapLine implements Serializable {
    private String plate_num;
    /**
     * lat and lng default to 0.0, so a point whose coordinates were never set sits at 0,0 rather
     * than being null.
     */
    private double lat;
    private double lng;
    private String time;
    private double speed;
    private int direction;
    private String source;
    /**
     * An int that defaults to 0 when unset; this class gives it no meaning beyond storing it.
     */
    private int currAreaCar;

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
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

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getCurrAreaCar() {
        return currAreaCar;
    }

    public void setCurrAreaCar(int currAreaCar) {
        this.currAreaCar = currAreaCar;
    }

}
