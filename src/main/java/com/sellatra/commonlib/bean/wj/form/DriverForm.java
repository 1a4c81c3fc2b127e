/*
 * Holds one transport form record: vehicle, driver, material, start and end points, prices and
 * volumes, six violation counters, audit fields for additions and deletions, and a finish flag.
 * Prices, volumes, scores and times stay as strings, with no arithmetic or parsing here.
 * getIllegals bundles the six counters into a DriverIllegalsData built on its first call. Three
 * status methods turn is_end into a finished test, a display label and a display color, by
 * comparing it with the finished id from WjFormStatusEnum.
 */
package com.sellatra.commonlib.bean.wj.form;

import android.graphics.Color;

import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;

import java.io.Serializable;

/**
 * No constructor or initializer sets any field, so every int starts at 0 and every String, and
 * illegal, at null.
 */
public class DriverForm implements Serializable {
    private int id;
    private int area_id;
    private int type;
    private String number;
    private int transport_id;
    private String car_num;
    private int driver_id;
    private String driver_name;
    private int materiel_id;
    private String materiel_name;
    /**
     * unit_price, volumn, total_price, score and count_price are strings that nothing in this
     * class converts or checks, so any numeric work and any format rules are left to callers.
     */
    private String unit_price;
    private String volumn;
    private String total_price;
    private String score;
    private String count_price;
    /**
     * start_time and end_time are kept exactly as received; no ordering between them is enforced
     * here.
     */
    private String start_time;
    private String end_time;
    private int start_id;
    private String start_name;
    private int end_id;
    private String end_name;
    private int acquirer_id;
    private String acquirer_name;
    private String transport_name;
    /**
     * The six int counters from overspeed through parking_too_long are the source that getIllegals
     * copies from; each defaults to 0.
     */
    private int overspeed;
    private int route_offset;
    private int illegal_dump;
    private int uncovered_tarpaulin;
    private int illegal_discharge;
    private int parking_too_long;
    private String account_status;
    /**
     * added_ticket with added_by and added_reason, and deleted with deleted_by, deleted_reason and
     * deleted_time, are independent fields; no rule here ties a flag to its who or why values.
     */
    private int added_ticket;
    private int added_by;
    private String added_reason;
    private int deleted;
    private int deleted_by;
    private String deleted_reason;
    /**
     * The status methods compare is_end only with FormStatusEnd's id, so every other value counts
     * as unfinished.
     */
    private int is_end;
    private int start_department_id;
    private int end_department_id;
    private String created_time;
    private String deleted_time;
    private String start_volumn;
    private int unit_id;
    private String unit_name;
    /**
     * Starts null, is filled lazily by getIllegals, and has no setter here.
     */
    private DriverIllegalsData illegal;
    private int user_sign;

    public int getUser_sign() {
        return user_sign;
    }

    public void setUser_sign(int user_sign) {
        this.user_sign = user_sign;
    }

