/*
 * A serializable record of one check entry, holding caller and callee details, a status code,
 * per-item check configs and video links. The getters for name, area and user name fill an empty
 * field from its callee_ counterpart on first read and store the copy, so reading changes state.
 * is_ok starts at -2, which checking() treats as in progress, and getStatus maps the code to an
 * enum value. getNokMsg and getNokMsgImgs combine the text and images of the check_config entries
 * into one message and one image list.
 */
package com.sellatra.commonlib.bean.blue;

import com.sellatra.commonlib.enums.TFBStatusEnum;
import com.sellatra.commonlib.util.SysUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlueSisterData implements Serializable {
    /**
     * Stays -1 until setId is called. The no-arg constructor and the url constructor both leave it
     * at -1.
     */
    private int id = -1;

    private String start_time;
    private String telephone;
    private String url;
    private String plan;
    private String name;
    private String address;
    private String area_name;
    private int area_id;
    private String user_name;
    /**
     * Defaults to -2, the value checking() tests for, so a fresh record counts as being checked
     * until setIs_ok changes it.
     */
    private int is_ok = -2;
    private String reviwer_name;
    private String screenshot;
    private String content;
    private String call_user_name;
    private String call_user_position;
    private String call_area_name;
    private String callee_user_name;
    private String callee_user_position;
    private String callee_area_name;
    private String callee_instance_name;
    private String end_time;
    private String build_type_text;
    private int scoring;
    private String callee_type_name;
    private int callee_type;
    /**
     * Read by getNokMsg and getNokMsgImgs. Null entries inside the list are skipped by both.
     */
    private List<CheckConfig> check_config;
    private List<String> video_file;
    private boolean flutter;
    /**
     * Sets only url and flutter. The url then serves as the single video in getVideo_file when no
     * video list has been set.
     */
    public BlueSisterData(String url, boolean flutter){
        this.url = url;
        this.flutter = flutter;
    }
    public BlueSisterData(){}

    public boolean isFlutter() {
        return flutter;
    }

    public String getCallee_type_name() {
        return callee_type_name;
    }

    public void setCallee_type_name(String callee_type_name) {
        this.callee_type_name = callee_type_name;
    }

    public int getCallee_type() {
        return callee_type;
    }

    public void setCallee_type(int callee_type) {
        this.callee_type = callee_type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCallee_user_name() {
        return callee_user_name;
    }

    public void setCallee_user_name(String callee_user_name) {
        this.callee_user_name = callee_user_name;
    }

    public String getCallee_user_position() {
        return callee_user_position;
    }

    public String getCallee_area_name() {
        return callee_area_name;
    }

    public String getCallee_instance_name() {
        // When callee_instance_name is null or empty, returns the literal "无" ("none") instead.
        // The field itself is left unchanged.
        return SysUtil.isStrEmpty(callee_instance_name)?"无":callee_instance_name;
    }

    public void setCallee_instance_name(String callee_instance_name) {
        this.callee_instance_name = callee_instance_name;
    }

    public String getBuild_type_text() {
        return build_type_text;
    }

    public List<CheckConfig> getCheck_config() {
        return check_config;
    }

    public int getScoring() {
        return scoring;
    }

    public void setScoring(int scoring) {
        this.scoring = scoring;
    }

    /**
     * 核查中
     */
    public boolean checking(){
        return -2 == is_ok;
    }

    /**
     * Checks is_ok against the ids of CheckOK, CheckNok and CheckPending in that order and returns
     * the first match. Any other code yields CheckNo.
     */
    public TFBStatusEnum.BlueCheckStatus getStatus(){
        TFBStatusEnum.BlueCheckStatus blueCheckStatus = TFBStatusEnum.BlueCheckStatus.CheckNo;
        if(TFBStatusEnum.BlueCheckStatus.CheckOK.getId() == is_ok){
            blueCheckStatus = TFBStatusEnum.BlueCheckStatus.CheckOK;
        }else if(TFBStatusEnum.BlueCheckStatus.CheckNok.getId() == is_ok){
            blueCheckStatus = TFBStatusEnum.BlueCheckStatus.CheckNok;
        }else if(TFBStatusEnum.BlueCheckStatus.CheckPending.getId() == is_ok){
            blueCheckStatus = TFBStatusEnum.BlueCheckStatus.CheckPending;
        }
        return blueCheckStatus;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReviwer_name() {
        return reviwer_name;
    }

    public void setReviwer_name(String reviwer_name) {
        this.reviwer_name = reviwer_name;
    }

    public String getScreenshot() {
        return screenshot;
    }

    public void setScreenshot(String screenshot) {
        this.screenshot = screenshot;
    }

    public int getIs_ok() {
        return is_ok;
    }

    public void setIs_ok(int is_ok) {
        this.is_ok = is_ok;
    }

    public String getCall_user_name() {
        return call_user_name;
    }

    public String getCall_user_position() {
        return call_user_position;
    }

    public String getCall_area_name() {
        return call_area_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    /**
     * When no list was set and url is non-empty, builds a one-element list holding url and keeps
     * it, so later calls return that same list. With an empty url it returns null. A list set
     * through setVideo_file, even an empty one, is returned as is.
     */
    public List<String> getVideo_file() {
        if(video_file == null && !SysUtil.isStrEmpty(url)){
            video_file= new ArrayList<>();
            video_file.add(url);
        }
        return video_file;
    }

    public void setVideo_file(List<String> video_file) {
        this.video_file = video_file;
    }

    /**
     * Joins the non-empty content of each non-null entry. A comma follows every such entry unless
     * it sits at the last index. Example: contents "A", "B" give "A,B". If no entry had content,
     * the record's own content is used, and if that is empty too the result is "无". A null or
     * empty check_config gives "无" directly, without looking at content.
     */
    public String getNokMsg(){
        String msg = "";
        if(!SysUtil.isListEmpty(check_config)) {
            boolean f = true;
            for (int i = 0; i < check_config.size(); i++) {
                CheckConfig c = check_config.get(i);
                if(c != null && !SysUtil.isStrEmpty(c.getContent())) {
                    msg += c.getContent();
                    if(i < check_config.size()-1){
                        msg += ",";
                    }
                   f = false;
                }
            }
            if(f && !SysUtil.isStrEmpty(content)){
                msg += content;
                f = false;
            }
            if(f){
                msg += "无";
            }
        }else {
            msg += "无";
        }
        return msg;
    }

    /**
     * Builds a new list on each call by adding every entry's images in list order. It returns an
     * empty list, never null, when there is nothing to add.
     */
    public List<String> getNokMsgImgs(){
        List<String> list = new ArrayList<>();
        if(!SysUtil.isListEmpty(check_config)) {
            for (int i = 0; i < check_config.size(); i++) {
                CheckConfig c = check_config.get(i);
                if(c != null && !SysUtil.isListEmpty(c.getImage())){
                    list.addAll(c.getImage());
                }
            }
        }
        return list;
    }
    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * If name is empty, copies the raw callee_instance_name into it, not the "无" fallback from
     * getCallee_instance_name. After this call, toString and later reads show the copied value.
     */
    public String getInstanceName() {
        if(SysUtil.isStrEmpty(name)){
            name =callee_instance_name;
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea_name() {
        // Same first-read fallback as getInstanceName: an empty area_name takes callee_area_name
        // and keeps it.
        if(SysUtil.isStrEmpty(area_name)){
            area_name = callee_area_name;
        }
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getArea_id() {
        return area_id;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public String getUser_name() {
        // An empty user_name takes callee_user_name on first read and keeps it.
        if(SysUtil.isStrEmpty(user_name)){
            user_name = callee_user_name;
        }
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Prints raw field values and leaves out flutter. The callee fallbacks appear here only once
     * their getters have run, and video_file shows null until getVideo_file has filled it.
     */
    @Override
    public String toString() {
        return "BlueSisterData{" +
                "id=" + id +
                ", start_time='" + start_time + '\'' +
                ", telephone='" + telephone + '\'' +
                ", url='" + url + '\'' +
                ", plan='" + plan + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", area_name='" + area_name + '\'' +
                ", area_id=" + area_id +
                ", user_name='" + user_name + '\'' +
                ", is_ok=" + is_ok +
                ", reviwer_name='" + reviwer_name + '\'' +
                ", screenshot='" + screenshot + '\'' +
                ", content='" + content + '\'' +
                ", call_user_name='" + call_user_name + '\'' +
                ", call_user_position='" + call_user_position + '\'' +
                ", call_area_name='" + call_area_name + '\'' +
                ", callee_user_name='" + callee_user_name + '\'' +
                ", callee_user_position='" + callee_user_position + '\'' +
                ", callee_area_name='" + callee_area_name + '\'' +
                ", callee_instance_name='" + callee_instance_name + '\'' +
                ", end_time='" + end_time + '\'' +
                ", build_type_text='" + build_type_text + '\'' +
                ", video_file=" + video_file +
                ", scoring=" + scoring +
                ", callee_type_name='" + callee_type_name + '\'' +
                ", callee_type=" + callee_type +
                ", check_config=" + check_config +
                '}';
    }

    /**
     * One check item. Its content and image are what getNokMsg and getNokMsgImgs collect, and
     * check_pass is returned exactly as stored.
     */
    public static class CheckConfig implements Serializable {
        private int id;
        private String title;
        private String content;
        private int check_pass;
        private List<String> image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCheck_pass() {
            return check_pass;
        }

        public void setCheck_pass(int check_pass) {
            this.check_pass = check_pass;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
