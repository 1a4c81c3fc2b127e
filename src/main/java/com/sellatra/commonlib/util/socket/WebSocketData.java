/*
 * Gson-mapped data holders for the route-based JSON protocol used by WebSocketManager. Each
 * message pairs a route string, which names the operation, with a data payload. SendData and
 * SendDataPoint build outgoing position queries. ResultData carries replies, and its type
 * parameter is filled in by WebSocketManager through a TypeToken that fits the route.
 */
package com.sellatra.commonlib.util.socket;

import java.io.Serializable;
import java.util.List;

public class WebSocketData {
    /**
     * The payload type is chosen by the caller when parsing; without a TypeToken, Gson gives data
     * as generic maps and lists.
     */
    public static class ResultData<T> {
        public String route;
        public T data;

        public ResultData(String route, T data) {
            this.route = route;
            this.data = data;
        }

        @Override
        public String toString() {
            // Leaves route out and prints only the payload.
            return "ResultData{" +
                    "data=" + data +
                    '}';
        }
    }

    public static class SendData<T> {
        public String route;
        public T data;

        public SendData(String route, T data) {
            this.route = route;
            this.data = data;
        }
    }

    /**
     * A query centre in lat and lng, plus a radius, all sent as the data of a "savePoint-new" or
     * "point-new" request.
     */
    public static class SendDataPoint implements Serializable {
        public double lat;
        public double lng;
        public int radius;


        public SendDataPoint(double lat, double lng, int radius) {
            this.lat = lat;
            this.lng = lng;
            this.radius = radius;
        }
    }


    /**
     * Payload of a "login" route reply, with a result code, a message and a list of car positions.
     */
    public static class ResultLogin {
        public int code;
        public String message;
        public List<ResultCarPoint> carNumbers;

        @Override
        public String toString() {
            return "ResultLogin{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    ", carNumbers=" + carNumbers +
                    '}';
        }
    }

    public static class ResultCodeMessage {
        public int code;
        public String message;


        public ResultCodeMessage(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class ResultCarPoint implements Serializable {
        public double lng;
        public double speed;
        public long time;
        public double lat;
        public String carNumber;
        public int deviceStatus;
        public int warn;
        public int status;
        public int type;
        public int mineId;
        public String fleetName;
        public String driverName;
        public long workTime;
        public int workCarCount;
        public int workCount;
    }

    public static class ResultDispatchBoard {

        public String carNumber;
        public String url;
        public long audioLength;
        public int dispatchId;


        /**
         * The argument order differs from the field order, with dispatchId before audioLength.
         */
        public ResultDispatchBoard(String carNumber, String url, int dispatchId, long audioLength) {
            this.carNumber = carNumber;
            this.url = url;
            this.dispatchId = dispatchId;
            this.audioLength = audioLength;
        }
    }
}
