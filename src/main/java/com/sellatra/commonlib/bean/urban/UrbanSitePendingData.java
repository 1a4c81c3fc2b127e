/*
 * Serializable bean with fourteen fields: two int ids, name, address, area and target names,
 * begin, end and creation times, two department names, an int status, a list of type strings and a
 * pending flag. Every field is read and written directly, with no checks. Because pending starts
 * false, a row that should be marked pending needs setPending(true) before it is used.
 */
package com.sellatra.commonlib.bean.urban;

import java.io.Serializable;
import java.util.List;

/**
 * A site waiting for a check, or a check of it; pending tells the two lists apart.
 */
public class UrbanSitePendingData implements Serializable {
    private int id;
    /**
     * An int id beside the department name strings; nothing here ties it to either name.
     */
    private int department_id;
    private String name;
    private String address;
    private String area_name;
    private String target_name;
    /**
     * begin_time, end_time and create_time are strings kept as given; nothing here checks that
     * begin comes before end.
     */
    private String begin_time;
    private String end_time;
    private String create_time;
    private String checked_department_name;
    private String checking_department_name;
    private int status;
    /**
     * Null until setTypes is called; the stored list is returned, so edits made through it change
     * this object.
     */
    private List<String> types;
    /**
     * A primitive boolean, so it is never null; a row whose pending was never set reads false.
     */
    private boolean pending;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChecked_department_name() {
        return checked_department_name;
    }

    public void setChecked_department_name(String checked_department_name) {
        this.checked_department_name = checked_department_name;
    }

    public String getChecking_department_name() {
        return checking_department_name;
    }

    public void setChecking_department_name(String checking_department_name) {
        this.checking_department_name = checking_department_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

}
