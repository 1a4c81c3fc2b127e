/*
 * Holds a temporary transport plan under audit as base fact rows and routes, where each route is
 * itself a list of name/type/value rows instead of points and text. It is a plain Serializable
 * data holder with no logic or checks.
 */
package com.sellatra.commonlib.bean.wj.trans;

import java.io.Serializable;
import java.util.List;

/**
 * A temporary transport plan to audit: base facts and its routes.
 */
public class WjTPTransAuditTempDetail implements Serializable {
    private List<BaseInfoBean> baseInfo;
    /**
     * A list of lists: routeInfo.get(0) is the first route and routeInfo.get(0).get(1) its second
     * row; either level may be null or empty.
     */
    private List<List<RouteInfoBean>> routeInfo;

    public List<BaseInfoBean> getBaseInfo() {
        return baseInfo;
    }

    public void setBaseInfo(List<BaseInfoBean> baseInfo) {
        this.baseInfo = baseInfo;
    }

    public List<List<RouteInfoBean>> getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(List<List<RouteInfoBean>> routeInfo) {
        this.routeInfo = routeInfo;
    }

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
     * Shares its shape with BaseInfoBean here and with the same-named classes in
     * WjTPTransAuditDetail, but each is its own type, so rows must be copied field by field to
     * move between them.
     */
    public static class RouteInfoBean implements Serializable {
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
