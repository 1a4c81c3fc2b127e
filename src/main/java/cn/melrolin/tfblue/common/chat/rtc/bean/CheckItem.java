package cn.melrolin.tfblue.common.chat.rtc.bean;

/**
 * One point of a video inspection checklist: its name, title and address (the label shown and
 * looked up), the rules read out for it (flow, lines separated by ';' or newlines) and a remark.
 */
public class CheckItem {

    private String name;
    private String title;
    private String address;
    private String flow;
    private String remark;
    private boolean checked;
    private boolean showFlow;

    public CheckItem(String name, String title, String address, String flow, String remark) {
        this.name = name;
        this.title = title;
        this.address = address;
        this.flow = flow;
        this.remark = remark;
    }

    public String getAddress() {
        return address;
    }

    public String getFlow() {
        return flow;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isShowFlow() {
        return showFlow;
    }
}
