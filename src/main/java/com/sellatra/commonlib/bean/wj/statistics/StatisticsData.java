/*
 * Holds a three-level statistics tree: a list of named kinds, each with named groups, each group
 * with items that carry counts and display values. Everything is plain fields with getters and
 * setters and no logic or checks, so any list may be null and numbers read 0.0 when never set.
 * Every nested type implements Serializable, so the whole tree can go through Java serialization
 * as long as the lists put in are serializable too.
 */
package com.sellatra.commonlib.bean.wj.statistics;

import java.io.Serializable;
import java.util.List;

/**
 * Statistics by kind, each with its items.
 */
public class StatisticsData implements Serializable {
    /**
     * Top level of the tree; null until setData is called.
     */
    private List<StatisticsBean> data;

    public List<StatisticsBean> getData() {
        return data;
    }

    public void setData(List<StatisticsBean> data) {
        this.data = data;
    }

    public static class StatisticsBean implements Serializable {
        private String name;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Middle level: a named group whose items list may be null or empty; nothing here sorts or
         * checks it.
         */
        public static class DataBean implements Serializable {
            private String name;
            private List<ItemsBean> items;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean implements Serializable {
                private String name;
                /**
                 * count and number are both doubles, so a whole value such as 3 is held as 3.0;
                 * only count has a setter.
                 */
                private double count;
                /**
                 * title, number, color and back_color have getters but no setters in this class,
                 * so they keep null or 0.0 unless written some other way than through a setter.
                 */
                private String title;
                private double number;
                private String color;
                private String back_color;

                public String getTitle() {
                    return title;
                }

                public double getNumber() {
                    return number;
                }

                public String getColor() {
                    return color;
                }

                public String getBack_color() {
                    return back_color;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public double getCount() {
                    return count;
                }

                public void setCount(double count) {
                    this.count = count;
                }
            }
        }
    }

}
