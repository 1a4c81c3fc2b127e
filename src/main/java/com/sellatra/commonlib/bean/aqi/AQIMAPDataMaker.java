package com.sellatra.commonlib.bean.aqi;

import com.baidu.mapapi.model.LatLng;

/**
 * A station drawn on the AQI map: its point, name, AQI value, marker colour and the station data
 * shown when it is tapped.
 */
public class AQIMAPDataMaker {
    private LatLng latLng;
    private String name;
    private int num;
    private int color;
    private AQIMapDataData data;

    public AQIMAPDataMaker() {
    }

    public AQIMAPDataMaker(LatLng latLng, String name, int num, int color, AQIMapDataData data) {
        this.latLng = latLng;
        this.name = name;
        this.num = num;
        this.color = color;
        this.data = data;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getColor() {
        return color;
    }

    public AQIMapDataData getData() {
        return data;
    }

}
