/*
 * Serializable point with two separate pairs of coordinates, lat/lng and latitude/longitude. Only
 * the two-argument constructor fills both pairs together. Every setter touches just its own field,
 * and the flags and strings are carried as given, with nothing here deriving one from another.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;

/**
 * A located point. lat/lng come from the server; latitude/longitude/altitude/address from the
 * location SDK, with ok true once a fix was had; radius (metres) rings a station point on the map.
 */
public class LocationData implements Serializable {
    private double lat;
    private double lng;
    private double latitude;
    private double longitude;
    private double altitude;
    private String address;
    private String name;
    /**
     * ok and empty both start false, and nothing here ties one to the other or to the coordinates.
     */
    private boolean ok;
    private boolean empty;
    private long time;
    private String area;
    private String type;
    private String status;
    private double radius;

    public LocationData() {
    }

    /**
     * Only ok is set, so LocationData(false) has every coordinate at 0.0 and no address.
     */
    public LocationData(boolean ok) {
        this.ok = ok;
    }

    /**
     * Fills both pairs with the same values; for example, (30.5, 114.3) gives lat = latitude =
     * 30.5 and lng = longitude = 114.3, with altitude left at 0.0.
     */
    public LocationData(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
        this.latitude = lat;
        this.longitude = lng;
    }

    public double getLat() {
        return lat;
    }

    /**
     * Changes lat only, and latitude keeps its old value, so the two pairs can differ after a
     * setter call.
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

}
