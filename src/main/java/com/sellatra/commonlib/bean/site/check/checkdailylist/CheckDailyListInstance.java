/*
 * Serializable bean of a site id and name whose toString returns just the name, so anything that
 * renders it through toString, such as an ArrayAdapter, shows the name.
 */
package com.sellatra.commonlib.bean.site.check.checkdailylist;

import java.io.Serializable;

/**
 * A site a daily check can be made for; shown by its name.
 */
public class CheckDailyListInstance implements Serializable {
    private int instance_id;
    private String instance_name;

    public CheckDailyListInstance() {
    }

    public CheckDailyListInstance(String instance_name) {
        this.instance_name = instance_name;
    }

    public int getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(int instance_id) {
        this.instance_id = instance_id;
    }

    public String getInstance_name() {
        return instance_name;
    }

    public void setInstance_name(String instance_name) {
        this.instance_name = instance_name;
    }

    /**
     * Returns instance_name unchanged, which is null for an object made with the no-arg
     * constructor before setInstance_name runs.
     */
    @Override
    public String toString() {
        return instance_name;
    }

}
