// Stand-in for the Baidu Map SDK's MapView: a plain view that holds a BaiduMap, draws its overlays simply
// (no map tiles), shows the info window, reports the map loaded once attached, and turns taps and drags into
// the map's click, marker-click, touch and status-change callbacks.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoView;
    private InfoWindow infoWindow;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(true);
    }

    public MapView(Context context, BaiduMapOptions options) {
        this(context, (AttributeSet) null);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty in this stub, like the other lifecycle methods below; the SDK's MapView uses these
     * calls to create, pause, resume and release its map rendering.
     */
    public void onCreate(Context context, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Both control methods do nothing here, while the SDK shows or hides its zoom buttons and
     * scale bar.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::loaded);
    }

    void showInfoWindow(InfoWindow window) {
        if (infoView != null) removeView(infoView);
        infoView = null;
        infoWindow = window;
        if (window == null) return;
        View v = window.view;
        if (v == null) {
            ImageView image = new ImageView(getContext());
            if (window.bitmap != null) image.setImageBitmap(window.bitmap.getBitmap());
            final InfoWindow.OnInfoWindowClickListener listener = window.listener;
            if (listener != null) image.setOnClickListener(x -> listener.onInfoWindowClick());
            v = image;
        }
        if (v.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) v.getParent()).removeView(v);
        infoView = v;
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoView != null && infoWindow != null && infoWindow.position != null) {
            Point p = map.getProjection().toScreenLocation(infoWindow.position);
            int w = infoView.getMeasuredWidth(), h = infoView.getMeasuredHeight();
            int x = p.x - w / 2, y = p.y - h + infoWindow.yOffset;
            infoView.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(map.getMapType() == BaiduMap.MAP_TYPE_SATELLITE ? 0xFF5A6B4E : 0xFFF2EFE9);
        Projection projection = map.getProjection();
        for (Overlay o : map.overlays()) {
            paint.setPathEffect(null);
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                if (line.dottedLine) paint.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
                canvas.drawPath(path(projection, line.points, false), paint);
            } else if (o instanceof Polygon) {
                Polygon polygon = (Polygon) o;
                Path path = path(projection, polygon.points, true);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(polygon.fillColor);
                canvas.drawPath(path, paint);
                if (polygon.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(polygon.stroke.color);
                    paint.setStrokeWidth(polygon.stroke.strokeWidth);
                    canvas.drawPath(path, paint);
                }
            } else if (o instanceof CircleOptions.Circle) {
                CircleOptions.Circle c = (CircleOptions.Circle) o;
                if (c.center == null) continue;
                Point p = projection.toScreenLocation(c.center);
                Point edge = projection.toScreenLocation(new LatLng(c.center.latitude + c.radius / 111320.0, c.center.longitude));
                float r = Math.abs(p.y - edge.y);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(c.fillColor);
                canvas.drawCircle(p.x, p.y, r, paint);
                if (c.stroke != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(c.stroke.color);
                    paint.setStrokeWidth(c.stroke.strokeWidth);
                    canvas.drawCircle(p.x, p.y, r, paint);
                }
            } else if (o instanceof TextOptions.Text) {
                TextOptions.Text t = (TextOptions.Text) o;
                if (t.position == null || t.text == null) continue;
                Point p = projection.toScreenLocation(t.position);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(t.fontSize);
                if (Color.alpha(t.bgColor) != 0) {
                    paint.setColor(t.bgColor);
                    float w = paint.measureText(t.text);
                    canvas.drawRect(p.x - w / 2, p.y - t.fontSize, p.x + w / 2, p.y, paint);
                }
                paint.setColor(t.fontColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(t.text, p.x, p.y, paint);
            } else if (o instanceof Marker) {
                Marker m = (Marker) o;
                RectF r = markerRect(projection, m);
                BitmapDescriptor icon = m.currentIcon();
                Bitmap bitmap = icon == null ? null : icon.getBitmap();
                if (r == null) continue;
                if (bitmap != null) {
                    canvas.save();
                    canvas.rotate(-m.rotate, r.centerX(), r.centerY());
                    canvas.drawBitmap(bitmap, null, r, null);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(0xFFE53935);
                    canvas.drawOval(r, paint);
                }
            }
        }
        // The location mode, custom marker, direction and accuracy circle are not used here: a
        // fixed 12 px blue dot is drawn, while the SDK draws the marker and accuracy circle set by
        // MyLocationConfiguration.
        MyLocationData location = map.getLocationData();
        if (map.isMyLocationEnabled() && location != null) {
            Point p = projection.toScreenLocation(new LatLng(location.latitude, location.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF1E88E5);
            canvas.drawCircle(p.x, p.y, 12, paint);
        }
    }

    private static Path path(Projection projection, List<LatLng> points, boolean close) {
        Path path = new Path();
        for (int i = 0; points != null && i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        if (close) path.close();
        return path;
    }

    private static RectF markerRect(Projection projection, Marker m) {
        if (m.position == null) return null;
        Point p = projection.toScreenLocation(m.position);
        BitmapDescriptor icon = m.currentIcon();
        float w = (icon != null && icon.getWidth() > 0 ? icon.getWidth() : 24) * m.scaleX;
        float h = (icon != null && icon.getHeight() > 0 ? icon.getHeight() : 24) * m.scaleY;
        float left = p.x - w * m.anchorX, top = p.y - h * m.anchorY;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop
                        && map.getUiSettings().isScrollGesturesEnabled()) {
                    dragging = true;
                    map.panBy(0, 0, true, false);
                }
                if (dragging) {
                    map.panBy((int) (lastX - event.getX()), (int) (lastY - event.getY()), false, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.panBy(0, 0, false, true);
                } else {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Taps never report a base-map label as a MapPoi, while the SDK's map click listener gets
     * onMapPoiClick for them.
     */
    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        List<Overlay> overlays = map.overlays();
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay o = overlays.get(i);
            if (o instanceof Marker) {
                RectF r = markerRect(projection, (Marker) o);
                if (r != null && r.contains(x, y)) {
                    for (BaiduMap.OnMarkerClickListener l : new ArrayList<>(map.markerClickListeners)) {
                        l.onMarkerClick((Marker) o);
                    }
                    return;
                }
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
