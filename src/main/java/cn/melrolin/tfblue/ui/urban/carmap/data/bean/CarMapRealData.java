package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

/**
 * Real-time road heat of an area: the roads as map lines (mapLine), the cars on them (mapCar),
 * the ranked road list (listData), when the data was computed (cal) and the period it covers
 * (timeRange).
 */
public class CarMapRealData {

    private String cal;
    private String timeRange;
    private List<MapLineData> mapLine;
    private List<MapCarData> mapCar;
    private List<ListDataData> listData;

    public String getCal() {
        return cal;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public List<MapLineData> getMapLine() {
        return mapLine;
    }

    public List<MapCarData> getMapCar() {
        return mapCar;
    }

    public List<ListDataData> getListData() {
        return listData;
    }

    /** A geometry line: [longitude, latitude] pairs. */
    public static class Line {
        private List<List<Double>> coordinates;

        public List<List<Double>> getCoordinates() {
            return coordinates;
        }
    }

    /**
     * One road on the map: its number, heat level (99 marks a searched road), rank (top, 1 to 5
     * are labelled), car count, per-segment levels and line.
     */
    public static class MapLineData {
        private String no;
        private int level;
        private int top;
        private String count;
        private List<Integer> levelList;
        private Line line;

        public String getNo() {
            return no;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getTop() {
            return top;
        }

        public String getCount() {
            return count;
        }

        public List<Integer> getLevelList() {
            return levelList;
        }

        public Line getLine() {
            return line;
        }
    }

    /** A car on the heat map; coord is [longitude, latitude], time "yyyy-MM-dd HH:mm:ss". */
    public static class MapCarData {
        private String carNum;
        private List<Double> coord;
        private int direction;
        private String time;
        private int areaId;
        private int currAreaCar;
        private int carType;

        public String getCarNum() {
            return carNum;
        }

        public List<Double> getCoord() {
            return coord;
        }

        public int getDirection() {
            return direction;
        }

        public String getTime() {
            return time;
        }

        public int getAreaId() {
            return areaId;
        }

        public int getCurrAreaCar() {
            return currAreaCar;
        }

        public int getCarType() {
            return carType;
        }
    }

    /** A ranked road: its cars by transport company (data), counts and navigation point. */
    public static class ListDataData {
        private String no;
        private String roadName;
        private int count;
        private int greenCount;
        private List<Double> coord;
        private List<CarMapTransCarsGroupData.DataData> data;

        public String getNo() {
            return no;
        }

        public String getRoadName() {
            return roadName;
        }

        public int getCount() {
            return count;
        }

        public int getGreenCount() {
            return greenCount;
        }

        public List<Double> getCoord() {
            return coord;
        }

        public List<CarMapTransCarsGroupData.DataData> getData() {
            return data;
        }
    }
}
