package com.sellatra.commonlib.bean.urban.carmap;

import java.io.Serializable;

/**
 * A busy road and its number.
 */
public class CarMapHotRoadData implements Serializable {
    private String name;
    private String no;
    private String address;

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

    /** Where the search result lies; the search list shows it in place of the name when set. */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
