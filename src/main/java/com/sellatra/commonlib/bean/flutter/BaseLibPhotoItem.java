/*
 * Carries one photo result with a score, a clean flag stored as an int, a direction, three
 * percentages and an insert id, all passed in through a single constructor. The getters and
 * setters read and write these snake_case fields without change. There is no no-argument
 * constructor, so an instance must be given every value up front.
 */
package com.sellatra.commonlib.bean.flutter;

public class BaseLibPhotoItem {
    private String photo;
    private double score;
    /**
     * Stored as an int, not a boolean, and no set of allowed values is checked here.
     */
    private int is_clean;
    private int direction;
    /**
     * No range is enforced on the three percentages, and nothing checks how they relate to each
     * other.
     */
    private double clean_percent;
    private double dust_percent;
    private double matter_percent;
    private String insert_id;

    /**
     * Each argument is stored in order with no checks, so a null photo or insert id is kept as is.
     */
    public BaseLibPhotoItem(String photo, double score, int is_clean, int direction, double clean_percent, double dust_percent, double matter_percent, String insert_id) {
        this.photo = photo;
        this.score = score;
        this.is_clean = is_clean;
        this.direction = direction;
        this.clean_percent = clean_percent;
        this.dust_percent = dust_percent;
        this.matter_percent = matter_percent;
        this.insert_id = insert_id;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getIs_clean() {
        return is_clean;
    }

    public void setIs_clean(int is_clean) {
        this.is_clean = is_clean;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public double getClean_percent() {
        return clean_percent;
    }

    public void setClean_percent(double clean_percent) {
        this.clean_percent = clean_percent;
    }

    public double getDust_percent() {
        return dust_percent;
    }

    public void setDust_percent(double dust_percent) {
        this.dust_percent = dust_percent;
    }

    public double getMatter_percent() {
        return matter_percent;
    }

    public void setMatter_percent(double matter_percent) {
        this.matter_percent = matter_percent;
    }

    public String getInsert_id() {
        return insert_id;
    }

    public void setInsert_id(String insert_id) {
        this.insert_id = insert_id;
    }

    /**
     * The three percentages and the insert id are left out of the text.
     */
    @Override
    public String toString() {
        return "BaseLibPhotoItem{" +
                "photo='" + photo + '\'' +
                ", score=" + score +
                ", is_clean=" + is_clean +
                ", direction=" + direction +
                '}';
    }
}
