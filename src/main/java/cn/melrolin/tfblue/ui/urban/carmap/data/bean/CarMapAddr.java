package cn.melrolin.tfblue.ui.urban.carmap.data.bean;

/**
 * The address of a point (reverse geocoding by the server).
 */
public class CarMapAddr {

    private String addr;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }
}
