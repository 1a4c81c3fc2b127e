// Stand-in for the Baidu Location SDK's BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude, longitude;
    private final int locType;
    private final String addrStr, city;

    BDLocation(double latitude, double longitude, int locType, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locType = locType;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    /**
     * Radius, direction and altitude are fixed in this stub (10, 0 and 0), unlike the Baidu
     * Location SDK, which reports each of them from the fix.
     */
    public float getRadius() {
        return 10f;
    }

    public float getDirection() {
        return 0f;
    }

    public double getAltitude() {
        return 0d;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
