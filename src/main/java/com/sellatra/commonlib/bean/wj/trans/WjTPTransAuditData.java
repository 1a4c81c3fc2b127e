/*
 * Carries one page of transport plans waiting for audit: total as a separate number and the rows
 * in data. The class has no logic; callers read and write the fields through the getters and
 * setters. Every row type is Serializable, so a page or a single row can go through Java
 * serialization.
 */
package com.sellatra.commonlib.bean.wj.trans;

import java.io.Serializable;
import java.util.List;

/**
 * A page of transport plans to audit.
 */
public class WjTPTransAuditData implements Serializable {
    /**
     * total is kept on its own and is not derived from data, so it can differ from data.size(),
     * for example 25 against 10 rows on one page.
     */
    private int total;
    /**
     * May be null or empty; nothing here checks it against total.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One plan row. The accessors keep the snake_case spelling of the fields, so renaming a field
     * means renaming both of its accessors to match.
     */
    public static class DataBean implements Serializable {
        private int id;
        /**
         * index is a plain int separate from id; nothing here keeps it in step with the row's
         * position in data.
         */
        private int index;
        /**
         * audit_status is a raw int; this class gives its values no meaning.
         */
        private int audit_status;
        private String transport_name;
        private String start_name;
        private String end_name;
        private String materiel;
        private String audit_name;
        /**
         * All times and dates are Strings kept exactly as supplied; nothing here parses or
         * validates their format.
         */
        private String audit_time;
        private String created_time;
        private String start_date;
        private String end_date;
        /**
         * statusText and bgImg break the snake_case pattern of the other fields, so any code that
         * maps fields by name has to use these exact spellings.
         */
        private String statusText;
        private int bgImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public void setAudit_status(int audit_status) {
            this.audit_status = audit_status;
        }

        public String getTransport_name() {
            return transport_name;
        }

        public void setTransport_name(String transport_name) {
            this.transport_name = transport_name;
        }

        public String getStart_name() {
            return start_name;
        }

        public void setStart_name(String start_name) {
            this.start_name = start_name;
        }

        public String getEnd_name() {
            return end_name;
        }

        public void setEnd_name(String end_name) {
            this.end_name = end_name;
        }

        public String getMateriel() {
            return materiel;
        }

        public void setMateriel(String materiel) {
            this.materiel = materiel;
        }

        public String getAudit_name() {
            return audit_name;
        }

        public void setAudit_name(String audit_name) {
            this.audit_name = audit_name;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public void setAudit_time(String audit_time) {
            this.audit_time = audit_time;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public int getBgImg() {
            return bgImg;
        }

        public void setBgImg(int bgImg) {
            this.bgImg = bgImg;
        }
    }

}
