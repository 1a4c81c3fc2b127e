/*
 * Holds a page of station items and a count, reading the items from either the data or the lists
 * field, and falling back from count to total when count is zero.
 */
package com.sellatra.commonlib.bean.common.exposedstation;

import java.io.Serializable;
import java.util.List;

public class ExposedStationData implements Serializable {
    private int count;
    private int total;
    private List<ExposedStationItem> data;
    private List<ExposedStationItem> lists;

    /**
     * Whenever data is non-null it overwrites lists on every read, so a value given to setLists is
     * hidden once data holds a list.
     */
    public List<ExposedStationItem> getLists() {
        if (null != data) {
            lists = data;
        }
        return lists;
    }

    public void setLists(List<ExposedStationItem> lists) {
        this.lists = lists;
    }

    /**
     * A count of zero is taken as unset and replaced by total and stored, for example count 0 with
     * total 37 returns 37.
     */
    public int getCount() {
        if (count == 0) {
            count = total;
        }
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ExposedStationData{" +
                "lists=" + getLists() +
                ", count=" + getCount() +
                '}';
    }
}
