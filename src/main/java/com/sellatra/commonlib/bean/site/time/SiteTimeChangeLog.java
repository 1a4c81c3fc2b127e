/*
 * Holds a list of change-log items and a list of selectable statuses. Each item carries an id, a
 * name, an integer status and one nested log with the adjusting user's name and the adjustment
 * time. toString on the outer class recurses through both lists and into each item's log.
 */
package com.sellatra.commonlib.bean.site.time;

import java.util.List;

public class SiteTimeChangeLog {

    private List<SiteTimeChangeLogItem> lists;

    private List<SiteTimeChangeLogStatus> statusLists;


    public List<SiteTimeChangeLogItem> getLists() {
        return lists;
    }

    public void setLists(List<SiteTimeChangeLogItem> lists) {
        this.lists = lists;
    }

    public List<SiteTimeChangeLogStatus> getStatusLists() {
        return statusLists;
    }

    public void setStatusLists(List<SiteTimeChangeLogStatus> statusLists) {
        this.statusLists = statusLists;
    }


    @Override
    public String toString() {
        return "SiteTimeChangeLog{" +
                "lists=" + lists +
                ", statusLists=" + statusLists +
                '}';
    }

    /**
     * Distinct from the SiteTimeChangeLogItem nested in SiteTimeChangeLogList despite the same
     * simple name. The two types have different fields.
     */
    public class SiteTimeChangeLogItem {
        public int id;
        public String name;
        public int status;
        /**
         * A single log per item, not a list. It may be null, which toString prints as "null".
         */
        public SiteTiemChangeLogItemLog log;

        @Override
        public String toString() {
            return "SiteTimeChangeLogItem{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", status=" + status +
                    ", lists=" + log +
                    '}';
        }

        public class SiteTiemChangeLogItemLog {
            public String user_name;//调整人
            public String update_time;//调整时间

            @Override
            public String toString() {
                return "SiteTiemChangeLogItemLog{" +
                        "user_name='" + user_name + '\'' +
                        ", update_time='" + update_time + '\'' +
                        '}';
            }
        }
    }

    /**
     * checked is left out of toString, so printed output does not show which status is selected.
     */
    public class SiteTimeChangeLogStatus {
        public int id;
        public String status;
        public boolean checked;

        @Override
        public String toString() {
            return "SiteTimeChangeLogStatus{" +
                    "id=" + id +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
