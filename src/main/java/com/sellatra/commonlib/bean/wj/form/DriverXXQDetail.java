/*
 * Carries one detail record made of an InfoBean, which holds the record's settings and times, and
 * a list of PointsBean track points, all filled through the setters. Apart from plain accessors, a
 * few getters build display text. getFTime turns the in and out times into whole minutes, and
 * getTimeList splits dates into entries. getTargetType and getDateType map code 2 and every other
 * value onto fixed labels, and PointsBean.getTime formats numeric epoch seconds. The string "无"
 * serves as the empty marker across these getters, and getDateType writes it into a null dates, so
 * later getDates calls return it.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.old.LocationDataLite;
import com.sellatra.commonlib.util.SysUtil;
import com.sellatra.commonlib.util.TimeUtils;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are null until set, and each getter returns the stored reference, so changes to the
 * returned list show up in this object.
 */
public class DriverXXQDetail implements Serializable {

    private InfoBean info;
    private List<PointsBean> points;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    /**
     * Static nested bean, so it can be built without a DriverXXQDetail. It implements
     * Serializable, so Java serialization of an enclosing DriverXXQDetail also works while info
     * is set.
     */
    public static class InfoBean implements Serializable {

        private int id;
        private String name;
        private String center_points;
        private int target_type;
        private int date_type;
        private int pass_type;
        private String config_speed;
        private String car_number;
        private String in_time;
        private String out_time;
        private String stop_time;
        private String alarm_time;
        private String dates;

        public int getId() {
            return id;
        }

        // stop_time if set, otherwise the minutes between in_time and out_time
        public String getFTime(){
            // Any non-null stop_time wins, even an empty string, and is returned as stored without
            // any computing.
            if (stop_time != null) {
                return stop_time;
            }else{
                // This default of 0 is returned as "0" when either time is empty per
                // SysUtil.isStrEmpty.
                long cha=0l;
                if (!SysUtil.isStrEmpty(in_time) && !SysUtil.isStrEmpty(out_time)) {
                    // Difference in milliseconds, negative when out_time is earlier than in_time.
                    cha = TimeUtils.StringToTimestamp(out_time).getTime() - TimeUtils.StringToTimestamp(in_time).getTime();
                    // Both divisions are integer divisions, so partial minutes are dropped: a gap
                    // of 359000 ms becomes 359 s and then 5.
                    cha =cha/1000;
                    cha =cha/60;
                }
                return cha+"";
            }
        }
        public ArrayList<String> getTimeList(){
            ArrayList<String> list= new ArrayList();
            // A null or empty dates, or the marker "无", yields an empty list.
            if(!SysUtil.isStrEmpty(dates) && !dates.equals("无")){
                // The pattern has no regex metacharacters, so it matches literally. Entries are
                // trimmed but empty ones are kept, so "a<br/> b" gives [a, b] and "a<br/><br/>b"
                // gives [a, , b].
                String[] ts=dates.split("<br/>");
                if(ts!=null && ts.length != 0){
                    for(String s:ts){
                        if(s!=null){
                            list.add(s.trim());
                        }
                    }
                }else{
                    // Reached only when dates consists of separators alone, because split then
                    // drops every trailing empty piece and returns no elements. In that case the
                    // untrimmed dates is added whole.
                    list.add(dates);
                }
                if(list.size()==0){
                    ts=dates.split(",");
                    if(ts!=null && ts.length != 0){
                        for(String s:ts){
                            if(s!=null){
                                list.add(s.trim());
                            }
                        }
                    }else{
                        list.add(dates);
                    }
                }
            }
            return list;
        }
        public String getDates() {
            return dates;
        }

