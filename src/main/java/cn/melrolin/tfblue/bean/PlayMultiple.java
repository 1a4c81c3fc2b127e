package cn.melrolin.tfblue.bean;

/**
 * A replay speed choice: the label shown (for example "2.0X") and its value, either the delay
 * between track steps in milliseconds (type) or a speed factor (type1).
 */
public class PlayMultiple {

    private String name;
    private int type;
    private float type1;

    public PlayMultiple(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public PlayMultiple(String name, float type1) {
        this.name = name;
        this.type1 = type1;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public float getType1() {
        return type1;
    }
}
