/*
 * Wraps a list of rows, each pairing an area name and a transport name with an int count. The
 * outer object only holds the list, and each nested row is a separate mutable bean.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

public class CarMapTransCarsData {

    /**
     * Stays null until setData is called, so callers must handle a null list as well as an empty
     * one.
     */
    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    /**
     * Keeps the list reference it is given as is, so later changes to that list show up here too.
     */
    public void setData(List<DataData> data) {
        this.data = data;
    }

    /**
     * One row of the list; it is static, so rows can be built without an outer instance.
     */
    public static class DataData {
        private String areaName;
        private String transportName;
        /**
         * Defaults to 0 when the row carries no count.
         */
        private int count;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getTransportName() {
            return transportName;
        }

        public void setTransportName(String transportName) {
            this.transportName = transportName;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
