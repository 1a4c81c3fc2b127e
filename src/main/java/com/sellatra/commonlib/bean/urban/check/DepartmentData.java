package com.sellatra.commonlib.bean.urban.check;

import java.io.Serializable;

/**
 * A department to check.
 */
public class DepartmentData implements Serializable {
    private int id;
    private String name;

    public DepartmentData() {
    }

    /** A placeholder entry (such as "请选择部门") with only a name. */
    public DepartmentData(String name) {
        this.name = name;
    }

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

}
