/*
 * Holds one area's air quality entry: the area, the value and the main pollutant as strings, and
 * the rank as an int.
 */
package com.sellatra.commonlib.bean.urban.leader;

import java.io.Serializable;

/**
 * AQI of an area: value, main pollutant and its place in the ranking.
 */
public class AQIData implements Serializable {
    private String point_area;
    /**
     * A string, so callers must parse it before comparing; nothing here checks that it is numeric.
     */
    private String value;
    private String main;
    /**
     * 0 when the reply omits it.
     */
    private int rank;

    public String getPoint_area() {
        return point_area;
    }

    public void setPoint_area(String point_area) {
        this.point_area = point_area;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMain() {
        return main;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
