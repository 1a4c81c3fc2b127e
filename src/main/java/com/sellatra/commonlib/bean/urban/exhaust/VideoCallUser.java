package com.sellatra.commonlib.bean.urban.exhaust;

import java.io.Serializable;

/**
 * Users reachable by video call.
 */
public class VideoCallUser implements Serializable {
    private int length;

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

}
