/*
 * Serializable record of one appeal: id, uuid, message, image list, status, creation and reply
 * times, reply text, a score string, and six int flags for kinds of violation. getStatusMsg maps
 * status to one of two labels, and getFormMapMsgList turns the flags into FormMapMsg entries, each
 * built from a color int and a label. The setters only assign fields; nothing is derived until
 * those two methods are called.
 */
package com.sellatra.commonlib.bean.old.appeal;

import android.graphics.Color;

import com.sellatra.commonlib.bean.old.form.FormDataDetail.FormMapMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//申诉消息数据
public class AppealData implements Serializable {
    private int id;
    //申诉id
    private String uuid;
    //申诉的内容描述
    private String message;
    //申诉的图片
    private List<String> images;
    //处理状态，2为已处理
    public int status;
    //申诉发起的时间
    private String created_at;
    //申诉回复的时间
    private String reply_at;
    //申诉的回复内容
    private String reply_message;
    //申诉获得的积分
    private String score;
    /**
     * Only status 2 gives the handled label; every other value, including the default 0, gives the
     * unhandled label. status is a public field, so it can also be written directly without
     * setStatus.
     */
    public String getStatusMsg() {
        if (2 == status) {
            return "已处理";
        } else {
            return "未处理";
        }
    }
    /**
     * Builds a new list on each call, adding one entry for each flag equal to exactly 1, in the
     * fixed order over_load, over_speed, illegal_put, is_unclose, illegal_driver, out_line, all
     * with the same alert color. Any other value, such as 0 or 2, counts as not set.
     */
    public List<FormMapMsg> getFormMapMsgList() {
        List<FormMapMsg> formMapMsgList = new ArrayList<>();
        boolean isOverLoad = 1 == over_load;
        boolean isOverSpeed = 1 == over_speed;
        boolean isIllegalPut = 1 == illegal_put;
        boolean unClose = 1 == is_unclose;
        boolean illegalDriver = 1 == illegal_driver;
        boolean outLine = 1 == out_line;
        //是否有违规：只要有一个为true就不正常
        boolean nor = isOverLoad || isOverSpeed || isIllegalPut || unClose || illegalDriver|| outLine;
        if (isOverLoad) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "超载"));
        }
        if (isOverSpeed) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "超速"));
        }
        if (isIllegalPut) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "非法举斗"));
        }
        if (unClose) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "未密闭"));
        }
        if (illegalDriver) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "违规驾驶"));
        }
        if (outLine) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#FF3238"), "线路偏移"));
        }
        // Example: with over_load = 1 and out_line = 1 the list holds two alert entries; with all
        // six flags 0 it holds only this one no-violation entry in the second color, so the list
        // is never empty.
        if (!nor) {
            formMapMsgList.add(new FormMapMsg(Color.parseColor("#1E6FF4"), "未发现违规"));
        }
        // The list is created here and not kept in any field, so callers may change it without
        // affecting this object.
        return formMapMsgList;
    }

    //是否超载
    private int over_load;
    //是否超速
    private int over_speed;
    //非法举斗
    private int illegal_put;
    //是否未密闭
    private int is_unclose;
    //驾驶违规
    private int illegal_driver;
    //线路偏移
    private int out_line;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getReply_at() {
        return reply_at;
    }

    public void setReply_at(String reply_at) {
        this.reply_at = reply_at;
    }

    public String getReply_message() {
        return reply_message;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * The flag getters and setters take raw ints; getFormMapMsgList treats only the value 1 as
     * set.
     */
    public int getOver_load() {
        return over_load;
    }

    public void setOver_load(int over_load) {
        this.over_load = over_load;
    }

    public int getOver_speed() {
        return over_speed;
    }

    public void setOver_speed(int over_speed) {
        this.over_speed = over_speed;
    }

    public int getIllegal_put() {
        return illegal_put;
    }

    public void setIllegal_put(int illegal_put) {
        this.illegal_put = illegal_put;
    }

    public int getIs_unclose() {
        return is_unclose;
    }

    public void setIs_unclose(int is_unclose) {
        this.is_unclose = is_unclose;
    }

    public int getIllegal_driver() {
        return illegal_driver;
    }

    public void setIllegal_driver(int illegal_driver) {
        this.illegal_driver = illegal_driver;
    }

    public int getOut_line() {
        return out_line;
    }

    public void setOut_line(int out_line) {
        this.out_line = out_line;
    }

    /**
     * Prints all fields, with the six flags as raw numbers rather than labels.
     */
    @Override
    public String toString() {
        return "AppealData{" +
                "id=" + id +
                ", uuid='" + uuid + '\'' +
                ", message='" + message + '\'' +
                ", images=" + images +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", reply_at='" + reply_at + '\'' +
                ", reply_message='" + reply_message + '\'' +
                ", score='" + score + '\'' +
                ", over_load=" + over_load +
                ", over_speed=" + over_speed +
                ", illegal_put=" + illegal_put +
                ", is_unclose=" + is_unclose +
                ", illegal_driver=" + illegal_driver +
                ", out_line=" + out_line +
                '}';
    }
}
