/*
 * Carries the summary of a form for its end step: plate, start time and place, driver, material
 * and volume. Only getVolumn changes its value on the way out, adding the unit 方.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class DriverFormEndInfo implements Serializable {
    private String car_num;
    private String start_time;
    private String driver_name;
    private String materiel_name;
    private String volumn;

    private String start_name;

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getMateriel_name() {
        return materiel_name;
    }

    public void setMateriel_name(String materiel_name) {
        this.materiel_name = materiel_name;
    }

    /**
     * Adds 方 to the stored text, e.g. "12" becomes "12方"; the stored field itself is left
     * unchanged.
     */
    public String getVolumn() {
        if (!SysUtil.isStrEmpty(volumn)) {
            return volumn + "方";
        }

        return volumn + "方";
    }

    /**
     * Stores the volume without the unit, since getVolumn adds it on each read.
     */
    public void setVolumn(String volumn) {
        this.volumn = volumn;
    }
}
