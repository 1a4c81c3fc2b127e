package com.sellatra.commonlib.bean.urban.leader;

import java.io.Serializable;
import java.util.List;

/**
 * AQI of an area: value, main pollutant and ranks.
 */
public class AQIData implements Serializable {
    private String point_area;
    private String value;
    private String main;
    private List<String> rank;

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

    public List<String> getRank() {
        return rank;
    }

    public void setRank(List<String> rank) {
        this.rank = rank;
    }

}
