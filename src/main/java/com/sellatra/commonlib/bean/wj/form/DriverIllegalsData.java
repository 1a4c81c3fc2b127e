/*
 * Holds the count of each abnormality type for a driver's transport form, together with point and
 * route lists. toString builds a space-separated list of the Chinese label of every nonzero count,
 * in field order, or 无 when all are zero.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;

import java.io.Serializable;
import java.util.List;

/**
 * 司机运输单异常信息
 */
public class DriverIllegalsData implements Serializable {


    /**
     * overspeed : 4
     * route_offset : 16
     * illegal_dump : 4
     * uncovered_tarpaulin : 1
     * illegal_discharge : 4
     * parking_too_long : 4
     */

    private int overspeed;                  //超速
    private int route_offset;               //线路偏移
    private int illegal_dump;               //疑似违规倾倒
    private int uncovered_tarpaulin;        //篷布未密闭
    private int illegal_discharge;          //疑似违规出料
    private int parking_too_long;           //商砼车停靠时间过长

    /**
     * The point and route lists are set from data and take no part in toString.
     */
    private List<CarInfoLine> points;
    private List<WjDriverPlan> routes;

    public List<WjDriverPlan> getRoutes() {
        return routes;
    }

    public void setRoutes(List<WjDriverPlan> routes) {
        this.routes = routes;
    }

    public List<CarInfoLine> getPoints() {
        return points;
    }

    public void setPoints(List<CarInfoLine> points) {
        this.points = points;
    }

    public int getOverspeed() {
        return overspeed;
    }

    public void setOverspeed(int overspeed) {
        this.overspeed = overspeed;
    }

    public int getRoute_offset() {
        return route_offset;
    }

    public void setRoute_offset(int route_offset) {
        this.route_offset = route_offset;
    }

    public int getIllegal_dump() {
        return illegal_dump;
    }

    public void setIllegal_dump(int illegal_dump) {
        this.illegal_dump = illegal_dump;
    }

    public int getUncovered_tarpaulin() {
        return uncovered_tarpaulin;
    }

    public void setUncovered_tarpaulin(int uncovered_tarpaulin) {
        this.uncovered_tarpaulin = uncovered_tarpaulin;
    }

    public int getIllegal_discharge() {
        return illegal_discharge;
    }

    public void setIllegal_discharge(int illegal_discharge) {
        this.illegal_discharge = illegal_discharge;
    }

    public int getParking_too_long() {
        return parking_too_long;
    }

    public void setParking_too_long(int parking_too_long) {
        this.parking_too_long = parking_too_long;
    }

    @Override
    public String toString() {
        // re stays null until the first label is found, so that label gets no leading space.
        String re = null;

        // Any nonzero count, negative ones included, adds the label; the count itself is not
        // shown.
        if (overspeed != 0) {
            re = "超速";
        }

        if (route_offset != 0) {
            // E.g. overspeed 4 and route_offset 16 with the rest 0 give "超速 线路偏移".
            re = re == null ? "线路偏移" : re + " 线路偏移";
        }

        if (illegal_dump != 0) {
            re = re == null ? "疑似违规倾倒" : re + " 疑似违规倾倒";
        }

        if (uncovered_tarpaulin != 0) {
            re = re == null ? "篷布未密闭" : re + " 篷布未密闭";
        }

        if (illegal_discharge != 0) {
            re = re == null ? "疑似违规出料" : re + " 疑似违规出料";
        }

        if (parking_too_long != 0) {
            re = re == null ? "商砼车停靠时间过长" : re + " 商砼车停靠时间过长";
        }


        // When every count is 0, re is still null and 无 is returned.
        return re == null ? "无" : re;
    }
}
