/*
 * Combines a month's overall violation count with two lists that describe areas. data gives each
 * area's id, type, name and polygon. restrictedAreaLists gives each area's rules, colour, a
 * lat/lng point, monthly count, time windows and boundary points. The classes are plain
 * Serializable holders with no logic, so matching entries across the two lists, for example by id,
 * is left to callers.
 */
package com.sellatra.commonlib.bean.wj.gps;

import java.io.Serializable;
import java.util.List;

/**
 * Restricted areas with this month's violations.
 */
public class RestrictedArea implements Serializable {
    /**
     * illegalCount is set on its own and is not summed from the per-area month_illegal_count
     * values, so the two can disagree.
     */
    private int illegalCount;
    /**
     * Both lists start out null, not empty, so callers have to check for null before iterating.
     */
    private List<Data> data;
    private List<RestrictedAreaListsBean> restrictedAreaLists;

    public int getIllegalCount() {
        return illegalCount;
    }

    public void setIllegalCount(int illegalCount) {
        this.illegalCount = illegalCount;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<RestrictedAreaListsBean> getRestrictedAreaLists() {
        return restrictedAreaLists;
    }

    public void setRestrictedAreaLists(List<RestrictedAreaListsBean> restrictedAreaLists) {
        this.restrictedAreaLists = restrictedAreaLists;
    }

    /**
     * Data and RestrictedAreaListsBean are separate types with overlapping id and name fields, and
     * nothing here links an entry in one list to an entry in the other.
     */
    public static class Data implements Serializable {
        private int id;
        private int type;
        private String name;
        /**
         * Polygon vertices stay in the order received; the list is neither closed nor checked, so
         * a polygon with fewer than three points is kept as it is.
         */
        private List<LatLngs> polygon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<LatLngs> getPolygon() {
            return polygon;
        }

        public void setPolygon(List<LatLngs> polygon) {
            this.polygon = polygon;
        }

        /**
         * LatLngs has the same lat and lng shape as AreaPointsBean below but is a distinct type,
         * so a list of one cannot be assigned to a field of the other without copying each point.
         */
        public static class LatLngs implements Serializable {
            /**
             * Coordinates are primitive doubles, so a point that was never set sits at 0.0, 0.0
             * rather than being absent.
             */
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }

    public static class RestrictedAreaListsBean implements Serializable {
        private int id;
        private String name;
        private int pass_type;
        /**
         * The colour is kept as text and is not parsed or validated here.
         */
        private String color;
        /**
         * Unlike RestrictAreaDetail.configSpeed, this speed limit is an int, and it reads 0 when
         * unset.
         */
        private int config_speed;
        /**
         * Date and target types arrive here as display names, while RestrictAreaDetail keeps
         * dateType as an int code.
         */
        private String date_type_name;
        private String target_type_name;
        private double lat;
        private double lng;
        private int month_illegal_count;
        private List<TimeBean> dates;
        private List<AreaPointsBean> area_points;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPass_type() {
            return pass_type;
        }

        public void setPass_type(int pass_type) {
            this.pass_type = pass_type;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getConfig_speed() {
            return config_speed;
        }

        public void setConfig_speed(int config_speed) {
            this.config_speed = config_speed;
        }

        public String getDate_type_name() {
            return date_type_name;
        }

        public void setDate_type_name(String date_type_name) {
            this.date_type_name = date_type_name;
        }

        public String getTarget_type_name() {
            return target_type_name;
        }

        public void setTarget_type_name(String target_type_name) {
            this.target_type_name = target_type_name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public int getMonth_illegal_count() {
            return month_illegal_count;
        }

        public void setMonth_illegal_count(int month_illegal_count) {
            this.month_illegal_count = month_illegal_count;
        }

        public List<TimeBean> getDates() {
            return dates;
        }

        public void setDates(List<TimeBean> dates) {
            this.dates = dates;
        }

        public List<AreaPointsBean> getArea_points() {
            return area_points;
        }

        public void setArea_points(List<AreaPointsBean> area_points) {
            this.area_points = area_points;
        }

        public static class TimeBean implements Serializable {
            /**
             * Window bounds are raw text, and begin is not checked to come before end.
             */
            private String start_time;
            private String end_time;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * AreaPointsBean is nested inside RestrictedAreaListsBean, so outside code names it
         * RestrictedArea.RestrictedAreaListsBean.AreaPointsBean, a type distinct from the other
         * nested point types.
         */
        public static class AreaPointsBean implements Serializable {
            private double lat;
            private double lng;

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLng() {
                return lng;
            }

            public void setLng(double lng) {
                this.lng = lng;
            }
        }
    }

}
