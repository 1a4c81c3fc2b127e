/*
 * Holds one page of BlueSisterData records and a total, and accepts either lists/total or
 * list/count. Each getter copies the alternate field in when its primary field is empty or zero,
 * and keeps the copy.
 */
package com.sellatra.commonlib.bean.blue;

import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.List;

public class BlueSisterHttpData implements Serializable {
    private int total;
    private List<BlueSisterData> lists;

    public List<BlueSisterData> getLists() {
        if(SysUtil.isListEmpty(this.lists)) {
            this.lists = list;
        }
        return lists;
    }

    public void setLists(List<BlueSisterData> lists) {
        this.lists = lists;
    }


    public int getTotal() {
        // A total of 0 counts as unset, so a true total of zero returns count instead.
        if (total==0) {
            total = count;
        }
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    private int count;
    private List<BlueSisterData> list;
}
