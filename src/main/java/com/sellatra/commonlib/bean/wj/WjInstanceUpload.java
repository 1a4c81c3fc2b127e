/*
 * Pairs an instance id with a department id, both set together by the only constructor. Having no
 * no-argument constructor, every object starts from explicit values, and both ints stay changeable
 * through the setters.
 */
package com.sellatra.commonlib.bean.wj;

import java.io.Serializable;

public class WjInstanceUpload implements Serializable {
    private int instance_id;
    private int department_id;

    public WjInstanceUpload(int instance_id, int department_id) {
        this.instance_id = instance_id;
        this.department_id = department_id;
    }

    public int getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(int instance_id) {
        this.instance_id = instance_id;
    }

    public int getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(int department_id) {
        this.department_id = department_id;
    }

    @Override
    public String toString() {
        // Prints both ids on one braced line.
        return "WjInstanceUpload{" +
                "instance_id=" + instance_id +
                ", department_id=" + department_id +
                '}';
    }
}
