package com.sellatra.commonlib.bean.common;

import java.io.Serializable;

/**
 * The custom data of a push message: which screen to open (intentType) and the record it shows.
 */
public class PushCustomData implements Serializable {
    private String intentType;
    private int id;
    private String name;

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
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
