/*
 * Holds one over-speed record as mutable fields behind plain getters and setters with no checks,
 * and is Serializable so it can be passed whole.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;

/**
 * An over-speed record; identification 1 once it was cleared online (消号).
 */
public class DriverOverSpeed implements Serializable {
    /**
     * The record id is text while transport_id is an int, so the two are stored and compared
     * differently.
     */
    private String id;
    /**
     * create_time is raw text and is not parsed here.
     */
    private String create_time;
    private String car_num;
    /**
     * As a primitive int, identification reads 0 until it is set, and no other value is given
     * meaning here.
     */
    private int identification;
    private int transport_id;
    private String transport_name;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getIdentification() {
        return identification;
    }

    public void setIdentification(int identification) {
        this.identification = identification;
    }

    public int getTransport_id() {
        return transport_id;
    }

    public void setTransport_id(int transport_id) {
        this.transport_id = transport_id;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
