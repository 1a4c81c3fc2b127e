/*
 * Gathers one vehicle's profile into a single Serializable object. It holds nested beans for the
 * car, its company and its driver, plus lists of alarm details, tickets, three CarInfoAccident
 * lists, routes and GPS lines. All members are plain accessors, and each getter returns the very
 * object its setter stored, so nothing is copied and changes to a returned list show in this
 * object. Unset fields stay null, so callers must check each list and nested bean before use. Java
 * serialization walks every non-null field, so each list's elements must be serializable for
 * writing to succeed.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.bean.old.carinfo.CarInfoAccident;
import com.sellatra.commonlib.bean.old.carinfo.CarInfoLine;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;

import java.io.Serializable;
import java.util.List;

public class WjCarInfo implements Serializable {

    private CarInfoCar car_detail;
    private CarInfoCompany transport;
    private CarInfoDriver driver;
    /**
     * illegal and illegals are separate fields with different element types: DriverFormAlarmDetail
     * here and CarInfoAccident below. Passing one list type to the other's setter does not
     * compile.
     */
    private List<DriverFormAlarmDetail> illegal;
    private List<DriverForm> tickets;
    /**
     * illegals, over_speed and accident share the CarInfoAccident element type, so the type alone
     * does not tell the three lists apart; only the field chosen does.
     */
    private List<CarInfoAccident> illegals;
    private List<CarInfoAccident> over_speed;
    private List<CarInfoAccident> accident;
    private List<WjDriverPlan> routes;
    private List<CarInfoLine> gps;

    public List<CarInfoAccident> getIllegals() {
        return illegals;
    }

    public void setIllegals(List<CarInfoAccident> illegals) {
        this.illegals = illegals;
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

    public CarInfoCar getCar_detail() {
        return car_detail;
    }

    public void setCar_detail(CarInfoCar car_detail) {
        this.car_detail = car_detail;
    }

    public CarInfoCompany getTransport() {
        return transport;
    }

    public void setTransport(CarInfoCompany transport) {
        this.transport = transport;
    }

    public CarInfoDriver getDriver() {
        return driver;
    }

    public void setDriver(CarInfoDriver driver) {
        this.driver = driver;
    }

    public List<WjDriverPlan> getRoutes() {
        return routes;
    }

    public void setRoutes(List<WjDriverPlan> routes) {
        this.routes = routes;
    }

    public List<CarInfoLine> getGps() {
        return gps;
    }

    public void setGps(List<CarInfoLine> gps) {
        this.gps = gps;
    }

    public List<DriverFormAlarmDetail> getIllegal() {
        return illegal;
    }

    public void setIllegal(List<DriverFormAlarmDetail> illegal) {
        this.illegal = illegal;
    }

    public List<DriverForm> getTickets() {
        return tickets;
    }

    public void setTickets(List<DriverForm> tickets) {
        this.tickets = tickets;
    }

    /**
     * Static nested bean. It implements Serializable, so a non-null car_detail is serialized along
     * with its WjCarInfo.
     */
    public static class CarInfoCar implements Serializable {

        /**
         * This car_num is stored separately from any car number in the outer lists, and nothing
         * here keeps them in step.
         */
        private String car_num;
        private String garbage_license_num;
        private String garbage_license_photo;

        public String getCar_num() {
            return car_num;
        }

        public void setCar_num(String car_num) {
            this.car_num = car_num;
        }

        public String getGarbage_license_num() {
            return garbage_license_num;
        }

        public void setGarbage_license_num(String garbage_license_num) {
            this.garbage_license_num = garbage_license_num;
        }

        public String getGarbage_license_photo() {
            return garbage_license_photo;
        }

        public void setGarbage_license_photo(String garbage_license_photo) {
            this.garbage_license_photo = garbage_license_photo;
        }
    }

    /**
     * Serializable as well. A non-null transport is serialized along with its WjCarInfo.
     */
    public static class CarInfoCompany implements Serializable {

        private String name;
        private String contacts;
        private String telephone;
        /**
         * A plain int that reads 0 when unset; the code attaches no meaning to its value.
         */
        private int car_directory;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public int getCar_directory() {
            return car_directory;
        }

        public void setCar_directory(int car_directory) {
            this.car_directory = car_directory;
        }
    }

    /**
     * Serializable as well. A non-null driver is likewise serialized along with its WjCarInfo.
     */
    public static class CarInfoDriver implements Serializable {

        /**
         * Holds only name and telephone. CarInfoCompany has these two plus contacts and
         * car_directory, but the two classes are unrelated types.
         */
        private String name;
        private String telephone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
