/*
 * Serializable wrapper around one list of named points, each a name with latitude and longitude;
 * the list stays null until setData gives it one, and setData stores the given list itself.
 */
package com.sellatra.commonlib.base.mvvm.bean.carMap;

import java.io.Serializable;
import java.util.List;

/**
 * Units near a car's route (附近单位).
 */
public class FJDW implements Serializable {
    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public void setData(List<DataData> data) {
        this.data = data;
    }

    /**
     * lat and lng are primitive doubles, so an unset coordinate reads as 0.0, not null.
     */
    public static class DataData implements Serializable {
        private String name;
        private double lat;
        private double lng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }

}
