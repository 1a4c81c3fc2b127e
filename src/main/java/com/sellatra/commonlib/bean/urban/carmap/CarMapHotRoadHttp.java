/*
 * Wraps a list of CarMapHotRoadData in one data property; getData returns null until setData is
 * called.
 */
package com.sellatra.commonlib.bean.urban.carmap;

import java.io.Serializable;
import java.util.List;

public class CarMapHotRoadHttp implements Serializable {
    private List<CarMapHotRoadData> data;

    public List<CarMapHotRoadData> getData() {
        return data;
    }

    public void setData(List<CarMapHotRoadData> data) {
        this.data = data;
    }
}
