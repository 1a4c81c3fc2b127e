/*
 * Serializable container that groups what is gathered about one vehicle into eight lists:
 * companies, drivers, history points, tickets as FormData, three kinds of CarInfoAccident records
 * and waste transport entries. Each setter stores the given list reference and each getter returns
 * that same reference with no copying or null handling, so callers share and may mutate it, and a
 * list never set stays null. Transport, the element type of trash_transport, is declared inside
 * this class.
 */
package com.sellatra.commonlib.bean.old.carinfo;

import com.sellatra.commonlib.bean.old.form.FormData;
import com.sellatra.commonlib.bean.wj.form.WjCarInfo.CarInfoDriver;

import java.io.Serializable;
import java.util.List;

public class CarInfo implements Serializable {
    private List<CarInfoCompany> transport_name;
    /**
     * Driver entries use CarInfoDriver from the wj form package, while the other element types
     * come from this package or from the old form package.
     */
    private List<CarInfoDriver> diver_info;
    private List<CarInfoLine> history_points;
    private List<FormData> tickets;
    /**
     * illegal, over_speed and accident all hold CarInfoAccident, so that one class carries the
     * fields for all three lists, such as overspeed_times next to death_num.
     */
    private List<CarInfoAccident> illegal;
    private List<CarInfoAccident> over_speed;
    private List<Transport> trash_transport;
    private List<CarInfoAccident> accident;

    public List<Transport> getTrash_transport() {
        return trash_transport;
    }

    public void setTrash_transport(List<Transport> trash_transport) {
        this.trash_transport = trash_transport;
    }

    public List<CarInfoCompany> getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(List<CarInfoCompany> transport_name) {
        this.transport_name = transport_name;
    }

    public List<CarInfoDriver> getDiver_info() {
        return diver_info;
    }

    public void setDiver_info(List<CarInfoDriver> diver_info) {
        this.diver_info = diver_info;
    }

    public List<CarInfoLine> getHistory_points() {
        return history_points;
    }

    public void setHistory_points(List<CarInfoLine> history_points) {
        this.history_points = history_points;
    }

    public List<FormData> getTickets() {
        return tickets;
    }

    public void setTickets(List<FormData> tickets) {
        this.tickets = tickets;
    }

    public List<CarInfoAccident> getIllegal() {
        return illegal;
    }

    public void setIllegal(List<CarInfoAccident> illegal) {
        this.illegal = illegal;
    }

    public List<CarInfoAccident> getOver_speed() {
        return over_speed;
    }

    public void setOver_speed(List<CarInfoAccident> over_speed) {
        this.over_speed = over_speed;
    }

    public List<CarInfoAccident> getAccident() {
        return accident;
    }

    public void setAccident(List<CarInfoAccident> accident) {
        this.accident = accident;
    }

    @Override
    public String toString() {
        // Prints all eight lists through their own toString; a list that was never set prints as
        // null.
        return "CarInfo{" +
                "transport_name=" + transport_name +
                ", diver_info=" + diver_info +
                ", history_points=" + history_points +
                ", tickets=" + tickets +
                ", illegal=" + illegal +
                ", over_speed=" + over_speed +
                ", trash_transport=" + trash_transport +
                ", accident=" + accident +
                '}';
    }

    /**
     * Non-static inner class, so each Transport holds a reference to an enclosing CarInfo and can
     * only be created through one, for example outer.new Transport().
     */
    public class Transport implements Serializable {
        private String transport_number;
        private String trash_type;

        public String getTransport_number() {
            return transport_number;
        }

        public void setTransport_number(String transport_number) {
            this.transport_number = transport_number;
        }

        public String getTrash_type() {
            return trash_type;
        }

        public void setTrash_type(String trash_type) {
            this.trash_type = trash_type;
        }
    }
}
