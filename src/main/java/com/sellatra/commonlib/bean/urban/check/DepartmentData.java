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

    /** A row with only a name, such as the spinner's "please choose" placeholder. */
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

    /** The spinner shows each department by its name. */
    @Override
    public String toString() {
        return name;
    }

}
