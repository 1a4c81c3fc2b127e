/*
 * Serializable record of one car with plain getters and setters. lat and lng are primitive doubles
 * that read 0.0 when unset, while the strings and the illegal list stay null until set. car_type
 * holds a number and carTypeName holds text, and they are stored separately, so nothing here keeps
 * them in step.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;
import java.util.List;

/**
 * A car on the old map: plate, position, transport permit number, type, driver and its
 * violations.
 */
public class CarData implements Serializable {
    private String plate_num;
    private double lat;
    private double lng;
    private String transport_number;
    private int car_type;
    private String carTypeName;
    private String driver;
    private String telephone;
    /**
     * A null list means none was set; an empty list means it was set with no entries.
     */
    private List<String> illegal;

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

    public String getTransport_number() {
        return transport_number;
    }

    public void setTransport_number(String transport_number) {
        this.transport_number = transport_number;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public List<String> getIllegal() {
        return illegal;
    }

    public void setIllegal(List<String> illegal) {
        // Stores the given list itself, so later changes to that list show here.
        this.illegal = illegal;
    }

}
