package cn.melrolin.tfblue.bean;

/**
 * A replay speed choice: the label shown (for example "2.0X") and its value, either the delay
 * between track steps in milliseconds (type) or a speed factor (speed).
 */
public class PlayMultiple {

    private String name;
    private int type;
    private float speed;

    public PlayMultiple(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public PlayMultiple(String name, float speed) {
        this.name = name;
        this.speed = speed;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public float getSpeed() {
        return speed;
    }
}
