/*
 * Serializable bundle of three lists for one track: CarMapLine points, IllegalBean entries that
 * each pair a position with an alarm name, and CarMapPhoto entries. Each list is null until its
 * setter runs and is returned by reference.
 */
package com.sellatra.commonlib.bean.urban.car;

import cn.melrolin.tfblue_ticket.bean.CarMapPhoto;
import java.io.Serializable;
import java.util.List;

/**
 * A car's track with its violations and checkpoint photos.
 */
public class CarMapLineHttpData implements Serializable {
    private List<CarMapLine> points;
    private List<IllegalBean> illegal;
    /**
     * Its element type comes from another package imported above; Java serialization of this
     * bundle works only if those elements are Serializable too.
     */
    private List<CarMapPhoto> card_mouth;

    public List<CarMapLine> getPoints() {
        return points;
    }

    public void setPoints(List<CarMapLine> points) {
        this.points = points;
    }

    public List<IllegalBean> getIllegal() {
        return illegal;
    }

    public void setIllegal(List<IllegalBean> illegal) {
        this.illegal = illegal;
    }

    public List<CarMapPhoto> getCard_mouth() {
        return card_mouth;
    }

    public void setCard_mouth(List<CarMapPhoto> card_mouth) {
        this.card_mouth = card_mouth;
    }

    /**
     * Static nested; its lat and lng are stored apart from the points list, so a violation's
     * position need not match any track point.
     */
    public static class IllegalBean implements Serializable {
        private double lat;
        private double lng;
        private String alarm_name;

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

        public String getAlarm_name() {
            return alarm_name;
        }

        public void setAlarm_name(String alarm_name) {
            this.alarm_name = alarm_name;
        }
    }

}
