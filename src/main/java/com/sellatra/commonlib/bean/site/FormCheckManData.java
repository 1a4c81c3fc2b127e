/*
 * Carries one form record: ids, a time string, car number, trash type and instance names, image
 * and video path lists, and a picture name and path, together with client-side state. That state
 * is a checked flag, a chosen trash type, an attached VideoEntity and two upload markers. It is
 * Serializable and kept by @Keep, and every member is a plain getter or setter.
 */
package com.sellatra.commonlib.bean.site;

import androidx.annotation.Keep;

import com.sellatra.commonlib.bean.common.VideoEntity;

import java.io.Serializable;
import java.util.List;

@Keep
public class FormCheckManData implements Serializable {

    private int open_inout_id;

    private String open_inout_time;

    private String car_num;

    private String trash_type_name;

    private int instance_id;

    private String instance_name;

    /**
     * Both lists start null, not empty, and getters return whatever list was last set, so callers
     * must check for null before iterating.
     */
    private List<String> image;

    private List<String> video;

    /**
     * Starts at -1 rather than the int default 0, so an unset value differs from a stored 0;
     * is_cover, trashType and videoUpload follow the same rule.
     */
    private int is_clean = -1;

    private int is_cover = -1;

    /**
     * The picture value and its path are separate strings; setting one does not change the other.
     */
    private String open_inout_pic;

    private String open_inout_pic_path;

    /**
     * Defaults to false and is not derived from any other field.
     */
    private boolean checked;

    private int trashType = -1;

    /**
     * Null until setVideoEntity is called; nothing here builds it from the video list.
     */
    private VideoEntity videoEntity;

    private int videoUpload = -1;

    /**
     * Defaults to false, independent of videoUpload.
     */
    private boolean showUpload;

    public boolean isShowUpload() {
        return showUpload;
    }

    public void setShowUpload(boolean showUpload) {
        this.showUpload = showUpload;
    }

    public int getVideoUpload() {
        return videoUpload;
    }

    public void setVideoUpload(int videoUpload) {
        this.videoUpload = videoUpload;
    }

    public VideoEntity getVideoEntity() {
        return videoEntity;
    }

    public void setVideoEntity(VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
    }

    public int getTrashType() {
        return trashType;
    }

    public void setTrashType(int trashType) {
        this.trashType = trashType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIs_clean() {
        return is_clean;
    }

    public void setIs_clean(int is_clean) {
        this.is_clean = is_clean;
    }

    public int getIs_cover() {
        return is_cover;
    }

    public void setIs_cover(int is_cover) {
        this.is_cover = is_cover;
    }

    public String getOpen_inout_pic() {
        return open_inout_pic;
    }

    public void setOpen_inout_pic(String open_inout_pic) {
        this.open_inout_pic = open_inout_pic;
    }

    public String getOpen_inout_pic_path() {
        return open_inout_pic_path;
    }

    public void setOpen_inout_pic_path(String open_inout_pic_path) {
        this.open_inout_pic_path = open_inout_pic_path;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public int getOpen_inout_id() {
        return open_inout_id;
    }

    public void setOpen_inout_id(int open_inout_id) {
        this.open_inout_id = open_inout_id;
    }

    public String getOpen_inout_time() {
        return open_inout_time;
    }

    public void setOpen_inout_time(String open_inout_time) {
        this.open_inout_time = open_inout_time;
    }

    public int getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(int instance_id) {
        this.instance_id = instance_id;
    }

    public String getInstance_name() {
        return instance_name;
    }

    public void setInstance_name(String instance_name) {
        this.instance_name = instance_name;
    }

    public String getTrash_type_name() {
        return trash_type_name;
    }

    public void setTrash_type_name(String trash_type_name) {
        this.trash_type_name = trash_type_name;
    }

    public List<String> getImage() {
        return image;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public List<String> getVideo() {
        return video;
    }

    public void setVideo(List<String> video) {
        this.video = video;
    }
}
