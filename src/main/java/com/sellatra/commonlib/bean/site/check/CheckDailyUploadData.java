/*
 * Serializable two-level bean: an entry with an id and name, basis and clause strings holds a list
 * of CheckDailyUploadDataItem rows. Each row has its own id, a list_id, a name, an int type and a
 * string value. Getters and setters pass references straight through, so the item list a caller
 * fills is the one stored.
 */
package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;
import java.util.List;

/**
 * A filled check-list entry sent with a daily check.
 */
public class CheckDailyUploadData implements Serializable {
    private int id;
    private String name;
    private String basis;
    private String clause;
    private List<CheckDailyUploadDataItem> item;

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

    public String getBasis() {
        return basis;
    }

    public void setBasis(String basis) {
        this.basis = basis;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public List<CheckDailyUploadDataItem> getItem() {
        return item;
    }

    public void setItem(List<CheckDailyUploadDataItem> item) {
        this.item = item;
    }

    /**
     * Static nested, so rows can be made without an outer entry; nothing here links list_id to the
     * outer id, so a caller sets it to match.
     */
    public static class CheckDailyUploadDataItem implements Serializable {
        private int id;
        private int list_id;
        private String name;
        private int type;
        /**
         * Always a string, whatever type holds; any conversion is left to callers.
         */
        private String value;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
