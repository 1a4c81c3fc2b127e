/*
 * Serializable bean for a check record: ids, names, a creation time string, two department names
 * and the current node's id and name. Both node_id and node_name are kept, so a caller can compare
 * by id and display by name. They are set separately, and nothing here keeps the two in step.
 */
package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;

/**
 * A check (daily inspection, alarm or assignment) with its flow node and departments.
 */
public class CheckDaily implements Serializable {
    private int id;
    private String name;
    /**
     * Defaults to 0 when unset, like id and status.
     */
    private int node_id;
    private int status;
    private String target_name;
    /**
     * Kept as a string as given, with no parsing or format check here.
     */
    private String create_time;
    /**
     * The two department fields have near-identical names and separate setters, so a caller that
     * swaps them gets no error from this class.
     */
    private String checking_department_name;
    private String checked_department_name;
    private String node_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNode_id() {
        return node_id;
    }

    public void setNode_id(int node_id) {
        this.node_id = node_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTarget_name() {
        return target_name;
    }

    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getChecking_department_name() {
        return checking_department_name;
    }

    public void setChecking_department_name(String checking_department_name) {
        this.checking_department_name = checking_department_name;
    }

    public String getChecked_department_name() {
        return checked_department_name;
    }

    public void setChecked_department_name(String checked_department_name) {
        this.checked_department_name = checked_department_name;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

}