        public void setDates(String dates) {
            this.dates = dates;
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

        public String getCenter_points() {
            return center_points;
        }

        public void setCenter_points(String center_points) {
            this.center_points = center_points;
        }

        /**
         * Stored as given. Java serialization of the bean also writes the LocationDataLite
         * elements, so they must be serializable for writing to succeed.
         */
        private List<LocationDataLite> area_points;

        public List<LocationDataLite> getArea_points() {
            return area_points;
        }

        public void setArea_points(List<LocationDataLite> area_points) {
            this.area_points = area_points;
        }
        public int getTarget_type() {
            return target_type;
        }
        /**
         * Only target_type 2 selects the first label; 0, the unset default, and any other value
         * select the second.
         */
        public String getTargetType() {
            return target_type == 2 ? "重点运渣车" : "所有运渣车";
        }

        public void setTarget_type(int target_type) {
            this.target_type = target_type;
        }

        public int getDate_type() {
            return date_type;
        }
        public String getDateType() {
            // This is a side effect: a null dates is replaced by the marker here, so getDates
            // afterwards returns the marker instead of null.
            if(dates==null){
                dates = "无";
            }
            // date_type 2 shows the dates text itself; every other value, including the unset 0,
            // shows the fixed label.
            return date_type == 2 ? dates : "全天";
        }

        public void setDate_type(int date_type) {
            this.date_type = date_type;
        }

        public int getPass_type() {
            return pass_type;
        }

        public void setPass_type(int pass_type) {
            this.pass_type = pass_type;
        }

        public String getConfig_speed() {
            return config_speed;
        }

        public void setConfig_speed(String config_speed) {
            this.config_speed = config_speed;
        }

        public String getIn_time() {
            return in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public String getOut_time() {
            return out_time;
        }

        public void setOut_time(String out_time) {
            this.out_time = out_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public void setStop_time(String stop_time) {
            this.stop_time = stop_time;
        }
        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getAlarm_speed() {
            return alarm_speed;
        }

        public void setAlarm_speed(String alarm_speed) {
            this.alarm_speed = alarm_speed;
        }
        private String alarm_speed;

        public String getAlarm_time() {
            return alarm_time;
        }

        public void setAlarm_time(String alarm_time) {
            this.alarm_time = alarm_time;
        }
    }

    /**
     * Static nested bean for one track point. Like InfoBean, it is Serializable, so a
     * non-empty points list can go through Java serialization of the outer object.
     */
    public static class PointsBean implements Serializable {

        private String point_type;
        /**
         * Coordinates and speed are primitives, so an unset point reports 0.0 rather than null.
         */
        private double point_x;
        private double point_y;
        private double speed;
        private String time;

        public String getAlarm_speed() {
            return alarm_speed;
        }

        public void setAlarm_speed(String alarm_speed) {
            this.alarm_speed = alarm_speed;
        }

        private String alarm_speed;

        public String getPoint_type() {
            return point_type;
        }

        public void setPoint_type(String point_type) {
            this.point_type = point_type;
        }

        public double getPoint_x() {
            return point_x;
        }

        public void setPoint_x(double point_x) {
            this.point_x = point_x;
        }

        public double getPoint_y() {
            return point_y;
        }

        public void setPoint_y(double point_y) {
            this.point_y = point_y;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        // numeric values are epoch seconds and get formatted as a date
        public String getTime() {
            String t="";
            // A null or empty time per SysUtil.isStrEmpty yields the marker "无".
            if (SysUtil.isStrEmpty(this.time)) {
                t="无";
            }else if (SysUtil.isNum(this.time)){
                // The value is parsed to a long and turned back into text before Long.valueOf
                // reads it again, so only the parsed number reaches the Timestamp.
                t = SysUtil.stringToLong(this.time)+"";
                // Multiplying seconds by 1000 gives the milliseconds that Timestamp expects; for
                // example, 1600000000 becomes 1600000000000. The result is then formatted with the
                // pattern yyyy-MM-dd HH:mm:ss.
                t = TimeUtils.getTime(TimeUtils.TimestampToString(new Timestamp(Long.valueOf(t)*1000)),"yyyy-MM-dd HH:mm:ss");
            }else{
                // Non-numeric text, such as an already formatted date, is returned unchanged.
                t = this.time;
            }
            return t;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
