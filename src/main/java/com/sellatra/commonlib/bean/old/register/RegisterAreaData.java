package com.sellatra.commonlib.bean.old.register;

import java.io.Serializable;

/**
 * Registration choices, as the server returns them.
 */
public class RegisterAreaData implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
