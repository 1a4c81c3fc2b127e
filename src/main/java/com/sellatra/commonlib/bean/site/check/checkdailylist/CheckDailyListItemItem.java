/*
 * Serializable bean of one check-list item: int id and list_id plus name, data_type and child_list
 * strings, each read and written directly.
 */
package com.sellatra.commonlib.bean.site.check.checkdailylist;

import java.io.Serializable;

/**
 * An item of a check list: its input type (data_type) and, for choices, the child list.
 */
public class CheckDailyListItemItem implements Serializable {
    /**
     * id and list_id default to 0 when never set.
     */
    private int id;
    private int list_id;
    private String name;
    /**
     * data_type and child_list are plain strings; nothing here parses child_list into a list, so
     * any splitting is left to callers.
     */
    private String data_type;
    private String child_list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getList_id() {
        return list_id;
    }

    public void setList_id(int list_id) {
        this.list_id = list_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData_type() {
        return data_type;
    }

    public void setData_type(String data_type) {
        this.data_type = data_type;
    }

    public String getChild_list() {
        return child_list;
    }

    public void setChild_list(String child_list) {
        this.child_list = child_list;
    }

}
