/*
 * Gathers what is needed to show one violation. info holds the area's pass type, a lat/lng point
 * and the boundary, and the nested RestrictedArea holds the area's settings. points holds a list
 * of typed points, and two lists of Lines hold the track and the over-speed points. The types are
 * plain Serializable holders with no logic, and relating the points to the area is left to
 * callers.
 */
package com.sellatra.commonlib.bean.wj.gps;

import java.io.Serializable;
import java.util.List;

/**
 * A violation in a restricted area: the area, the car's track and the in/out and over-speed points.
 */
public class RestrictedAreaIllegalDetail implements Serializable {
    private InfoBean info;
    /**
     * Inside this class the simple name RestrictedArea resolves to the nested
     * RestrictedAreaIllegalDetail.RestrictedArea below, not to the top-level RestrictedArea in the
     * same package, so this field cannot hold an instance of that class.
     */
    private RestrictedArea restrictedArea;
    private List<PointsBean> points;
    /**
     * lines and overSpeedPoints share the Lines type, so an over-speed entry carries lat, lng and
     * speed just as a track point does, and nothing in an element marks which list it belongs to.
     */
    private List<Lines> lines;
    private List<Lines> overSpeedPoints;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public RestrictedArea getRestrictedArea() {
        return restrictedArea;
    }

    public void setRestrictedArea(RestrictedArea restrictedArea) {
        this.restrictedArea = restrictedArea;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public List<Lines> getLines() {
        return lines;
    }

    public void setLines(List<Lines> lines) {
        this.lines = lines;
    }

    public List<Lines> getOverSpeedPoints() {
        return overSpeedPoints;
    }

    public void setOverSpeedPoints(List<Lines> overSpeedPoints) {
        this.overSpeedPoints = overSpeedPoints;
    }

    /**
     * InfoBean holds pass_type, and the nested RestrictedArea holds passType as well; the two are
     * set separately and nothing keeps them equal.
     */
    public static class InfoBean implements Serializable {
        private int pass_type;
        /**
         * A primitive double, so an unset point reads 0.0.
         */
        private double lat;
        private double lng;
        private List<AreaPointsBean> area_points;

        public int getPass_type() {
            return pass_type;
        }

        public void setPass_type(int pass_type) {
            this.pass_type = pass_type;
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

        public List<AreaPointsBean> getArea_points() {
            return area_points;
        }

        public void setArea_points(List<AreaPointsBean> area_points) {
            this.area_points = area_points;
        }

        /**
         * This AreaPointsBean is a different type from
         * RestrictedArea.RestrictedAreaListsBean.AreaPointsBean and from Polygon below, though all
         * three hold only lat and lng, so lists of them are not interchangeable.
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

    /**
     * Mirrors RestrictAreaDetail's fields without id, type or todayAlarmNum and adds the polygon;
     * configSpeed stays text, so it needs parsing before any numeric comparison.
     */
    public static class RestrictedArea implements Serializable {
        private String name;
        private String configSpeed;
        private int dateType;
        private int passType;
        private List<Times> times;
        /**
         * Polygon vertices are kept in the order received and are not checked for count or
         * closure.
         */
        private List<Polygon> polygon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getConfigSpeed() {
            return configSpeed;
        }

        public void setConfigSpeed(String configSpeed) {
            this.configSpeed = configSpeed;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public int getPassType() {
            return passType;
        }

        public void setPassType(int passType) {
            this.passType = passType;
        }

        public List<Times> getTimes() {
            return times;
        }

        public void setTimes(List<Times> times) {
            this.times = times;
        }

        public List<Polygon> getPolygon() {
            return polygon;
        }

        public void setPolygon(List<Polygon> polygon) {
            this.polygon = polygon;
        }

        /**
         * Times is a separate type from RestrictAreaDetail.Times despite having the same beginStr
         * and endStr fields, so values from one have to be copied field by field into the other.
         */
        public static class Times implements Serializable {
            private String beginStr;
            private String endStr;

            public String getBeginStr() {
                return beginStr;
            }

            public void setBeginStr(String beginStr) {
                this.beginStr = beginStr;
            }

            public String getEndStr() {
                return endStr;
            }

            public void setEndStr(String endStr) {
                this.endStr = endStr;
            }
        }

        public static class Polygon implements Serializable {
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

    public static class Lines implements Serializable {
        private double lat;
        private double lng;
        /**
         * Speed is text both here and in PointsBean, whereas PointsBean.alarm_speed is an int, so
         * comparing a speed with alarm_speed requires parsing the speed first.
         */
        private String speed;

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

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }
    }

    public static class PointsBean implements Serializable {
        private double lat;
        private double lng;
        /**
         * point_x and point_y are stored next to lat and lng as separate doubles, and nothing
         * converts one pair into the other or checks that they agree.
         */
        private double point_x;
        private double point_y;
        /**
         * point_type is free text, and no set of values is enforced here.
         */
        private String point_type;
        private String time;
        private String speed;
        /**
         * alarm_speed reads 0 when unset, which cannot be told apart from a real value of 0.
         */
        private int alarm_speed;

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

        public double getPoint_x() {
            return point_x;
        }

        public void setPoint_x(double point_x) {
            this.point_x = point_x;
        }

        public double getPoint_y() {
            return point_y;
        }

        public void setPoint_y(double point_y) {
            this.point_y = point_y;
        }

        public String getPoint_type() {
            return point_type;
        }

        public void setPoint_type(String point_type) {
            this.point_type = point_type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public int getAlarm_speed() {
            return alarm_speed;
        }

        public void setAlarm_speed(int alarm_speed) {
            this.alarm_speed = alarm_speed;
        }
    }

}
