/*
 * Holds one audit record as mutable fields behind plain getters and setters, with no checks or
 * conversion, and is Serializable so the record can be passed whole, sourceData included.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.common.IdName;
import java.io.Serializable;

/**
 * A ticket waiting for verification; sourceData names and colours where it came from.
 */
public class DriverFormAudit implements Serializable {
    /**
     * A primitive int, so an id that was never set reads 0, the same as a real id of 0.
     */
    private int id;
    private String number;
    private String car_num;
    private String name;
    /**
     * Times here are raw text that nothing parses, so their format is whatever the setter
     * received.
     */
    private String start_time;
    private String materiel_name;
    private String transport_time;
    /**
     * Serializing this record also writes a non-null sourceData, so that object's type must be
     * serializable or writing fails.
     */
    private IdName sourceData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getMateriel_name() {
        return materiel_name;
    }

    public void setMateriel_name(String materiel_name) {
        this.materiel_name = materiel_name;
    }

    public String getTransport_time() {
        return transport_time;
    }

    public void setTransport_time(String transport_time) {
        this.transport_time = transport_time;
    }

    public IdName getSourceData() {
        return sourceData;
    }

    public void setSourceData(IdName sourceData) {
        this.sourceData = sourceData;
    }

}
