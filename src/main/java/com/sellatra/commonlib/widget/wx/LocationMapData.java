package com.sellatra.commonlib.widget.wx;

import java.io.Serializable;

/**
 * A located point as handed to Flutter (as JSON): coordinates and the address found for them.
 */
public class LocationMapData implements Serializable {
    private double latitude;
    private double longitude;
    private String address;
    private String city;

    public LocationMapData() {
    }

    public LocationMapData(double latitude, double longitude, String address, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }
}
