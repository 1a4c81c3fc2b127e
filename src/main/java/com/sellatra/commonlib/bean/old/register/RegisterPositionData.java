/*
 * Groups three Serializable lists, of position, department and link entries, into one object whose
 * toString prints all three.
 */
package com.sellatra.commonlib.bean.old.register;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class RegisterPositionData implements Serializable {

    /**
     * Each list starts empty rather than null, so a fresh object can be iterated at once. A setter
     * replaces the list with whatever it is given, null included.
     */
    private List<RegisterPositionPositionData> position = new ArrayList<>();

    private List<RegisterPositionPartData> department = new ArrayList<>();

    private List<RegisterPositionLinkData> link = new ArrayList<>();

    /**
     * Returns the held list itself, so a caller that adds to it changes this object.
     */
    public List<RegisterPositionPositionData> getPosition() {
        return position;
    }

    public void setPosition(List<RegisterPositionPositionData> position) {
        this.position = position;
    }

    public List<RegisterPositionPartData> getDepartment() {
        return department;
    }

    public void setDepartment(List<RegisterPositionPartData> department) {
        this.department = department;
    }

    public List<RegisterPositionLinkData> getLink() {
        return link;
    }

    public void setLink(List<RegisterPositionLinkData> link) {
        this.link = link;
    }

    @Override
    public String toString() {
        return "RegisterPositionData{" +
                "position=" + position +
                ", department=" + department +
                ", link=" + link +
                '}';
    }
}
