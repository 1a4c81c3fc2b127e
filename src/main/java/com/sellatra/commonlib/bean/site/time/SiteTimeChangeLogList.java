/*
 * Wraps a count with a list of time-change records and a list of statuses. Each record names the
 * area, department, building and user involved, along with the update time and the before and
 * after values as ints. The outer toString nests the toString of every record and every status.
 */
package com.sellatra.commonlib.bean.site.time;

import java.util.List;

public class SiteTimeChangeLogList {

    /**
     * Set only through setCount and never derived from lists here, so an empty or null lists can
     * sit beside a non-zero count.
     */
    private int count;
    private List<SiteTimeChangeLogItem> lists;

    private List<SiteTimeChangeLogListStatus> statusLists;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<SiteTimeChangeLogItem> getLists() {
        return lists;
    }

    public void setLists(List<SiteTimeChangeLogItem> lists) {
        this.lists = lists;
    }

    public List<SiteTimeChangeLogListStatus> getStatusLists() {
        return statusLists;
    }

    public void setStatusLists(List<SiteTimeChangeLogListStatus> statusLists) {
        this.statusLists = statusLists;
    }

    @Override
    public String toString() {
        return "SiteTimeChangeLogList{" +
                "count=" + count +
                ", lists=" + lists +
                ", statusLists=" + statusLists +
                '}';
    }

    /**
     * Non-static inner class, separate from SiteTimeChangeLog.SiteTimeChangeLogItem. Each id is
     * stored beside its matching name: area, department, building and user.
     */
    public class SiteTimeChangeLogItem {
        public int id;
        public int area_id;
        public String area_name;
        public int department_id;
        public String department_name;
        public int building_id;
        public String building_name;
        public int user_id;
        public String user_name;
        public String update_time;
        /**
         * Both values are ints, so a change from 30 to 45 is held as update_before 30 and
         * update_after 45.
         */
        public int update_before;
        public int update_after;

        @Override
        public String toString() {
            return "SiteTimeChangeLogItem{" +
                    "id=" + id +
                    ", area_id=" + area_id +
                    ", area_name='" + area_name + '\'' +
                    ", department_id=" + department_id +
                    ", department_name='" + department_name + '\'' +
                    ", building_id=" + building_id +
                    ", building_name='" + building_name + '\'' +
                    ", user_id=" + user_id +
                    ", user_name='" + user_name + '\'' +
                    ", update_time='" + update_time + '\'' +
                    ", update_before=" + update_before +
                    ", update_after=" + update_after +
                    '}';
        }
    }

    /**
     * Carries only an id and status text, without the checked flag of the status class in
     * SiteTimeChangeLog.
     */
    public class SiteTimeChangeLogListStatus {
        public int id;
        public String status;

        @Override
        public String toString() {
            return "SiteTimeChangeLogStatus{" +
                    "id=" + id +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
