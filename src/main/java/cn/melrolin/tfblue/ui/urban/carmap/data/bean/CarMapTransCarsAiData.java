package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

/**
 * Predicted busiest roads (AI): the ranked periods (data), the roads to draw (mapData) and the
 * estimated number of running cars (totalCount).
 */
public class CarMapTransCarsAiData {

    private String totalCount;
    private List<DataData> data;
    private List<CarMapRealData.MapLineData> mapData;

    public String getTotalCount() {
        return totalCount;
    }

    public List<DataData> getData() {
        return data;
    }

    public List<CarMapRealData.MapLineData> getMapData() {
        return mapData;
    }

    /** One ranked period; isShowAddress is set by the screen, true in the all-roads view. */
    public static class DataData {
        private int top;
        private String no;
        private String name;
        private String timeRange;
        private String predCount;
        private boolean isShowAddress;

        public int getTop() {
            return top;
        }

        /** The road's number, which the map's road lines are keyed by. */
        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public String getPredCount() {
            return predCount;
        }

        public boolean isShowAddress() {
            return isShowAddress;
        }

        public void setShowAddress(boolean showAddress) {
            isShowAddress = showAddress;
        }
    }
}