    /**
     * Builds the object on the first call from the six counter fields and caches it in illegal;
     * later calls return that same object. Counter setters used after the first call don't reach
     * it, and changes made on the returned object don't reach the counters. For example, after
     * setOverspeed(2), getIllegals() and then setOverspeed(5), the cached object was given 2 and
     * is never given 5.
     */
    public DriverIllegalsData getIllegals() {
        if (this.illegal == null) {
            this.illegal = new DriverIllegalsData();
            this.illegal.setOverspeed(this.overspeed);
            this.illegal.setRoute_offset(this.route_offset);
            this.illegal.setIllegal_dump(this.illegal_dump);
            this.illegal.setUncovered_tarpaulin(this.uncovered_tarpaulin);
            this.illegal.setIllegal_discharge(this.illegal_discharge);
            this.illegal.setParking_too_long(this.parking_too_long);
        }
        return illegal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getTransport_id() {
        return transport_id;
    }

    public void setTransport_id(int transport_id) {
        this.transport_id = transport_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(int driver_id) {
        this.driver_id = driver_id;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public int getMateriel_id() {
        return materiel_id;
    }

    public void setMateriel_id(int materiel_id) {
        this.materiel_id = materiel_id;
    }

    public String getMateriel_name() {
        return materiel_name;
    }

    public void setMateriel_name(String materiel_name) {
        this.materiel_name = materiel_name;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getVolumn() {
        return volumn;
    }

    public void setVolumn(String volumn) {
        this.volumn = volumn;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCount_price() {
        return count_price;
    }

    public void setCount_price(String count_price) {
        this.count_price = count_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStart_id() {
        return start_id;
    }

    public void setStart_id(int start_id) {
        this.start_id = start_id;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public int getEnd_id() {
        return end_id;
    }

    public void setEnd_id(int end_id) {
        this.end_id = end_id;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public int getAcquirer_id() {
        return acquirer_id;
    }

    public void setAcquirer_id(int acquirer_id) {
        this.acquirer_id = acquirer_id;
    }

    public String getAcquirer_name() {
        return acquirer_name;
    }

    public void setAcquirer_name(String acquirer_name) {
        this.acquirer_name = acquirer_name;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public int getOverspeed() {
        // Reads the field directly, not the cached illegals object, so this can differ from it
        // once the counter changes after getIllegals.
        return overspeed;
    }

    public void setOverspeed(int overspeed) {
        this.overspeed = overspeed;
    }

    public int getRoute_offset() {
        return route_offset;
    }

    public void setRoute_offset(int route_offset) {
        this.route_offset = route_offset;
    }

    public int getIllegal_dump() {
        return illegal_dump;
    }

    public void setIllegal_dump(int illegal_dump) {
        this.illegal_dump = illegal_dump;
    }

    public int getUncovered_tarpaulin() {
        return uncovered_tarpaulin;
    }

    public void setUncovered_tarpaulin(int uncovered_tarpaulin) {
        this.uncovered_tarpaulin = uncovered_tarpaulin;
    }

    public int getIllegal_discharge() {
        return illegal_discharge;
    }

    public void setIllegal_discharge(int illegal_discharge) {
        this.illegal_discharge = illegal_discharge;
    }

    public int getParking_too_long() {
        return parking_too_long;
    }

    public void setParking_too_long(int parking_too_long) {
        this.parking_too_long = parking_too_long;
    }

    public String getAccount_status() {
        return account_status;
    }

    public void setAccount_status(String account_status) {
        this.account_status = account_status;
    }

    public int getAdded_ticket() {
        return added_ticket;
    }

    public void setAdded_ticket(int added_ticket) {
        this.added_ticket = added_ticket;
    }

    public int getAdded_by() {
        return added_by;
    }

    public void setAdded_by(int added_by) {
        this.added_by = added_by;
    }

    public String getAdded_reason() {
        return added_reason;
    }

    public void setAdded_reason(String added_reason) {
        this.added_reason = added_reason;
    }

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public int getDeleted_by() {
        return deleted_by;
    }

    public void setDeleted_by(int deleted_by) {
        this.deleted_by = deleted_by;
    }

    public String getDeleted_reason() {
        return deleted_reason;
    }

    public void setDeleted_reason(String deleted_reason) {
        this.deleted_reason = deleted_reason;
    }

    public int getIs_end() {
        return is_end;
    }

    public String getSatatus() {
        // Returns 已完成 (completed) only when is_end equals FormStatusEnd's id, and 未完成 (not
        // completed) for every other value. The labels are fixed here, not taken from the enum.
        if (is_end == WjFormStatusEnum.FormStatus.FormStatusEnd.getId()) {
            return "已完成";
        } else {
            return "未完成";
        }
    }

    public boolean isEnd() {
        // Uses the same test as getSatatus and getSatatusColor, so the three agree for any given
        // is_end.
        return is_end == WjFormStatusEnum.FormStatus.FormStatusEnd.getId();
    }

    public int getSatatusColor() {
        // Parses a fixed hex string with Color.parseColor on every call, giving a packed int
        // color: one constant for finished forms and another for all other is_end values.
        if (is_end == WjFormStatusEnum.FormStatus.FormStatusEnd.getId()) {
            return Color.parseColor("#46D868");
        } else {
            return Color.parseColor("#1E6FF4");
        }
    }

    public void setIs_end(int is_end) {
        // The three status methods read is_end on every call, so changing it here switches all
        // three results at once.
        this.is_end = is_end;
    }

    public int getStart_department_id() {
        return start_department_id;
    }

    public void setStart_department_id(int start_department_id) {
        this.start_department_id = start_department_id;
    }

    public int getEnd_department_id() {
        return end_department_id;
    }

    public void setEnd_department_id(int end_department_id) {
        this.end_department_id = end_department_id;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getDeleted_time() {
        return deleted_time;
    }

    public void setDeleted_time(String deleted_time) {
        this.deleted_time = deleted_time;
    }

    public String getStart_volumn() {
        return start_volumn;
    }

    public void setStart_volumn(String start_volumn) {
        this.start_volumn = start_volumn;
    }

    public int getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(int unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        // unit_name is set independently of unit_id; nothing here keeps the pair consistent.
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    @Override
    public String toString() {
        // Lists every plain field but leaves out illegal and user_sign, so calling this never
        // builds the violation object.
        return "DriverForm{" +
                "id=" + id +
                ", area_id=" + area_id +
                ", type=" + type +
                ", number='" + number + '\'' +
                ", transport_id=" + transport_id +
                ", car_num='" + car_num + '\'' +
                ", driver_id=" + driver_id +
                ", driver_name='" + driver_name + '\'' +
                ", materiel_id=" + materiel_id +
                ", materiel_name='" + materiel_name + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", volumn='" + volumn + '\'' +
                ", total_price='" + total_price + '\'' +
                ", score='" + score + '\'' +
                ", count_price='" + count_price + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", start_id=" + start_id +
                ", start_name='" + start_name + '\'' +
                ", end_id=" + end_id +
                ", end_name='" + end_name + '\'' +
                ", acquirer_id=" + acquirer_id +
                ", acquirer_name='" + acquirer_name + '\'' +
                ", transport_name='" + transport_name + '\'' +
                ", overspeed=" + overspeed +
                ", route_offset=" + route_offset +
                ", illegal_dump=" + illegal_dump +
                ", uncovered_tarpaulin=" + uncovered_tarpaulin +
                ", illegal_discharge=" + illegal_discharge +
                ", parking_too_long=" + parking_too_long +
                ", account_status='" + account_status + '\'' +
                ", added_ticket=" + added_ticket +
                ", added_by=" + added_by +
                ", added_reason='" + added_reason + '\'' +
                ", deleted=" + deleted +
                ", deleted_by=" + deleted_by +
                ", deleted_reason='" + deleted_reason + '\'' +
                ", is_end=" + is_end +
                ", start_department_id=" + start_department_id +
                ", end_department_id=" + end_department_id +
                ", created_time='" + created_time + '\'' +
                ", deleted_time='" + deleted_time + '\'' +
                ", start_volumn='" + start_volumn + '\'' +
                ", unit_id=" + unit_id +
                ", unit_name='" + unit_name + '\'' +
                '}';
    }
}
