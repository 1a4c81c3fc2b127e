/*
 * Flat record of a vehicle case with ids, car number, transport name, driver, start and end time,
 * addresses, a count, content text and a deleted flag. Every member is a plain getter or setter
 * without checks, so values are stored and returned exactly as given. Integer fields read 0 and
 * references read null when never set.
 */
package com.sellatra.commonlib.bean.wj.form;

import java.io.Serializable;

public class DriverZDC implements Serializable {

    private int id;
    private int transport_id;
    private int area_id;
    private int source_id;
    private String car_number;
    private String transport_name;
    /**
     * Typed Object, so any value a producer supplies is kept as it is, and callers must check its
     * type before use. Java serialization of this class fails with NotSerializableException if the
     * stored value is not Serializable.
     */
    private Object office;
    private String ille_driver;
    private String start_time;
    /**
     * Object-typed like office and under the same rule, while start_time is a String.
     */
    private Object end_time;
    private String ille_address;
    private int ille_count;
    private String address;
    private String content;
    /**
     * A plain int with no checks; the code gives its values no meaning, and when unset it reads 0.
     */
    private int deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getIlle_driver() {
        return ille_driver;
    }

    public void setIlle_driver(String ille_driver) {
        this.ille_driver = ille_driver;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getIlle_address() {
        return ille_address;
    }

    public void setIlle_address(String ille_address) {
        this.ille_address = ille_address;
    }

    public int getIlle_count() {
        return ille_count;
    }

    public void setIlle_count(int ille_count) {
        this.ille_count = ille_count;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public Object getOffice() {
        return office;
    }

    public void setOffice(Object office) {
        this.office = office;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getTransport_id() {
        return transport_id;
    }

    public void setTransport_id(int transport_id) {
        this.transport_id = transport_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }
}
