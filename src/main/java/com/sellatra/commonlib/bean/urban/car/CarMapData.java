/*
 * Holds one vehicle's map state (plate, position, speed, stop and parking data, direction, check
 * state, radius data and an optional nested Info) and derives display text from it. getStopTime
 * combines the is_stop flag with the integer stop code, through isIs_stop and isIs_stop2, to
 * decide whether to show a parking duration. getInfoStr, getArea, getArea_name and getCompany read
 * from the nested Info rather than from this object's own fields, and fall back to fixed labels
 * when Info is null or the value is empty. Info maps an integer status code to a track label, a
 * status text and a color, and treats any code other than 2 or 3 like code 1.
 */
package com.sellatra.commonlib.bean.urban.car;

import com.sellatra.commonlib.R;
import com.sellatra.commonlib.bean.old.LocationData;
import com.sellatra.commonlib.util.KayoUtils;
import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.List;

public class CarMapData implements Serializable {
    private String plate_num;
    private double lat;
    private double lng;
    private boolean is_stop;
    private double speed;
    private String parking_time;
    private String parking_time_str;
    private String company_name;
    /**
     * Starts at 1 unless set; likewise index starts at 0 and carType at 2.
     */
    private int currAreaCar = 1;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int index = 0;
    public boolean isYc() {
        // True only when the plate has exactly seven characters; plate_num must be set first,
        // since a null plate throws NullPointerException here.
        return  plate_num.length() == 7;
    }

    public int getStop() {
        return stop;
    }

    public void setStop(int stop) {
        this.stop = stop;
    }

    /**
     * Integer stop code read by isIs_after (1), isIs_stop2 (2) and isIs_stop (3); any other value
     * leaves only the is_stop flag in effect.
     */
    private int stop;
    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
    public String getParking_time() {
        return parking_time;
    }

    public void setParking_time(String parking_time) {
        this.parking_time = parking_time;
    }

    public String getParking_time_str() {
        return parking_time_str;
    }

    public void setParking_time_str(String parking_time_str) {
        this.parking_time_str = parking_time_str;
    }

    public int getCurrAreaCar() {
        return currAreaCar;
    }

