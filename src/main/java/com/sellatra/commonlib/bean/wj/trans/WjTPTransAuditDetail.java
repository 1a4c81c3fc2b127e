/*
 * Groups everything about one transport plan under audit: a single audit status object plus lists
 * of base facts, cars and routes. Each route in turn holds a list of map points and a list of text
 * rows. All types are plain data holders with getters and setters and no checks, so any list or
 * the status object may be null when not filled. Every nested type implements Serializable, so the
 * whole detail can go through Java serialization if the lists given are serializable.
 */
package com.sellatra.commonlib.bean.wj.trans;

import java.io.Serializable;
import java.util.List;

/**
 * A transport plan to audit: its status, base facts, cars and routes.
 */
public class WjTPTransAuditDetail implements Serializable {
    /**
     * auditStatus is one object, not a list like the other three fields.
     */
    private AuditStatusBean auditStatus;
    private List<BaseInfoBean> baseInfo;
    private List<CarInfoBean> carInfo;
    private List<RouteInfoBean> routeInfo;

    public AuditStatusBean getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(AuditStatusBean auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<BaseInfoBean> getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(List<BaseInfoBean> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<CarInfoBean> getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(List<CarInfoBean> carInfo) {
        this.carInfo = carInfo;
    }

    public List<RouteInfoBean> getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(List<RouteInfoBean> routeInfo) {
        this.routeInfo = routeInfo;
    }

    /**
     * Audit state of the plan: status is a raw int whose values get no meaning here, and record is
     * free text.
     */
    public static class AuditStatusBean implements Serializable {
        private int status;
        private String record;
        /**
         * dinas_plan_id is an int, so an unset value reads as 0, which this class cannot tell
         * apart from a real id of 0.
         */
        private int dinas_plan_id;
        /**
         * boolSs follows the boolean accessor pattern, so its getter is isBoolSs rather than
         * getBoolSs; renaming the field changes both accessor names.
         */
        private boolean boolSs;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRecord() {
            return record;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public int getDinas_plan_id() {
            return dinas_plan_id;
        }

        public void setDinas_plan_id(int dinas_plan_id) {
            this.dinas_plan_id = dinas_plan_id;
        }

        public boolean isBoolSs() {
            return boolSs;
        }

        public void setBoolSs(boolean boolSs) {
            this.boolSs = boolSs;
        }
    }

    /**
     * A name/type/value row for the base facts. Its type is an int while CarInfoBean.type is a
     * String, so the two are not interchangeable.
     */
    public static class BaseInfoBean implements Serializable {
        private String name;
        private int type;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One car entry; every field, type included, is a String kept as supplied with no format
     * checks.
     */
    public static class CarInfoBean implements Serializable {
        private String car_num;
        private String driver_name;
        private String driver_license_num;
        private String garbage_license_num;
        private String type;

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getDriver_license_num() {
            return driver_license_num;
        }

        public void setDriver_license_num(String driver_license_num) {
            this.driver_license_num = driver_license_num;
        }

        public String getGarbage_license_num() {
            return garbage_license_num;
        }

        public void setGarbage_license_num(String garbage_license_num) {
            this.garbage_license_num = garbage_license_num;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One route: points gives its positions in list order and text gives its labelled rows; the
     * two lists are independent and need not have the same length.
     */
    public static class RouteInfoBean implements Serializable {
        private List<PointsBean> points;
        private List<TextBean> text;

        public List<PointsBean> getPoints() {
            return points;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public List<TextBean> getText() {
            return text;
        }

        public void setText(List<TextBean> text) {
            this.text = text;
        }

        public static class PointsBean implements Serializable {
            /**
             * lat and lng are Strings, so a caller that needs numbers must parse them, for example
             * Double.parseDouble("30.5") gives 30.5, and must handle null or malformed input
             * itself.
             */
            private String lat;
            private String lng;
            private String address;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }
        }

        /**
         * Same name/type/value shape as BaseInfoBean but a separate class, so a value of one
         * cannot be assigned to the other without copying fields.
         */
        public static class TextBean implements Serializable {
            private String name;
            private int type;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

}
