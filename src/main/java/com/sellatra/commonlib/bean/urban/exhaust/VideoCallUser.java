/*
 * Holds a user who can be reached by video call. Only the name can be set, through a constructor;
 * position and telephone have getters but no setters.
 */
package com.sellatra.commonlib.bean.urban.exhaust;

import java.io.Serializable;

/**
 * Users reachable by video call. The spinner lists them by name.
 */
public class VideoCallUser implements Serializable {
    private String name;
    private String position_name;
    private String telephone;

    public VideoCallUser() {
    }

    public VideoCallUser(String name) {
        this.name = name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getTelephone() {
        return telephone;
    }

    @Override
    public String toString() {
        // Returns null when no name was set.
        return name;
    }
}
