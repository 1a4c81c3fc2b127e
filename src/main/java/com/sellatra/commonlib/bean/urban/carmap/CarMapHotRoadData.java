package com.sellatra.commonlib.bean.urban.carmap;

import java.io.Serializable;

/**
 * A busy road and its number.
 */
public class CarMapHotRoadData implements Serializable {
    private String name;
    private String no;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

}
