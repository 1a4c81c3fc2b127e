package cn.melrolin.tfblue.common.push;

/**
 * An incoming call push kept while the phone rings: who calls (name, tel), the call's stream url
 * and api, when it arrived, and whether its screen is shown and its play flag ("1" rings).
 */
public class PushData {

    private boolean show;
    private String play;
    private String name;
    private String tel;
    private String api;
    private String url;
    private long time;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
