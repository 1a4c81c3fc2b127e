/*
 * Pairs a kind's name with its rows of IdName sites; getRows returns the stored list itself, so
 * changes to that list alter this object.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.common.IdName;
import java.io.Serializable;
import java.util.List;

/**
 * A kind of site with the sites of that kind.
 */
public class WjInstance implements Serializable {
    private String name;
    private List<IdName> rows;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<IdName> getRows() {
        return rows;
    }

    public void setRows(List<IdName> rows) {
        this.rows = rows;
    }

}
