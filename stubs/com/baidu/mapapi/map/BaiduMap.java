// Stand-in for the Baidu Map SDK's BaiduMap: keeps the overlays, status, location layer and listeners the code
// sets on a map, calls the listeners back (loaded, status change, clicks), and lets MapView draw it plainly.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    static final int REASON_GESTURE = 1;
    static final int REASON_DEVELOPER_ANIMATION = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(31.2, 121.5);
    private float zoom = 12f, rotate, overlook;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled, loaded;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private Point compassPosition;
    private InfoWindow infoWindow;
    OnMapLoadedCallback loadedCallback;
    OnMapClickListener mapClickListener;
    // As with the SDK, each listener set is added to the ones before it, and a tap on a marker is told to each.
    final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    OnMarkerDragListener markerDragListener;
    OnMapTouchListener mapTouchListener;
    OnMapStatusChangeListener statusChangeListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : 1080;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : 1920;
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }

    // The SDK lets any thread change a map (the code does from its HTTP callbacks): the view is redrawn on the main one.
    void changed() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::changed);
            return;
        }
        view.invalidate();
        view.requestLayout();
    }

    // ---- overlays

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) return null;
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        if (options != null) {
            for (OverlayOptions o : options) {
                added.add(addOverlay(o));
            }
        }
        return added;
    }

    public void removeOverLays(List<? extends Overlay> list) {
        if (list == null) return;
        for (Overlay o : new ArrayList<>(list)) {
            if (o != null) removeOverlay(o);
        }
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        changed();
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        hideInfoWindow();
        changed();
    }

    List<Overlay> overlays() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        sorted.sort((a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return sorted;
    }

    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds != null && bounds.contains(((Marker) o).position)) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    // ---- info window

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        view.showInfoWindow(infoWindow);
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.showInfoWindow(null);
    }

    InfoWindow shownInfoWindow() {
        return infoWindow;
    }

    // ---- status

    public MapStatus getMapStatus() {
        Projection projection = new Projection(this);
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(0, 0)))
                .include(projection.fromScreenLocation(new Point(width(), height()))).build();
        return new MapStatus(target, zoom, rotate, overlook, new Point(width() / 2, height() / 2), bound);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * In this stub the update is applied at once, with the status callbacks posted to the main
     * thread. The Baidu Map SDK instead animates the map to the new status.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    /**
     * The duration is ignored in this stub. The Baidu Map SDK animates over it.
     */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update == null) return;
        if (update.status != null) {
            if (update.status.target != null) target = update.status.target;
            zoom = clampZoom(update.status.zoom);
            rotate = update.status.rotate;
            overlook = update.status.overlook;
        }
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = clampZoom(update.zoom);
        if (update.bounds != null) fit(update.bounds, width(), height());
        changed();
        final MapStatus status = getMapStatus();
        handler.post(() -> {
            OnMapStatusChangeListener l = statusChangeListener;
            if (l == null) return;
            l.onMapStatusChangeStart(status);
            l.onMapStatusChangeStart(status, REASON_DEVELOPER_ANIMATION);
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        });
    }

    private void fit(LatLngBounds bounds, int w, int h) {
        target = bounds.getCenter();
        double dx = Math.abs(Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude));
        double dy = Math.abs(Projection.worldY(bounds.northeast.latitude) - Projection.worldY(bounds.southwest.latitude));
        double scale = Math.min(dx > 0 ? w / dx : Double.MAX_VALUE, dy > 0 ? h / dy : Double.MAX_VALUE);
        zoom = scale == Double.MAX_VALUE ? 18f : clampZoom((float) (Math.log(scale / 256) / Math.log(2)));
    }

    private static float clampZoom(float z) {
        return Math.max(4f, Math.min(21f, z));
    }

    void panBy(int dxPixels, int dyPixels, boolean start, boolean finish) {
        Projection projection = new Projection(this);
        if (dxPixels != 0 || dyPixels != 0) {
            target = projection.fromScreenLocation(new Point(width() / 2 + dxPixels, height() / 2 + dyPixels));
            changed();
        }
        OnMapStatusChangeListener l = statusChangeListener;
        if (l == null) return;
        MapStatus status = getMapStatus();
        if (start) {
            l.onMapStatusChangeStart(status);
            l.onMapStatusChangeStart(status, REASON_GESTURE);
        }
        l.onMapStatusChange(status);
        if (finish) l.onMapStatusChangeFinish(status);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCompassPosition(Point point) {
        compassPosition = point;
    }

    // ---- location layer

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        changed();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        changed();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        changed();
    }

    MyLocationConfiguration locationConfiguration() {
        return locationConfiguration;
    }

    // ---- listeners

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) handler.post(callback::onMapLoaded);
    }

    void loaded() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) markerClickListeners.add(listener);
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }
}
