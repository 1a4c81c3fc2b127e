/*
 * Holds one restricted area's settings and a list of Times windows as plain state behind getters
 * and setters. Nothing here checks a time against the windows or compares a speed with the limit.
 */
package com.sellatra.commonlib.bean.wj.gps;

import java.io.Serializable;
import java.util.List;

/**
 * A restricted area: speed limit, pass type, the days and times it applies and today's alarms.
 */
public class RestrictAreaDetail implements Serializable {
    private int id;
    private int type;
    private String name;
    /**
     * The speed limit is stored as text, unlike the int config_speed in
     * RestrictedArea.RestrictedAreaListsBean, so a caller has to parse it before comparing speeds.
     */
    private String configSpeed;
    /**
     * dateType and passType are int codes that read 0 until set, and their values are not
     * interpreted here.
     */
    private int dateType;
    private int passType;
    private int todayAlarmNum;
    private List<Times> times;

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

    public int getTodayAlarmNum() {
        return todayAlarmNum;
    }

    public void setTodayAlarmNum(int todayAlarmNum) {
        this.todayAlarmNum = todayAlarmNum;
    }

    public List<Times> getTimes() {
        return times;
    }

    public void setTimes(List<Times> times) {
        this.times = times;
    }

    /**
     * Each window keeps its bounds as raw text: no format is enforced and begin is not checked to
     * come before end.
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

}
