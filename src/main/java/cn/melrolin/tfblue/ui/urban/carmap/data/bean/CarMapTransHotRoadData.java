/*
 * Carries the busiest-roads reply as plain fields read through getters: a list of DataData roads,
 * each holding its TimeRangeData busy periods. There are no setters, and each getter returns the
 * field itself, not a copy.
 */
package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The busiest roads: per road its number, name, counts, the whole period (times) and its busy
 * periods (timeRange).
 */
public class CarMapTransHotRoadData {

    /**
     * Has no initial value, so getData yields null until it is filled.
     */
    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public static class DataData {
        private String no;
        private String name;
        private int count;
        private int greenCount;
        /**
         * Starts as an empty list, whereas timeRange below has no initial value and stays null
         * until filled.
         */
        private List<String> times = new ArrayList<>();
        private List<TimeRangeData> timeRange;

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

        public List<String> getTimes() {
            return times;
        }

        public List<TimeRangeData> getTimeRange() {
            return timeRange;
        }

        /** A busy period of the road: its label, [start, end] and counts. */
        public static class TimeRangeData {
            private String timeRange;
            /**
             * Starts empty like the road's times, so a period given no times reads as an empty
             * list.
             */
            private List<String> times = new ArrayList<>();
            private int count;
            private int greenCount;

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
        }
    }
}
