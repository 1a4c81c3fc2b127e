package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

/**
 * The roads of a hot period or hot road, to draw on the map.
 */
public class CarMapTransHotLineData {

    private List<CarMapRealData.MapLineData> data;

    public List<CarMapRealData.MapLineData> getData() {
        return data;
    }
}
