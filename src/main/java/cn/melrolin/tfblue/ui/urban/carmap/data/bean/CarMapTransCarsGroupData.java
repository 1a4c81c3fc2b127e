package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

/**
 * Cars on a road grouped by area, then by transport company.
 */
public class CarMapTransCarsGroupData {

    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public static class DataData {
        private String areaName;
        private List<DataData2> data;

        public String getAreaName() {
            return areaName;
        }

        public List<DataData2> getData() {
            return data;
        }

        /** One transport company and how many of its cars. */
        public static class DataData2 {
            private String transportName;
            private int count;

            public String getTransportName() {
                return transportName;
            }

            public int getCount() {
                return count;
            }
        }
    }
}
