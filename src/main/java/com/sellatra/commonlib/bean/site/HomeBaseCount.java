/*
 * Holds six integer counts and a list of Building entries, each carrying a name, aqi and pm_10 as
 * strings. It is a plain holder of getters and setters, kept from shrinking by @Keep. Only
 * Building overrides toString, and neither class is Serializable.
 */
package com.sellatra.commonlib.bean.site;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HomeBaseCount {

    private int duban_count;

    private int meiri_count;

    private int yingji_count;

    private int liangyuan_count;

    private int zhipai_count;

    private int yangcheng_count;

    /**
     * Null until set, so a fresh object has no list to iterate.
     */
    private List<Building> buildings;

    public int getDuban_count() {
        return duban_count;
    }

    /**
     * The explicit no-arg constructor leaves every count at 0 and buildings null.
     */
    public HomeBaseCount() {
    }

    public void setDuban_count(int duban_count) {
        this.duban_count = duban_count;
    }

    public int getMeiri_count() {
        return meiri_count;
    }

    public void setMeiri_count(int meiri_count) {
        this.meiri_count = meiri_count;
    }

    public int getYingji_count() {
        return yingji_count;
    }

    public void setYingji_count(int yingji_count) {
        this.yingji_count = yingji_count;
    }

    public int getLiangyuan_count() {
        return liangyuan_count;
    }

    public void setLiangyuan_count(int liangyuan_count) {
        this.liangyuan_count = liangyuan_count;
    }

    public int getZhipai_count() {
        return zhipai_count;
    }

    public void setZhipai_count(int zhipai_count) {
        this.zhipai_count = zhipai_count;
    }

    public int getYangcheng_count() {
        return yangcheng_count;
    }

    public void setYangcheng_count(int yangcheng_count) {
        this.yangcheng_count = yangcheng_count;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }

    /**
     * Building is an inner, non-static class, so each instance holds a reference to a
     * HomeBaseCount and must be created through one, as in outer.new Building().
     */
    @Keep
    public class Building {

        private String name;

        /**
         * aqi and pm_10 are kept as text; nothing here parses or checks them as numbers.
         */
        private String aqi;

        private String pm_10;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAqi() {
            return aqi;
        }

        public void setAqi(String aqi) {
            this.aqi = aqi;
        }

        public String getPm_10() {
            return pm_10;
        }

        public void setPm_10(String pm_10) {
            this.pm_10 = pm_10;
        }

        @Override
        public String toString() {
            // Quotes name but prints aqi and pm_10 bare, so a null name shows as name='null' and a
            // null aqi as aqi=null.
            return "Building{" +
                    "name='" + name + '\'' +
                    ", aqi=" + aqi +
                    ", pm_10=" + pm_10 +
                    '}';
        }
    }
}
