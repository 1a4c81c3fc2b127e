package com.sellatra.commonlib.map.clusterutil.clustering;

import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * A point that a ClusterManager groups: where it is, its marker icon and the data its marker
 * carries.
 */
public interface ClusterItem {

    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();

    Bundle getExtraInfo();
}
