/*
 * Serializable latitude, longitude and address, with constructors for none, the point, or all
 * three. The address is null unless given or set, and the coordinates read 0.0 by default.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;

/**
 * A point with its address.
 */
public class LocationDataLite implements Serializable {
    private double lat;
    private double lng;
    private String address;

    public LocationDataLite() {
    }

    /**
     * Leaves address null; for example, (31.2, 121.5) gives a point with no address.
     */
    public LocationDataLite(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public LocationDataLite(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
