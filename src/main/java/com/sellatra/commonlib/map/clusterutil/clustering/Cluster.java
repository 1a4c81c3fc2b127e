package com.sellatra.commonlib.map.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Items that lie close together at the current zoom, shown as one marker at their mean position.
 */
public class Cluster<T extends ClusterItem> {

    private final List<T> items = new ArrayList<>();
    private double latSum, lngSum;

    void add(T item) {
        items.add(item);
        latSum += item.getPosition().latitude;
        lngSum += item.getPosition().longitude;
    }

    public LatLng getPosition() {
        return new LatLng(latSum / items.size(), lngSum / items.size());
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
