/*
 * Holds one response of control data, made of a list of points, a fence string and four counters,
 * and turns the fence string into map coordinates. The setters and getters only store and return
 * fields. getFenceList is the one method that derives anything: it parses fence on every call into
 * a fresh list of Baidu LatLng values. Point is a plain serializable record of a named location
 * with its plan type, coordinates, ids and a time string.
 */
package cn.melrolin.tfblue_carmap.bean.globalControl;

import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlobalControlData2 implements Serializable {

    /**
     * Stays null until setPoints is called, and getPoints returns whatever was stored, null
     * included.
     */
    private List<Point> points;
    /**
     * Raw fence text read by getFenceList: pairs separated by ";", each pair written as two
     * comma-separated numbers with longitude first.
     */
    private String fence;
    private int totalNum;
    private int planNum;
    private int outPlanNum;
    private int deviceNum;

    /**
     * Builds a new list on each call, so changing the result never touches fence. Example:
     * "116.4,39.9;116.5,39.8" yields LatLng(39.9, 116.4) and LatLng(39.8, 116.5). A null fence, or
     * one with no comma, gives an empty list and never null.
     */
    public List<LatLng> getFenceList() {
        List<LatLng> pointList = new ArrayList<>();
        if (fence != null && fence.contains(",")) {
            String[] fencess = fence.split(";");
            if (!SysUtil.isListEmpty(fencess)) {
                for (String ss : fencess) {
                    // Segments without a comma are skipped, such as the empty piece left by a
                    // trailing ";". Values after the second in a segment are ignored.
                    if (ss.contains(",")) {
                        String[] ssss = ss.split(",");
                        if (ssss.length > 1) {
                            // LatLng takes latitude first, so the second value of each pair goes
                            // first and the first value second.
                            LatLng point = new LatLng(SysUtil.stringToDouble(ssss[1], -1),
                                    SysUtil.stringToDouble(ssss[0], -1));
                            // -1 is also the value handed to stringToDouble as its second
                            // argument, and a point is dropped when either coordinate equals -1,
                            // even a coordinate that really is -1.
                            if (point.latitude != -1 && point.longitude != -1) {
                                pointList.add(point);
                            }
                        }
                    }
                }
            }
        }
        return pointList;
    }

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPlanNum() {
        return planNum;
    }

    public void setPlanNum(int planNum) {
        this.planNum = planNum;
    }

    public int getOutPlanNum() {
        return outPlanNum;
    }

    public void setOutPlanNum(int outPlanNum) {
        this.outPlanNum = outPlanNum;
    }

    public int getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(int deviceNum) {
        this.deviceNum = deviceNum;
    }

    /**
     * points is a field of the serializable outer class, so Point implements Serializable as well.
     * It has only accessors and a toString that lists all seven fields.
     */
    public static class Point implements Serializable {
        private String name;
        private int planType;
        private double lng;
        private double lat;
        private int pointId;
        private int departmentId;
        private String ticketTime;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public int getPointId() {
            return pointId;
        }

        public void setPointId(int pointId) {
            this.pointId = pointId;
        }

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public String getTicketTime() {
            return ticketTime;
        }

        public void setTicketTime(String ticketTime) {
            this.ticketTime = ticketTime;
        }

        @Override
        public String toString() {
            return "Point{" +
                    "name='" + name + '\'' +
                    ", planType=" + planType +
                    ", lng=" + lng +
                    ", lat=" + lat +
                    ", pointId=" + pointId +
                    ", departmentId=" + departmentId +
                    ", ticketTime='" + ticketTime + '\'' +
                    '}';
        }
    }
}
