package com.sellatra.commonlib.bean.wj.gps;

import java.io.Serializable;

/**
 * A restricted area chosen for the illegal ledger: its id and fence type.
 */
public class RestrictAreaDetailBean implements Serializable {
    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
