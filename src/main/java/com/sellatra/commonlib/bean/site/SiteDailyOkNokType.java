/*
 * Holds one selectable option: a name, a checked flag and two integer codes, check_type and
 * do_type. The four-argument constructor sets them together, or setters set them one by one.
 */
package com.sellatra.commonlib.bean.site;

public class SiteDailyOkNokType {
    private String name;

    private boolean checked;

    private int check_type;

    private int do_type;

    /**
     * Leaves name null, checked false and both codes 0.
     */
    public SiteDailyOkNokType() {
    }

    public SiteDailyOkNokType(String name, boolean checked, int check_type, int do_type) {
        this.name = name;
        this.checked = checked;
        this.check_type = check_type;
        this.do_type = do_type;
    }

    public int getCheck_type() {
        return check_type;
    }

    public void setCheck_type(int check_type) {
        this.check_type = check_type;
    }

    public int getDo_type() {
        return do_type;
    }

    public void setDo_type(int do_type) {
        this.do_type = do_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // Prints only name and checked, so two options that differ only in check_type or do_type
        // print alike.
        return "SiteDailyOkNokType{" +
                "name='" + name + '\'' +
                ", checked=" + checked +
                '}';
    }
}
