/*
 * Holds a list of supervised matters. Each item gives its id, area, address, user, creation time
 * and description. Each item also has a detail name, an int detail color and an int task type
 * image, which are filled only through setters. Any of these left unset reads null or 0.
 */
package com.sellatra.commonlib.bean.urban.supervise;

import java.io.Serializable;
import java.util.List;

/**
 * Supervised matters.
 */
public class SuperviseData implements Serializable {
    /**
     * Null until set; check it before iterating.
     */
    private List<SuperviseDataItem> lists;

    public List<SuperviseDataItem> getLists() {
        return lists;
    }

    public void setLists(List<SuperviseDataItem> lists) {
        this.lists = lists;
    }

    public static class SuperviseDataItem implements Serializable {
        private int id;
        private String area_name;
        private String address;
        private String user_name;
        /**
         * Text as received; nothing here parses it.
         */
        private String create_time;
        private String description;
        private String detailName;
        /**
         * An int rather than a color string; it reads 0 when unset, so a caller cannot tell unset
         * from a set value of 0.
         */
        private int detailColor;
        /**
         * An int like detailColor, not a path; 0 when unset.
         */
        private int taskTypeImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDetailName() {
            return detailName;
        }

        public void setDetailName(String detailName) {
            this.detailName = detailName;
        }

        public int getDetailColor() {
            return detailColor;
        }

        public void setDetailColor(int detailColor) {
            this.detailColor = detailColor;
        }

        public int getTaskTypeImg() {
            return taskTypeImg;
        }

        public void setTaskTypeImg(int taskTypeImg) {
            this.taskTypeImg = taskTypeImg;
        }
    }

}
