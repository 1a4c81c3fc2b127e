/*
 * Holds three lists of IdName entries, for instances, positions and departments, as one
 * supervision selection. Each list is stored and returned as the same reference, with no copying,
 * null checks or defaults, so a list that is never set stays null.
 */
package com.sellatra.commonlib.bean.urban.supervise;

import com.sellatra.commonlib.bean.common.IdName;

import java.util.List;

public class UrbanSupervisePartOrInstance {
    private List<IdName> instance;
    private List<IdName> position;
    private List<IdName> department;

    public List<IdName> getInstance() {
        return instance;
    }

    public void setInstance(List<IdName> instance) {
        this.instance = instance;
    }

    public List<IdName> getPosition() {
        return position;
    }

    public void setPosition(List<IdName> position) {
        this.position = position;
    }

    public List<IdName> getDepartment() {
        return department;
    }

    public void setDepartment(List<IdName> department) {
        this.department = department;
    }

    @Override
    public String toString() {
        // Builds the text from each list's own toString, so an unset list prints as null.
        return "UrbanSupervisePartOrInstance{" +
                "instance=" + instance +
                ", position=" + position +
                ", department=" + department +
                '}';
    }
}
