package com.sellatra.commonlib.bean.carMapLine;

import java.io.Serializable;
import java.util.List;

/**
 * A speeding point (超速) of a car's route, handed to its detail screen; time in seconds, times
 * the route's time range.
 */
public class CarMapLineCsData implements Serializable {
    private String carNum;
    private long time;
    private List<String> times;

    public String getCarNum() {
        return carNum;
    }

    public long getTime() {
        return time;
    }

    public List<String> getTimes() {
        return times;
    }
}
