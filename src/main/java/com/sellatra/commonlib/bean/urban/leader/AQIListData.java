/*
 * Wraps a ranked list of AQIData entries together with a creation time and a source text, all held
 * as plain getter and setter properties; toString prints the three fields and uses each entry's
 * own toString for the list.
 */
package com.sellatra.commonlib.bean.urban.leader;

import java.io.Serializable;
import java.util.List;

public class AQIListData implements Serializable {
    /**
     * The list is kept in the order it was set; nothing here sorts it.
     */
    private List<AQIData> rank;
    private String created_time;
    private String source;

    public List<AQIData> getRank() {
        return rank;
    }

    public void setRank(List<AQIData> rank) {
        this.rank = rank;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "AQIListData{" +
                "rank=" + rank +
                ", created_time='" + created_time + '\'' +
                ", source='" + source + '\'' +
                '}';
    }
}