    public void setCurrAreaCar(int currAreaCar) {
        this.currAreaCar = currAreaCar;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    private int carType = 2;
    /**
     * Static nested class, so it can be built and serialized without a CarMapData; the outer
     * getters read its public fields directly.
     */
    public static class Info implements Serializable{
        public String plate_num;
        public String area_name;
        public String company_name;

        public String getName() {
            // Falls back to the plate number when SysUtil.isStrEmpty reports the name empty.
            return SysUtil.isStrEmpty(name) ? plate_num : name;
        }

        public String name;

        public String getAddress() {
            // Falls back to the company name when SysUtil.isStrEmpty reports the address empty.
            return SysUtil.isStrEmpty(address) ? company_name : address;
        }

        public String address;
        public double lat;
        public double lng;
        private int status;



        public int getStatus() {
            return status;
        }

        /**
         * Codes 1, 2 and 3 each pick a different track label; any other code, including the
         * default 0, gets the same label as code 1.
         */
        public String getStatusNext() {
            if (status == 1)
                return "当前轨迹";
            if (status == 2)
                return "历史轨迹";
            if (status == 3)
                return "作业轨迹";
            return "当前轨迹";
        }

        /**
         * Same mapping as getStatusNext: 1, 2 and 3 have their own texts, and every other code
         * shares the text of 1.
         */
        public String getStatusText() {
            if (status == 1)
                return "在线";
            if (status == 2)
                return "离线";
            if (status == 3)
                return "工作中";
            return "在线";
        }

        /**
         * Color resource chosen by status and resolved through KayoUtils.getColor: green for 1,
         * gray for 2, yellow for 3 and green for anything else.
         */
        public int getStatusColor() {
            if (status == 1)
                return KayoUtils.getColor(R.color.colorGreen);
            if (status == 2)
                return KayoUtils.getColor(R.color.color_gray);
            if (status == 3)
                return KayoUtils.getColor(R.color.colorYellow);
            return KayoUtils.getColor(R.color.colorGreen);
        }

        public Info() {
        }

        /**
         * Leaves status at 0, so the status getters report as they do for code 1.
         */
        public Info(String plate_num, String area_name, String company_name, String name, String address, double lat, double lng) {
            this.plate_num = plate_num;
            this.area_name = area_name;
            this.company_name = company_name;
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }

        /**
         * Leaves plate_num and company_name null, so getName and getAddress have no fallback value
         * when name or address is empty.
         */
        public Info(String name, String address, double lat, double lng, int  status) {
            this.name = name;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
            this.status = status;
        }
    }
    private Info info;
    private String area_name;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    private int alarmId;
    private String startTime;
    private String endTime;
    private long time;
    private int type;
    private int status;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int selectMap;
    private List<Integer> maps;
    private String startTime1;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelectMap() {
        return selectMap;
    }

    public void setSelectMap(int selectMap) {
        this.selectMap = selectMap;
    }

    public List<Integer> getMaps() {
        return maps;
    }

    public void setMaps(List<Integer> maps) {
        this.maps = maps;
    }

    private boolean checked;

    public String getStartTime1() {
        return startTime1;
    }

    public void setStartTime1(String startTime1) {
        this.startTime1 = startTime1;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    private int radius;
    private LocationData radiusLatLng;
    private List<LocationData> radiusLatLngs;

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public LocationData getRadiusLatLng() {
        return radiusLatLng;
    }

    public void setRadiusLatLng(LocationData radiusLatLng) {
        this.radiusLatLng = radiusLatLng;
    }

    public List<LocationData> getRadiusLatLngs() {
        return radiusLatLngs;
    }

    public void setRadiusLatLngs(List<LocationData> radiusLatLngs) {
        this.radiusLatLngs = radiusLatLngs;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    private int direction;


    public String getStopTime() {
        // The car counts as stopped when is_stop is true, when stop is 3 (both through isIs_stop)
        // or when stop is 2; stop code 1 alone does not count.
        if (is_stop || isIs_stop() || isIs_stop2()){
            // Preformatted parking text takes precedence over the raw minute count.
            if (!SysUtil.isStrEmpty(parking_time_str)){
                return parking_time_str;
            }
            // Otherwise the minutes unit is appended to parking_time. For example, stop = 2 with
            // empty parking_time_str and parking_time "15" gives "15分钟", and a null parking_time
            // gives the zero value.
            return  parking_time != null ? parking_time + "分钟" : "0分钟";
        }
        // A car that is not stopped always shows zero minutes, whatever parking_time holds.
        return "0分钟";
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    private String stopTime;

    public String getInfoStr() {
        // Reads the company from info, not from the company_name field; a null info or an empty
        // company gives the unknown-company label.
        return info != null && !SysUtil.isStrEmpty(info.company_name) ? info.company_name : "未知公司";
    }

    public String getArea() {
        return info != null && !SysUtil.isStrEmpty(info.area_name) ? info.area_name : "未知区域";
    }

    public String getArea_name() {
        // Returns info's area with the same fallback label as getArea.
        return info != null && !SysUtil.isStrEmpty(info.area_name) ? info.area_name : "未知区域";
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCompany() {
        return info != null && !SysUtil.isStrEmpty(info.company_name) ? info.company_name : "未知公司";
    }

    public void setCompany(String company_name) {
        this.company_name = company_name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CarMapData() {

    }

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public boolean isIs_stop() {
        // Code 3 forces true whatever the is_stop flag holds; for any other code the flag decides.
        if (stop == 3){
            return true;
        }
        return is_stop;
    }

    public boolean isIs_stop2() {
        if (stop == 2){
            return true;
        }
        return false;
    }
    public boolean isIs_after() {
        if (stop == 1){
            return true;
        }
        return false;
    }

    public void setIs_stop(boolean is_stop) {
        this.is_stop = is_stop;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Prints only a subset of the fields; the stop code, parking, direction and radius data are
     * left out.
     */
    @Override
    public String toString() {
        return "CarMapData{" +
                "plate_num='" + plate_num + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", is_stop=" + is_stop +
                ", speed=" + speed +
                ", time=" + time +
                ", info=" + info +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", checked=" + checked +
                '}';
    }
}
