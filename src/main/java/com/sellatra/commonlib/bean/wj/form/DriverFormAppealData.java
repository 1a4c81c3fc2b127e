/*
 * Holds one appeal record of a transport form, filled from data fields, and turns its raw text
 * status into a display label and color. getSatatus and getSatatusColor test status against the
 * four WjFormStatusEnum.AppealStatus constants in the same fixed order, and any status that
 * matches none of them falls back to Appeaable. The nested illegals object carries the abnormality
 * counts that belong to the form.
 */
package com.sellatra.commonlib.bean.wj.form;

import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;
import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;

public class DriverFormAppealData implements Serializable {

    private int id;
    private String car_num;
    private String transport_name;
    private String number;
    private String materiel_name;
    private String created_time;
    /**
     * The appeal status id is stored as text, so each check compares it with the enum id joined to
     * an empty string, e.g. id 1 becomes "1".
     */
    private String status;
    private DriverIllegalsData illegals;

    /**
     * Returns the message of the first AppealStatus whose id text equals status, so an unmatched
     * status shows the same label as Appeaable.
     */
    public String getSatatus() {
        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.Appeaable.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.Appeaable.getMsg();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.Appealing.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.Appealing.getMsg();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.AppealOk.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.AppealOk.getMsg();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.AppealFail.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.AppealFail.getMsg();
        }

        // Fallback for any unmatched status; it must stay in step with the fallback color below.
        return WjFormStatusEnum.AppealStatus.Appeaable.getMsg();
    }

    /**
     * Mirrors getSatatus branch for branch, so label and color always come from the same enum
     * constant. A new appeal status has to be added to both methods.
     */
    public int getSatatusColor() {

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.Appeaable.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.Appeaable.getColor();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.Appealing.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.Appealing.getColor();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.AppealOk.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.AppealOk.getColor();
        }

        if (SysUtil.equals(status, WjFormStatusEnum.AppealStatus.AppealFail.getId() + "")) {
            return WjFormStatusEnum.AppealStatus.AppealFail.getColor();
        }

        // Same fallback constant as the label, so an unknown status gets a consistent label and
        // color.
        return WjFormStatusEnum.AppealStatus.Appeaable.getColor();
    }

    public DriverIllegalsData getIllegals() {
        return illegals;
    }

    public void setIllegals(DriverIllegalsData illegals) {
        this.illegals = illegals;
    }

    public String getMateriel_name() {
        return materiel_name;
    }

    public void setMateriel_name(String materiel_name) {
        this.materiel_name = materiel_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public void setTransport_name(String transport_name) {
        this.transport_name = transport_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
