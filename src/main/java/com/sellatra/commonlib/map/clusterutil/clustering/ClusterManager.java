package com.sellatra.commonlib.map.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups many items into clusters so that a crowded map stays readable. cluster() takes the
 * map's zoom and puts every item within CLUSTER_PIXELS screen pixels of a cluster's first item
 * into that cluster; a lone item is drawn with its own icon, a group as a round badge with its
 * count. The map's status listener (this) reclusters when a zoom change ends; its marker click
 * listener (this) hands taps to the item or cluster listener, and a cluster tap that its listener
 * leaves unhandled zooms in on the cluster.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    private static final int CLUSTER_PIXELS = 80;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<>();
    private final List<Overlay> markers = new ArrayList<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;
    private float zoom = -1;
    private LatLng center;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void clearItems() {
        items.clear();
    }

    /** The map's centre after the last status change, or null before the first. */
    public LatLng getCenter() {
        return center;
    }

    /** Groups the items at the map's current zoom and redraws their markers. */
    public void cluster() {
        MapStatus status = map.getMapStatus();
        if (status != null) {
            zoom = status.zoom;
            if (center == null) {
                center = status.target;
            }
        }
        for (Overlay marker : markers) {
            marker.remove();
        }
        markers.clear();
        clusterOfMarker.clear();
        itemOfMarker.clear();
        for (Cluster<T> cluster : group(items, zoom)) {
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().iterator().next();
                Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(item.getPosition())
                        .icon(item.getBitmapDescriptor()).extraInfo(item.getExtraInfo()).anchor(0.5f, 0.5f));
                markers.add(marker);
                itemOfMarker.put(marker, item);
            } else {
                Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(cluster.getPosition())
                        .icon(badge(cluster.getSize())).extraInfo(new Bundle()).anchor(0.5f, 0.5f).zIndex(10));
                markers.add(marker);
                clusterOfMarker.put(marker, cluster);
            }
        }
    }

    /**
     * Greedy grouping: each item joins the first cluster whose first item lies within
     * CLUSTER_PIXELS at this zoom, else starts its own. Zoom below 0 (unknown) groups nothing.
     */
    static <T extends ClusterItem> List<Cluster<T>> group(List<T> items, float zoom) {
        List<Cluster<T>> clusters = new ArrayList<>();
        List<LatLng> seeds = new ArrayList<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            Cluster<T> target = null;
            if (zoom >= 0) {
                double limit = CLUSTER_PIXELS * metresPerPixel(zoom, p.latitude);
                for (int i = 0; i < clusters.size(); i++) {
                    if (DistanceUtil.getDistance(seeds.get(i), p) <= limit) {
                        target = clusters.get(i);
                        break;
                    }
                }
            }
            if (target == null) {
                target = new Cluster<>();
                clusters.add(target);
                seeds.add(p);
            }
            target.add(item);
        }
        return clusters;
    }

    /** Ground metres per screen pixel at a Baidu zoom level and latitude. */
    static double metresPerPixel(float zoom, double latitude) {
        return Math.pow(2, 18 - zoom) * Math.cos(Math.toRadians(latitude));
    }

    private BitmapDescriptor badge(int count) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(count));
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        view.setWidth(size);
        view.setHeight(size);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#E53935"));
        view.setBackground(circle);
        return BitmapDescriptorFactory.fromView(view);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = clusterOfMarker.get(marker);
        if (cluster != null) {
            if (clusterClickListener != null && clusterClickListener.onClusterClick(cluster)) {
                return true;
            }
            map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(cluster.getPosition()).zoom(zoom + 2).build()));
            return true;
        }
        T item = itemOfMarker.get(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    public void onMapStatusChange(MapStatus mapStatus) {
    }

    /** Reclusters when the zoom has changed. */
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        center = mapStatus.target;
        if (mapStatus.zoom != zoom) {
            cluster();
        }
    }
}
