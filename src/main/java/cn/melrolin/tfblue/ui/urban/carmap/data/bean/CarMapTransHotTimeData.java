/*
 * Carries the busiest-periods reply: a list of DataData periods, each with its RoadData roads,
 * read through getters that return the fields themselves. Only type can change afterwards, through
 * setType, which lets a row be marked for another display kind.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import com.sellatra.commonlib.bean.urban.carmap.CarMapHotRoadDetailEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The busiest periods: per period its label, [start, end] (times), counts and busiest roads.
 * type says how the row is shown; search results are shown as HotSearch.
 */
public class CarMapTransHotTimeData {

    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public static class DataData {
        /**
         * Every row starts as HotTime, so only rows given another type through setType are shown
         * differently.
         */
        private CarMapHotRoadDetailEnum type = CarMapHotRoadDetailEnum.HotTime;
        private String timeRange;
        /**
         * Starts empty, so getTimes gives an empty list rather than null for a period filled
         * without times.
         */
        private List<String> times = new ArrayList<>();
        private int count;
        private int greenCount;
        /**
         * Has no initial value, unlike times, so getRoad yields null until it is filled.
         */
        private List<RoadData> road;

        public CarMapHotRoadDetailEnum getType() {
            return type;
        }

        public void setType(CarMapHotRoadDetailEnum type) {
            this.type = type;
        }

        public String getTimeRange() {
            return timeRange;
        }

        public List<String> getTimes() {
            return times;
        }

        public int getCount() {
            return count;
        }

        public int getGreenCount() {
            return greenCount;
        }

        public List<RoadData> getRoad() {
            return road;
        }

        /** A road busy in the period. */
        public static class RoadData {
            private String no;
            private String name;
            private int count;
            private int greenCount;

            public String getNo() {
                return no;
            }

            public String getName() {
                return name;
            }

            public int getCount() {
                return count;
            }

            public int getGreenCount() {
                return greenCount;
            }
        }
    }
}
