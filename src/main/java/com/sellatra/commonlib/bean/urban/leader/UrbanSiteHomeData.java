/*
 * Holds the whole home reply in one bean: menu entries, a PM10/AQI pair, the weather, sites with
 * readings, work plans and a pair of check counts. Each part is a static nested Serializable
 * class, so serializing the outer bean carries every part with it. Any part the reply leaves out
 * stays null, so callers must check each part before reading it.
 */
package com.sellatra.commonlib.bean.urban.leader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The site and urban homes' data: menu entries with their counts, PM10/AQI, weather, the sites'
 * readings, pending work plans and the check counts.
 */
public class UrbanSiteHomeData implements Serializable {
    private List<MenusBean> menus;
    private PmAqiBean pm_aqi;
    private WeatherBean weather;
    private List<Building> buildings;
    /**
     * Declared as ArrayList rather than List, unlike the other lists; the getter and setter use
     * the same type, so only an ArrayList can be set here.
     */
    private ArrayList<WorkPlan> work_plan;
    private CheckStatus check_status;

    public List<MenusBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenusBean> menus) {
        this.menus = menus;
    }

    public PmAqiBean getPm_aqi() {
        return pm_aqi;
    }

    public void setPm_aqi(PmAqiBean pm_aqi) {
        this.pm_aqi = pm_aqi;
    }

    public WeatherBean getWeather() {
        return weather;
    }

    public void setWeather(WeatherBean weather) {
        this.weather = weather;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }

    public ArrayList<WorkPlan> getWork_plan() {
        return work_plan;
    }

    public void setWork_plan(ArrayList<WorkPlan> work_plan) {
        this.work_plan = work_plan;
    }

    public CheckStatus getCheck_status() {
        return check_status;
    }

    public void setCheck_status(CheckStatus check_status) {
        this.check_status = check_status;
    }

    /**
     * One menu entry: an int type, its label and a count; type and count read 0 when unset.
     */
    public static class MenusBean implements Serializable {
        private int type;
        private String name;
        private int count;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * Both values are ints here, while Building keeps its PM10 as a string, so the two readings
     * arrive in different forms.
     */
    public static class PmAqiBean implements Serializable {
        private int aqi;
        private int pm10;

        public int getAqi() {
            return aqi;
        }

        public void setAqi(int aqi) {
            this.aqi = aqi;
        }

        public int getPm10() {
            return pm10;
        }

        public void setPm10(int pm10) {
            this.pm10 = pm10;
        }
    }

    public static class WeatherBean implements Serializable {
        private String weather;
        /**
         * Kept as a string, so it holds whatever text the reply sends, with or without a unit.
         */
        private String temperature;

        public String getWeather() {
            return weather;
        }

        public void setWeather(String weather) {
            this.weather = weather;
        }

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
        }
    }

    public static class Building implements Serializable {
        private String name;
        /**
         * A string, unlike PmAqiBean.pm10; parse it before any numeric comparison.
         */
        private String pm_10;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPm_10() {
            return pm_10;
        }

        public void setPm_10(String pm_10) {
            this.pm_10 = pm_10;
        }
    }

    public static class WorkPlan implements Serializable {
        private String content;
        /**
         * Kept as the reply's text; nothing here parses it or orders by it.
         */
        private String created_time;
        private String username;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * left and right are two strings with no meaning fixed here; the check counts arrive as text,
     * so parse them before any arithmetic.
     */
    public static class CheckStatus implements Serializable {
        private String left;
        private String right;

        public String getLeft() {
            return left;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public String getRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }

}
