package cn.melrolin.tfblue_carmap.bean.globalControl;

import java.io.Serializable;
import java.util.List;

/**
 * The global control map of one day (tao/geo-area/plan-map): the project's cars, its work areas
 * (instances; isStart marks areas where work has started) and its transport lines. Statistics
 * is the day's ticket count (tao/ticket/today-statistics).
 */
public class GlobalControlData implements Serializable {

    private List<Car> car;
    private List<Instance> instances;
    private List<Line> lines;

    public List<Car> getCar() {
        return car;
    }

    public List<Instance> getInstances() {
        return instances;
    }

    public List<Line> getLines() {
        return lines;
    }

    public static class Point implements Serializable {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    /** status 1 is online; noGps 1 means the car has no GPS device. */
    public static class Car implements Serializable {
        private String carNumber;
        private String startTime;
        private Point point;
        private int status;
        private int noGps;

        public String getCarNumber() {
            return carNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public Point getPoint() {
            return point;
        }

        public int getStatus() {
            return status;
        }

        public int getNoGps() {
            return noGps;
        }
    }

    public static class Instance implements Serializable {
        private String name;
        private boolean isStart;
        private List<Point> points;

        public String getName() {
            return name;
        }

        public boolean isStart() {
            return isStart;
        }

        public List<Point> getPoints() {
            return points;
        }
    }

    public static class Line implements Serializable {
        private String color;
        private List<Point> points;

        public String getColor() {
            return color;
        }

        public List<Point> getPoints() {
            return points;
        }
    }

    /** total tickets of the day, and the counts per state as the server formats them. */
    public static class Statistics implements Serializable {
        private int total;
        private String fault;
        private String end;
        private String except;
        private String transporting;

        public int getTotal() {
            return total;
        }

        public String getFault() {
            return fault;
        }

        public String getEnd() {
            return end;
        }

        public String getExcept() {
            return except;
        }

        public String getTransporting() {
            return transporting;
        }
    }
}
