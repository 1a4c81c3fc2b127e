/*
 * Serializable holder of a title, an int status and a list of PayDataDetail rows; each getter
 * returns its field as stored, and each setter replaces it with no checks.
 */
package com.sellatra.commonlib.bean.old;

import java.io.Serializable;
import java.util.List;

/**
 * A settlement with its detail rows; status 1 shows the rows.
 */
public class PayData implements Serializable {
    private String title;
    private int status;
    /**
     * Null until setRows is called; the stored list itself is returned, so a caller's edits show
     * here.
     */
    private List<PayDataDetail> rows;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<PayDataDetail> getRows() {
        return rows;
    }

    public void setRows(List<PayDataDetail> rows) {
        this.rows = rows;
    }

}
