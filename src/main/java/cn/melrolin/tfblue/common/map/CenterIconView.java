/*
 * Draws one marker bitmap over the given map view so that the bottom-center of the icon sits on
 * the map's center. The position is recomputed from the map's current size on every draw.
 */
package cn.melrolin.tfblue.common.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import cn.melrolin.tfblue.R;

import com.baidu.mapapi.map.MapView;

/**
 * 地图上中心做覆盖物
 */
public class CenterIconView extends View {
    public MapView mMapView;
    public Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_marker_location);
    public int w;
    public int h;

    public CenterIconView(Context context, MapView mapView) {
        super(context);
        this.mMapView = mapView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        w = mMapView.getWidth()/2-mBitmap.getWidth()/2;
        // The full bitmap height is subtracted, not half of it, so the icon's bottom edge lands on
        // the center: a map 800 high and an icon 60 high give a top of 340.
        h  = mMapView.getHeight()/2-mBitmap.getHeight();

        canvas.drawBitmap(mBitmap, w, h, null);
    }
}
