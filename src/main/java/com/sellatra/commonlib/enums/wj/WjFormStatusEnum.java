/*
 * Maps the transport module's numeric status codes to a display label and a colour, in four
 * independent nested enums: appeal status, ticket status, violation type and violation-or-accident
 * kind. Each constant parses its hex colour string once, when its enum class is initialised, and
 * getColor returns the resulting packed ARGB int for direct use on views. The nested enums share
 * no state and can each be used on their own.
 */
package com.sellatra.commonlib.enums.wj;

import android.graphics.Color;

import com.sellatra.commonlib.R;

/**
 * Status codes of the transport (wj) module: appeal status, ticket (form) status, alarm types and
 * illegal-or-accident records, each with its label and colour.
 */
public class WjFormStatusEnum {

    public enum AppealStatus {
        Appeaable(0, "可申诉", "#1E6FF4"),
        Appealing(1, "申诉中", "#FDCA20"),
        AppealOk(2, "申诉成功", "#46D868"),
        AppealFail(3, "申诉失败", "#F3474C");

        private final int id;
        private final String msg;
        private final int color;

        AppealStatus(int id, String msg, String color) {
            this.id = id;
            this.msg = msg;
            // Color.parseColor runs once per constant during enum initialisation; a malformed
            // string would throw IllegalArgumentException there. A six-digit value gets full
            // alpha, for example "#1E6FF4" becomes 0xFF1E6FF4.
            this.color = Color.parseColor(color);
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public int getColor() {
            return color;
        }
    }

    public enum FormStatus {
        /**
         * id -1 is a "show everything" filter choice, not a status a ticket can have.
         */
        FormStatusAll(-1, "全部", "#333333"),
        FormStatusTrans(0, "运输中", "#1E6FF4"),
        FormStatusEnd(1, "已完成", "#46D868"),
        FormStatusUnSign(2, "未签收", "#FDCA20"),
        FormStatusSigned(3, "已签收", "#8F50FC");

        private final int id;
        private final String msg;
        private final int color;

        FormStatus(int id, String msg, String color) {
            this.id = id;
            this.msg = msg;
            this.color = Color.parseColor(color);
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public int getColor() {
            return color;
        }
    }

    public enum IllegalType {
        /**
         * id 0 marks a record with no violation and uses the green also used for success
         * elsewhere.
         */
        TypeNoIllegal(0, "无违规", "#46D868"),
        TypeOverSpeed(1, "超速", "#F3474C"),
        TypeRouteOffset(2, "路线偏移", "#FF8A00"),
        TypeIllegalDump(3, "违规倾倒", "#8F50FC"),
        TypeUncoveredaTrpaulin(4, "未覆盖篷布", "#22A8F8"),
        TypeIllegalDischarge(5, "违规出土", "#E0469B"),
        TypeParkingTooLong(6, "停车过长", "#FDCA20"),
        TypeNoInclude(7, "未纳入监管", "#999999"),
        TypeNoContact(8, "失去联系", "#666666"),
        TypeHight(9, "高频违规", "#B21F24");

        private final int id;
        private final String msg;
        private final int color;

        IllegalType(int id, String msg, String color) {
            this.id = id;
            this.msg = msg;
            this.color = Color.parseColor(color);
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public int getColor() {
            return color;
        }
    }

    public enum WfsgStatus {
        wf(1, "违法", "#FF8A00"),
        sg(2, "事故", "#F3474C");

        private final int id;
        private final String msg;
        private final int color;

        WfsgStatus(int id, String msg, String color) {
            this.id = id;
            this.msg = msg;
            this.color = Color.parseColor(color);
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public int getColor() {
            return color;
        }

        /**
         * Returns the same drawable for both constants; the colour, not the icon, is what tells a
         * violation from an accident.
         */
        public int getIcons() {
            return R.drawable.wj_ic_wfsg;
        }
    }
}
