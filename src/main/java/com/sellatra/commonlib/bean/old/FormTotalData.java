/*
 * Holds a list of FormData rows together with two totals, all_load and all_count, which are kept
 * as strings rather than numbers; the setters only assign fields and toString prints all three.
 */
package com.sellatra.commonlib.bean.old;

import com.sellatra.commonlib.bean.old.form.FormData;

import java.util.List;

public class FormTotalData {
    /**
     * setRows stores the caller's list reference, not a copy, so later changes to that list show
     * through getRows.
     */
    private List<FormData> rows;
    private String all_load;
    private String all_count;

    public List<FormData> getRows() {
        return rows;
    }

    public void setRows(List<FormData> rows) {
        this.rows = rows;
    }

    public String getAll_load() {
        return all_load;
    }

    public void setAll_load(String all_load) {
        this.all_load = all_load;
    }

    public String getAll_count() {
        return all_count;
    }

    public void setAll_count(String all_count) {
        this.all_count = all_count;
    }

    @Override
    public String toString() {
        return "FormTotalData{" +
                "rows=" + rows +
                ", all_load='" + all_load + '\'' +
                ", all_count='" + all_count + '\'' +
                '}';
    }
}
