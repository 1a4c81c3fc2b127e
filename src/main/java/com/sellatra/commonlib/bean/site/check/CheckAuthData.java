/*
 * Serializable tree with three levels: CheckAuthData holds a list of CheckAuthList entries, and
 * each entry holds a list of CheckAuthItem entries. At every level the getters return the stored
 * references and the setters replace them, so lists are shared, not copied. The nested classes are
 * static, so an entry or item can be built without an outer instance.
 */
package com.sellatra.commonlib.bean.site.check;

import java.io.Serializable;
import java.util.List;

/**
 * The check lists a user may audit.
 */
public class CheckAuthData implements Serializable {
    /**
     * Null until setLists is called, so callers check it before iterating.
     */
    private List<CheckAuthList> lists;

    public List<CheckAuthList> getLists() {
        return lists;
    }

    public void setLists(List<CheckAuthList> lists) {
        this.lists = lists;
    }

    /**
     * Static nested, so it serializes without an outer CheckAuthData; id and list_id are separate
     * ints that default to 0, and checked starts false.
     */
    public static class CheckAuthList implements Serializable {
        private int id;
        private int list_id;
        private String list_content;
        private boolean checked;
        private List<CheckAuthItem> item;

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

        public String getList_content() {
            return list_content;
        }

        public void setList_content(String list_content) {
            this.list_content = list_content;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<CheckAuthItem> getItem() {
            return item;
        }

        public void setItem(List<CheckAuthItem> item) {
            this.item = item;
        }

        /**
         * Holds title and content strings with an int data_type that reads 0 when never set.
         */
        public static class CheckAuthItem implements Serializable {
            private String title;
            private String content;
            private int data_type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }
        }
    }

}
