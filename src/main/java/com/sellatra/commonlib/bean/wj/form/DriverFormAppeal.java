/*
 * Holds one appeal record: its int status, reason, photo text, creator, and the audit advice, time
 * and auditor. getStatusName and getStatusColor both check status against the AppealStatus
 * constants Appealing, AppealOk and AppealFail in that order. They take the message or color from
 * the first constant whose id matches, and fall back to a fixed label or a fixed parsed color when
 * none match.
 */
package com.sellatra.commonlib.bean.wj.form;

import android.graphics.Color;

import com.sellatra.commonlib.enums.wj.WjFormStatusEnum;

import java.io.Serializable;

public class DriverFormAppeal implements Serializable {
    private int id;
    private int ticket_id;
    /**
     * status holds an AppealStatus id; the two methods above read it on every call, so setStatus
     * changes both of their results at once.
     */
    private int status;
    private String reason;
    /**
     * photo is plain text; nothing here checks what it refers to.
     */
    private String photo;
    /**
     * created_time and audit_time are strings as received and are never parsed here.
     */
    private String created_time;
    private int created_by;
    private String audit_advice;
    private String audit_time;
    private int audit_by;
    private int deleted;
    private String created_name;
    private String audit_name;

    public String getStatusName() {
        WjFormStatusEnum.AppealStatus appealing = WjFormStatusEnum.AppealStatus.Appealing;
        WjFormStatusEnum.AppealStatus appealOk = WjFormStatusEnum.AppealStatus.AppealOk;
        WjFormStatusEnum.AppealStatus appealFail = WjFormStatusEnum.AppealStatus.AppealFail;
        // A nested ternary where the first constant whose id equals status supplies the message,
        // so if two constants shared an id the earlier one would win. A status equal to none of
        // the three ids gets 未知 (unknown).
        return this.status == appealing.getId() ? appealing.getMsg() :
            this.status == appealOk.getId() ? appealOk.getMsg() :
                this.status == appealFail.getId() ? appealFail.getMsg() : "未知";
    }

    public int getStatusColor() {
        WjFormStatusEnum.AppealStatus appealing = WjFormStatusEnum.AppealStatus.Appealing;
        WjFormStatusEnum.AppealStatus appealOk = WjFormStatusEnum.AppealStatus.AppealOk;
        WjFormStatusEnum.AppealStatus appealFail = WjFormStatusEnum.AppealStatus.AppealFail;
        // The fallback is parsed from a fixed hex string and kept only when status matches none of
        // the three ids.
        int color = Color.parseColor("#999999");
        // This if-else order matches getStatusName, so the label and the color come from the same
        // constant.
        if (this.status == appealing.getId()) {
            color = appealing.getColor();
        } else if (this.status == appealOk.getId()) {
            color = appealOk.getColor();
        } else if (this.status == appealFail.getId()) {
            color = appealFail.getColor();
        }
        return color;
    }

    public String getCreated_name() {
        return created_name;
    }

    public void setCreated_name(String created_name) {
        this.created_name = created_name;
    }

    public String getAudit_name() {
        return audit_name;
    }

    public void setAudit_name(String audit_name) {
        this.audit_name = audit_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getCreated_by() {
        return created_by;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public String getAudit_advice() {
        return audit_advice;
    }

    public void setAudit_advice(String audit_advice) {
        this.audit_advice = audit_advice;
    }

    public String getAudit_time() {
        return audit_time;
    }

    public void setAudit_time(String audit_time) {
        this.audit_time = audit_time;
    }

    public int getAudit_by() {
        return audit_by;
    }

    public void setAudit_by(int audit_by) {
        this.audit_by = audit_by;
    }

    public int getDeleted() {
        // deleted is a plain int flag that nothing here ties to the other fields.
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }
}
