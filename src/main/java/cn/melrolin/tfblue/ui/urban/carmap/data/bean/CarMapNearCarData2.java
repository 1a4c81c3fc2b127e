package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

import java.util.List;

/**
 * Cars near a point. coord is [longitude, latitude]; currAreaCar is 1 for a car of the user's
 * own area, 2 for one from elsewhere; time is in seconds.
 */
public class CarMapNearCarData2 {

    private List<DataData> data;
    private int querytime;
    private int currAreaCount;
    private int notCurrAreaCount;

    public List<DataData> getData() {
        return data;
    }

    /** When the server ran the query, in seconds. */
    public int getQuerytime() {
        return querytime;
    }

    /** How many of the cars are of the user's own area, and how many from elsewhere. */
    public int getCurrAreaCount() {
        return currAreaCount;
    }

    public int getNotCurrAreaCount() {
        return notCurrAreaCount;
    }

    public static class DataData {
        private String carNum;
        private List<Double> coord;
        private int currAreaCar;
        private int time;
        private int direction;
        private double speed;
        private int carType;
        private int areaId;

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public List<Double> getCoord() {
            return coord;
        }

        public void setCoord(List<Double> coord) {
            this.coord = coord;
        }

        public int getCurrAreaCar() {
            return currAreaCar;
        }

        public void setCurrAreaCar(int currAreaCar) {
            this.currAreaCar = currAreaCar;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getDirection() {
            return direction;
        }

        public void setDirection(int direction) {
            this.direction = direction;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public int getCarType() {
            return carType;
        }

        public int getAreaId() {
            return areaId;
        }

        public void setAreaId(int areaId) {
            this.areaId = areaId;
        }
    }
}
