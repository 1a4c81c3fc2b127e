/*
 * Groups three fixed car points with ClusterManager.group at different zoom levels and checks how
 * many clusters come back. Two cars lie close together and one lies far off, so the zoom alone
 * decides whether the close pair is merged into one cluster.
 */
package com.sellatra.commonlib.map.clusterutil.clustering;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Cars close together at the map's zoom share one cluster marker; zooming in splits them.
 */
public class ClusterManagerTest {

    /**
     * A minimal ClusterItem that only these tests need; its bitmap and extra info are null.
     */
    private static class Car implements ClusterItem {
        private final LatLng position;

        Car(double lat, double lng) {
            position = new LatLng(lat, lng);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            return null;
        }

        @Override
        public Bundle getExtraInfo() {
            return null;
        }
    }

    // Two cars about 550 m apart in Chengdu, a third about 11 km away.
    private final List<Car> cars = Arrays.asList(new Car(30.650, 104.060), new Car(30.655, 104.060), new Car(30.750, 104.060));

    @Test
    public void carsCloseAtCityZoomShareACluster() {
        List<Cluster<Car>> clusters = ClusterManager.group(cars, 12f);
        assertEquals(2, clusters.size());
        assertEquals(2, clusters.get(0).getSize());
        // 30.6525 is the mean of 30.650 and 30.655, so the merged cluster sits at its members'
        // average latitude, not at either car's point.
        assertEquals(30.6525, clusters.get(0).getPosition().latitude, 1e-9);
    }

    @Test
    public void zoomingInSplitsTheCluster() {
        assertEquals(3, ClusterManager.group(cars, 17f).size());
    }

    @Test
    public void unknownZoomGroupsNothing() {
        // -1 is no real zoom level; for it the test expects every car to stay in a cluster of its
        // own.
        assertEquals(3, ClusterManager.group(cars, -1f).size());
    }
}
