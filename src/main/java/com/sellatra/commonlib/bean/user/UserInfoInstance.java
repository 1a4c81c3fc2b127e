package com.sellatra.commonlib.bean.user;

import java.io.Serializable;

/**
 * A site (instance) of the user with its department, kept in UserInfoInstanceTable; checked marks
 * the chosen one. The ids and checked are boxed so that an unset one is left out of table queries.
 */
public class UserInfoInstance implements Serializable {
    private Integer instance_id;
    private String instance_name;
    private Integer department_id;
    private String department_name;
    private String instanceType;
    private Boolean checked;

    public Integer getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(Integer instance_id) {
        this.instance_id = instance_id;
    }

    public String getInstance_name() {
        return instance_name;
    }

    public void setInstance_name(String instance_name) {
        this.instance_name = instance_name;
    }

    public Integer getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(Integer department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getInstanceType() {
        return instanceType;
    }

    public void setInstanceType(String instanceType) {
        this.instanceType = instanceType;
    }

    public Boolean isChecked() {
        return checked;
    }

    public void setChecked(Boolean checked) {
        this.checked = checked;
    }

}
