/*
 * Places overlays on a Baidu map and moves its camera. It draws markers made from inflated
 * layouts, markers made from drawable icons, plain and multi-coloured polylines, a filled polygon
 * with a dotted outline, and grouped route lines. Most layout markers follow one path: inflate a
 * layout, fill its views, snapshot it with getViewBitmap, then add MarkerOptions at the point,
 * skipping the point when its latitude or longitude is exactly 0. Several markers store values
 * under Bundle keys ("photos", "gotoNavi", "no", "carNum", "data") as extra info that can be read
 * back from the Marker. Photo and AQI markers are added asynchronously, after Glide finishes or
 * from a UI-thread task, and the AQI variants report the results through BaiduMapAddOverlay.
 */
package com.sellatra.commonlib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sellatra.commonlib.R;
import com.sellatra.commonlib.base.BaseApplication;
import com.sellatra.commonlib.base.mvvm.widget.MvvmBaiduMap;
import com.sellatra.commonlib.bean.aqi.AQIMAPDataMaker;
import com.sellatra.commonlib.bean.wj.WjDriverPlan;
import com.sellatra.commonlib.util.map.BaiduMapUtil;
import com.sellatra.commonlib.util.map.PositionUtil;
import com.sellatra.commonlib.util.map_utils.NaviUtils;
import com.sellatra.commonlib.widget.CircleClickText;
import com.sellatra.commonlib.widget.common.RoundLayout;
import com.sellatra.commonlib.widget.common.RoundLayoutAll;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stateless holder of static helpers; the only static field is the read-only clustering threshold,
 * so calls share no mutable state.
 */
public class BaiduMapUtils {

    /**
     * Callback for the asynchronous AQI helpers: addAqiMapDot2 reports one overlay through
     * addOverlay and addAqiMapDot3 reports the batch through addOverlays, both from inside a
     * runOnUiThread task.
     */
    public interface BaiduMapAddOverlay {
        public void addOverlay(Overlay overlay);
        void addOverlays(List<Overlay> overlays);
    }


    /**
     * Merges input lines that continue one another into longer polylines, then draws one polyline
     * per merged group with a colour taken from icons. A line is appended to the first existing
     * group whose current last point is within DISTANCE_THRESHOLD of the line's first point.
     * Otherwise it starts a new group as a copy, so the caller's inner lists are not extended.
     * Each input line needs at least one point, and icons must be non-empty. The returned list
     * holds one overlay per group, in the order the groups were created.
     */
    public static List<Overlay> addClusteredLines(BaiduMap baiduMap, ArrayList<ArrayList<LatLng>> multipleLineCoords, List<Integer> icons, int width, int zindex) {
        List<Overlay> overlays = new ArrayList<>();
        List<ArrayList<LatLng>> clusters = new ArrayList<>();
        Set<Integer> uniqueColors = new HashSet<>();

        // 聚类过程
        for (ArrayList<LatLng> coords : multipleLineCoords) {
            // Tracks whether the line joined an existing group, so a new group is created only
            // when none matched.
            boolean added = false;
            for (ArrayList<LatLng> cluster : clusters) {
                // Groups are tried in creation order and the first match wins. A line therefore
                // never joins two groups, even when several are close enough.
                if (shouldCluster(cluster, coords)) {
                    // Appending moves the group's last point to the end of this line, so a later
                    // line is compared against this new end.
                    cluster.addAll(coords);
                    added = true;
                    break;
                }
            }
            if (!added) {
                clusters.add(new ArrayList<>(coords));
            }
        }

        // 绘制每个聚类，并避免颜色重复
        for (ArrayList<LatLng> cluster : clusters) {
            // Colours are handed out per group through uniqueColors, which lives only for this
            // call. With icons [A, B] and three groups, the groups get A, then B, then A again
            // once the set is exhausted and reset.
            int color = getNextAvailableColor(icons, uniqueColors);
            overlays.add(baiduMap.addOverlay(new PolylineOptions().points(cluster).color(color).zIndex(zindex).width(width)));
        }

        return overlays;
    }

    /**
     * Returns the first colour in icons that is not yet in uniqueColors and records it there. Once
     * every colour has been used, it clears the set, re-marks only the first colour and returns
     * that colour, so the cycle starts over. icons.get(0) throws when icons is empty.
     */
    private static int getNextAvailableColor(List<Integer> icons, Set<Integer> uniqueColors) {
        for (int color : icons) {
            if (!uniqueColors.contains(color)) {
                uniqueColors.add(color);
                return color;
            }
        }
        // 如果所有颜色都已用尽，重置集合并复用颜色
        uniqueColors.clear();
        // The first colour is marked as used again after the reset, so the next call continues
        // with the second colour instead of repeating the first.
        uniqueColors.add(icons.get(0));
        return icons.get(0);
    }

    /**
     * Threshold in raw degrees, not metres, because getDistance works on the latitude and
     * longitude values directly.
     */
    private static final double DISTANCE_THRESHOLD = 0.001;
    /**
     * Decides whether coords continues cluster: only the cluster's last point and the new line's
     * first point are compared. The direction of either line is never reversed or checked. For
     * example, an offset of 0.0006 latitude and 0.0008 longitude gives exactly 0.001, which is not
     * below the threshold, so the line is not merged.
     */
    private static boolean shouldCluster(ArrayList<LatLng> cluster, ArrayList<LatLng> coords) {
        LatLng lastPointInCluster = cluster.get(cluster.size() - 1);
        LatLng firstPointInCoords = coords.get(0);

        double distance = getDistance(lastPointInCluster, firstPointInCoords);
        return distance < DISTANCE_THRESHOLD; // 可调整阈值以控制聚类效果
    }

    /**
     * Plain Euclidean distance in degree space, used only for the threshold comparison. It ignores
     * the Earth's curvature and the way longitude degrees shrink with latitude.
     */
    private static double getDistance(LatLng p1, LatLng p2) {
        double dx = p1.latitude - p2.latitude;
        double dy = p1.longitude - p2.longitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Uses zoom level 13 by default.
     */
    public static void centerAccountLocation(BaiduMap baiduMap, BDLocation bdLocation) {
        centerAccountLocation(baiduMap, 13f, bdLocation);
    }

    /**
     * Does nothing when baiduMap is null. When bdLocation is null, the camera centres on the
     * SysUtil.cdLat/cdLng fallback point instead. The change is applied at once with setMapStatus,
     * without animation.
     */
    public static void centerAccountLocation(BaiduMap baiduMap, float zoom, BDLocation bdLocation) {
        if (baiduMap != null) {
            // The fallback point is built even when a location is given; only one of the two
            // points is used in the update.
            LatLng defaultLatLng = new LatLng(SysUtil.cdLat(), SysUtil.cdLng());
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(bdLocation != null ? new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()) : defaultLatLng, zoom));
        }
    }

    /**
     * Returns the element in the middle of the list by index, not a computed geometric centre, so
     * the result is always one of the input points. Returns null for a null or empty list.
     */
    public static LatLng getCenterPoint(ArrayList<LatLng> points) {
        if (points == null || points.isEmpty()) {
            return null;
        }
        // Integer division picks the upper middle for even sizes: five points give index 2, and
        // four points also give index 2, the third point.
        int centerIndex = points.size() / 2; // 求中心点
        return points.get(centerIndex);
    }


    /**
     * Maps an index to one of five ranking background drawables. Indices 0 to 3 select drawables
     * 01 to 04; every other value, including negative ones, falls through to 05.
     */
    public static int getBGColor(int index) { // 刚好只有五个颜色
        if (index == 0) {
            return R.drawable.circle_car_map_hot_road_top_01;
        } else if (index == 1) {
            return R.drawable.circle_car_map_hot_road_top_02;
        } else if (index == 2) {
            return R.drawable.circle_car_map_hot_road_top_03;
        } else if (index == 3) {
            return R.drawable.circle_car_map_hot_road_top_04;
        } else {
            return R.drawable.circle_car_map_hot_road_top_05;
        }
    }

    /**
     * Latitude and longitude arrive as strings. An unparsable value becomes 0, and that makes the
     * delegate skip the marker.
     */
    public static void addMapDot(Context context, BaiduMap baiduMap, WjDriverPlan.Line.Step step, boolean isFirstOrLast) {
        double lat = SysUtil.stringToDouble(step.getLat(), 0d);
        double lng = SysUtil.stringToDouble(step.getLng(), 0d);
        addMapDot(context, baiduMap, lat, lng, step.getAddress(), isFirstOrLast);
    }

    /**
     * Same as the overload above with isFirstOrLast false, so the step gets the non-highlighted
     * colour.
     */
    public static void addMapDot(Context context, BaiduMap baiduMap, WjDriverPlan.Line.Step step) {
        double lat = SysUtil.stringToDouble(step.getLat(), 0d);
        double lng = SysUtil.stringToDouble(step.getLng(), 0d);
        addMapDot(context, baiduMap, lat, lng, step.getAddress(), false);
    }

    /**
     * Builds a labelled pin whose colours come from iconBgColor and adds it as a marker. The
     * inflated view is never attached to a window; it exists only to be rendered into the marker
     * bitmap. Nothing is returned, so the caller cannot remove this marker individually.
     */
    public static void addMapDot(Context context, BaiduMap baiduMap, double lat, double lng, String remark, int iconBgColor) {
        View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_dot_info, null);
        CircleClickText titleInfo = photoLayout.findViewById(R.id.titleInfo);
        ImageView ivTitleSubInfo = photoLayout.findViewById(R.id.titleSubInfo);
        ImageView ivDotInfo = photoLayout.findViewById(R.id.dotInfo);

        // The SysUtil.isDarkColor result picks the palette. When it is true, the text is white and
        // the dot gets the background colour. When it is false, the text uses the dark fixed
        // colour and the dot uses colorAccent, so the label stays readable.
        boolean isLight = SysUtil.isDarkColor(iconBgColor);
        int titleColor = KayoUtils.getColor(R.color.white);
        int titleColor2 = Color.parseColor("#26293a");
        int circleSubBgColor = KayoUtils.getColor(R.color.colorAccent);

        titleInfo.setBgColor(iconBgColor);
        titleInfo.setTextColor(isLight ? titleColor : titleColor2);
        ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(iconBgColor));
        ivDotInfo.setImageTintList(ColorStateList.valueOf(isLight ? iconBgColor : circleSubBgColor));

        titleInfo.setText(remark);

        // A coordinate of exactly 0 on either axis is treated as missing. The layout is still
        // inflated and styled in that case, but no marker is added.
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                    .position(latLng)
                    .zIndex(9);
            baiduMap.addOverlay(weiMarkerOptions);
        }
    }


    /**
     * Adds a marker showing the first photo and a time label once Glide has loaded that photo or
     * failed to load it. The method returns before the marker exists. markerPhotoList, if given,
     * receives the marker later, from the Glide callback. The call does nothing without a context
     * or map, when either coordinate is 0, when photos is empty, or when timeStr is empty.
     */
    public static void addMapDotPhoto(Context context, BaiduMap mBaiduMap, double lat, double lng, String timeStr, int iconRes, List<String> photos, List<Marker> markerPhotoList) {
        // These guards also keep photos.get(0) below from failing on an empty list.
        if (context == null || mBaiduMap == null || 0 == lat || 0 == lng || SysUtil.isListEmpty(photos) || SysUtil.isStrEmpty(timeStr)) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        int layoutID2 = R.layout.wj_map_dot_photo;
        // The start and end icons use the second photo layout; every other icon uses the default
        // one.
        boolean isNewLayout = R.drawable.ic_map_end == iconRes || R.drawable.ic_map_start == iconRes;
        if (isNewLayout) {
            layoutID2 = R.layout.wj_map_dot_photo2;
        }
        final View photoLayout = layoutInflater.inflate(layoutID2, null);
        final ImageView imgPhoto = photoLayout.findViewById(R.id.imgPhoto);
        final TextView tvTime = photoLayout.findViewById(R.id.tvTime);
        ImageView imgDot = photoLayout.findViewById(R.id.imgDot);

        imgDot.setImageDrawable(KayoUtils.getDrawable(context, iconRes));

        tvTime.setText(timeStr);
        final LatLng latLng = new LatLng(lat, lng);

        // Only the first photo is loaded; the whole list is attached to the marker later. The
        // marker is built inside the listener because the bitmap snapshot has to include the
        // loaded image or the fallback image.
        Glide
                .with(context)
                .load(KayoUtils.getImgAddress(photos.get(0)))
                .placeholder(R.drawable.map_pin)
                .error(R.drawable.map_pin)
                .listener(new RequestListener<Drawable>() {
                    // On failure, the no-data drawable is shown before the snapshot, so the pin
                    // still gets added with a visible placeholder image.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        imgPhoto.setImageDrawable(KayoUtils.getDrawable(R.drawable.ic_no_data));

                        MarkerOptions weiMarkerOptions = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.99f)
                                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                                .position(latLng)
                                .zIndex(9);
                        // The whole photos list is stored under "photos". The cast requires the
                        // caller's List implementation to be Serializable; otherwise a
                        // ClassCastException is thrown here.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) photos);
                        weiMarkerOptions.extraInfo(bundle);

                        Marker marker = (Marker) mBaiduMap.addOverlay(weiMarkerOptions);
                        if (markerPhotoList != null)
                            markerPhotoList.add(marker);
                        // Returning false lets Glide go on to apply its error drawable to
                        // imgPhoto. The marker bitmap has already been captured, so that change
                        // does not reach the map.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loaded drawable is set by hand before getViewBitmap. Glide applies
                        // it to imgPhoto only after this callback returns, which would be too late
                        // for the snapshot.
                        imgPhoto.setImageDrawable(resource);

                        MarkerOptions weiMarkerOptions = new MarkerOptions()
                                .flat(true)
                                .anchor(0.5f, 0.99f)
                                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                                .position(latLng)
                                .zIndex(9);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("photos", (Serializable) photos);
                        weiMarkerOptions.extraInfo(bundle);

                        Marker marker = (Marker) mBaiduMap.addOverlay(weiMarkerOptions);
                        if (markerPhotoList != null)
                            markerPhotoList.add(marker);
                        // As in the failure path, returning false leaves normal delivery to
                        // imgPhoto in place after the snapshot.
                        return false;
                    }
                })
                .into(imgPhoto);
    }

    /**
     * Convenience overload for callers that do not need the created marker collected.
     */
    public static void addMapDotPhoto(Context context, BaiduMap baiduMap, double lat, double lng, String timeStr, int iconRes, List<String> photos) {
        addMapDotPhoto(context, baiduMap, lat, lng, timeStr, iconRes, photos, null);
    }


    /**
     * A variant of the labelled pin on the newer layout. Only the small sub-icon is tinted and the
     * text is set; there is no light or dark palette choice and no return value. Zero coordinates
     * skip the marker.
     */
    public static void addMapDotNew(Context context, BaiduMap baiduMap, double lat, double lng, String remark, int iconBgColor) {
        View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_dot_info_new, null);
        CircleClickText titleInfo = photoLayout.findViewById(R.id.titleInfo);
        ImageView ivTitleSubInfo = photoLayout.findViewById(R.id.titleSubInfo);

        ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(iconBgColor));
        ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(iconBgColor));

        titleInfo.setText(remark);
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                    .position(latLng)
                    .zIndex(9);
            baiduMap.addOverlay(weiMarkerOptions);
        }
    }

    /**
     * Adds a pin showing an icon, a title and a subtitle, and returns the Marker, or null when
     * either coordinate is 0. A null title or subtitle hides that line entirely; an empty string
     * keeps the line visible.
     */
    public static Marker addMapDot(Context context, BaiduMap baiduMap, double lat, double lng, String title, String sub, int iconRes) {
        View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_dot_info_near_by, null);
        TextView tvTitle = photoLayout.findViewById(R.id.tvTitle);
        TextView tvSubTitle = photoLayout.findViewById(R.id.tvSubTitle);
        ImageView imgDot = photoLayout.findViewById(R.id.imgDot);

        imgDot.setImageDrawable(KayoUtils.getDrawable(iconRes));

        // Title and subtitle visibility is decided before the text is set, so that measuring in
        // getViewBitmap already reflects the collapsed lines.
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (sub == null) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
        }

        // 标题每12个字符插入一次换行
        if (title != null) {
            StringBuilder stringBuilder = new StringBuilder(title);
            // The first break goes after 12 characters. Each step then advances 13 to skip the
            // newline just inserted. A 30-character title becomes 12 characters, a newline, 12
            // characters, a newline and 6 characters: breaks go in at 12 and 25, and 38 is past
            // the new length of 32, so the loop stops.
            int position = 12;
            int interval = 13;
            while (position < stringBuilder.length()) {
                stringBuilder.insert(position, "\n");
                position += interval;
            }
            tvTitle.setText(stringBuilder);
        }
        tvSubTitle.setText(sub);

        // The anchor at (0.5, 1.0) places the bottom centre of the bitmap on the coordinate.
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                    .position(latLng)
                    .zIndex(9);
            Marker marker = (Marker) baiduMap.addOverlay(weiMarkerOptions);
            return marker;
        }
        return null;
    }

    /**
     * Overload without road info, so only the "gotoNavi" flag can be attached.
     */
    public static Marker addDotHotRoad(Activity context, BaiduMap baiduMap, LatLng latLng, String size, int index, String t_type, boolean isGotoNavi) {
        return addDotHotRoad(context, baiduMap, latLng, size, index, t_type, isGotoNavi, null);
    }

    /**
     * Adds a numbered ranking marker for a hot road at zIndex 4, below the zIndex 9 info pins. It
     * returns the Marker. The marker keeps its flags in extra info: "gotoNavi" is true when
     * requested, and "no" holds roadInfo when it is not empty. No Bundle is attached when neither
     * applies.
     */
    public static Marker addDotHotRoad(Activity context, BaiduMap baiduMap, LatLng latLng, String size, int index, String t_type, boolean isGotoNavi, String roadInfo) {
        View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_dot_hot_road, null);
        TextView tvIndex = photoLayout.findViewById(R.id.tvIndex);
        TextView tvSize = photoLayout.findViewById(R.id.tvSize);
        View cvNavi = photoLayout.findViewById(R.id.cvNavi);
        // index is treated as 1-based: rank 1 gets the first background drawable. Rank 0 maps to
        // -1, which getBGColor sends to the fifth drawable.
        tvIndex.setBackground(KayoUtils.getDrawable(getBGColor(index - 1)));
        // The label is the type prefix followed by the rank, for example prefix "T" and index 3
        // give "T3".
        tvIndex.setText(t_type + index);
        tvSize.setText(size);
        cvNavi.setOnClickListener(v -> {
            NaviUtils.showNavi(context, latLng.latitude, latLng.longitude);
        });
        // INVISIBLE rather than GONE keeps the navigation button's space in the measured layout,
        // so the bitmap size and the anchor stay the same.
        cvNavi.setVisibility(View.INVISIBLE);
        MarkerOptions weiMarkerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 1.0f)
                .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                .position(latLng)
                .zIndex(4);
        // Extra info is attached only when there is something to store, so markers without either
        // flag carry no Bundle.
        if (isGotoNavi || !TextUtils.isEmpty(roadInfo)) {
            Bundle bundle = new Bundle();
            if (isGotoNavi) {
                bundle.putSerializable("gotoNavi", true);
            }
            if (!TextUtils.isEmpty(roadInfo)) {
                bundle.putSerializable("no", roadInfo);
            }
            weiMarkerOptions.extraInfo(bundle);
        }

        Marker marker = (Marker) baiduMap.addOverlay(weiMarkerOptions);
        return marker;
    }

    // 绘制点和线
    public static Overlay addDot(BaiduMap baiduMap, LatLng latLng, int iconRes, int level) {
        // Shorthand for an unscaled icon marker with no extra info.
        return addDot(baiduMap, latLng, iconRes, level, 1f, false, null);
    }

    /**
     * Adds a centre-anchored icon marker at zIndex 3 and returns its overlay. level is passed
     * straight to rotate. scale is applied to both axes only when it differs from 1.
     */
    public static Overlay addDot(BaiduMap baiduMap, LatLng latLng, int iconRes, int level, float scale, boolean isGotoNavi, String carNum) {
        // The int level is used as the rotation value with no conversion.
        int alpha = level;
        MarkerOptions weiMarkerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(latLng)
                .rotate(alpha)
                .zIndex(3);
        // Skipping the scale calls at exactly 1 leaves the marker's own default scale untouched.
        if (1f != scale)
            weiMarkerOptions = weiMarkerOptions.scaleX(scale).scaleY(scale);

        // "carNum" is stored only when it is non-null and "gotoNavi" only when it is true. The
        // Bundle is omitted when both are absent.
        if (isGotoNavi || null != carNum) {
            Bundle bundle = new Bundle();
            if (null != carNum) {
                bundle.putSerializable("carNum", carNum);
            }
            if (isGotoNavi) {
                bundle.putSerializable("gotoNavi", true);
            }
            weiMarkerOptions.extraInfo(bundle);
        }
        return baiduMap.addOverlay(weiMarkerOptions);
    }

    /**
     * Same as the previous overload, plus an optional info window that starts navigation to the
     * marker's position when tapped. The info window is built inside the extra-info branch, so
     * isShowInfo takes effect only when isGotoNavi is true or carNum is non-null.
     */
    public static Overlay addDot(BaiduMap baiduMap, LatLng latLng, int iconRes, int level, float scale, boolean isGotoNavi, String carNum, boolean isShowInfo) {
        int alpha = level;
        MarkerOptions weiMarkerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(latLng)
                .rotate(alpha)
                .zIndex(3);
        if (1f != scale)
            weiMarkerOptions = weiMarkerOptions.scaleX(scale).scaleY(scale);

        if (isGotoNavi || null != carNum) {
            Bundle bundle = new Bundle();
            if (null != carNum) {
                bundle.putSerializable("carNum", carNum);
            }
            if (isGotoNavi) {
                bundle.putSerializable("gotoNavi", true);
            }
            // The layout is inflated through BaseApplication's current activity, so an activity
            // must be current when this runs.
            if (isShowInfo) {
                View layout = BaseApplication.Companion.getCurrentActivity2().getLayoutInflater().inflate(R.layout.custom_info_contents3, null);

                TextView textView = layout.findViewById(R.id.title);
                TextView msg = layout.findViewById(R.id.msg);

                // The click resolves the current activity at tap time, not at creation time, and
                // navigates to the captured latLng.
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        NaviUtils.showNavi(BaseApplication.Companion.getCurrentActivity2(), latLng.latitude, latLng.longitude);
                    }
                };

                // 创建infowindow变量
                InfoWindow infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout), latLng, -DensityUtils.dp2px(20), listener);

                // The -20dp y offset in the constructor above lifts the info window above the
                // marker's position.
                if (null != baiduMap) {
                    weiMarkerOptions.infoWindow(infoWindow);
                }
            }

            weiMarkerOptions.extraInfo(bundle);
        }
        return baiduMap.addOverlay(weiMarkerOptions);
    }

    /**
     * Single-colour polyline. Baidu requires at least two points to draw a polyline; the list is
     * passed through without checking its length.
     */
    public static Overlay addLine(BaiduMap baiduMap, ArrayList<LatLng> allLatLng, int color, int width, int zIndex) {
        OverlayOptions mOverlayOptions = new PolylineOptions()
                .points(allLatLng)
                .color(color)
                .zIndex(zIndex)
                .width(width);
        return baiduMap.addOverlay(mOverlayOptions);
    }

    /**
     * Draws one polyline with a colour per point through colorsValues. colors is first resized to
     * exactly the number of points. With 5 points and colors [R, G], the list becomes [R, G, G, G,
     * G]. With 2 points and [R, G, B], it becomes [R, G].
     */
    public static Overlay addLineWithColor(BaiduMap baiduMap, ArrayList<LatLng> allLatLng, ArrayList<Integer> colors, int width, int zIndex) {
        List<Integer> paddedColors = new ArrayList<>();
        // Three cases: pad the colours, truncate them, or copy them as they are when the lengths
        // already match.
        if (allLatLng.size() > colors.size()) {
            paddedColors.addAll(colors);
            int offset = allLatLng.size() - colors.size();
            // Padding repeats the last colour. If colors is empty while there are points, this
            // get throws.
            int valueNumber = colors.get(colors.size() - 1);
            for (int i = 0; i < offset; i++) {
                paddedColors.add(valueNumber);
            }
        } else if (allLatLng.size() < colors.size()) {
            // subList is a view of the caller's list, but it is copied into paddedColors straight
            // away.
            paddedColors.addAll(colors.subList(0, allLatLng.size()));
        } else {
            paddedColors.addAll(colors);
        }

        OverlayOptions mOverlayOptions = new PolylineOptions()
                .points(allLatLng)
                .colorsValues(paddedColors)
                .zIndex(zIndex)
                .width(width);
        return baiduMap.addOverlay(mOverlayOptions);
    }

    /**
     * Removes middle points that lie on a straight line with their neighbours, keeping the first
     * and last points. A null list or one with fewer than 3 points is returned as the same object.
     * Otherwise a new list is built and the input is left unchanged.
     */
    public static ArrayList<LatLng> samplePoints(ArrayList<LatLng> originalPoints) {
        // Lists this short have no middle point to test.
        if (originalPoints == null || originalPoints.size() < 3) {
            return originalPoints; // 如果少于3个点，不需要抽点
        }

        ArrayList<LatLng> sampledPoints = new ArrayList<>();
        sampledPoints.add(originalPoints.get(0)); // 添加第一个点

        // The neighbours are always read from the original list, not from the points kept so far.
        // A long straight run therefore collapses to its two ends, because each inner point is
        // tested against its immediate original neighbours.
        for (int i = 1; i < originalPoints.size() - 1; i++) {
            LatLng currentPoint = originalPoints.get(i - 1);
            // The point under test is the middle one, index i; the previous and next points only
            // define the line. For (0,0), (1,1), (2,2), the middle point is dropped.
            LatLng nextPoint = originalPoints.get(i);
            LatLng afterNextPoint = originalPoints.get(i + 1);

            // 判断当前点是否与前后两点形成一条直线
            if (!areCollinear(currentPoint, nextPoint, afterNextPoint)) {
                sampledPoints.add(nextPoint);
            }
        }

        // 添加最后一个点
        sampledPoints.add(originalPoints.get(originalPoints.size() - 1));

        return sampledPoints;
    }

    // 判断三点是否共线
    private static boolean areCollinear(LatLng p1, LatLng p2, LatLng p3) {
        // The expression is the shoelace determinant, which equals twice the signed area of the
        // triangle in degree units. For (0,0), (1,1), (2,2): 0·(1−2) + 1·(2−0) + 2·(0−1) = 0,
        // which is below epsilon, so the points count as collinear. For (0,0), (1,0), (1,1) it
        // gives 1, so they do not.
        double epsilon = 0.000001; // 用于判断共线的阈值
        return Math.abs((p1.latitude * (p2.longitude - p3.longitude) +
                p2.latitude * (p3.longitude - p1.longitude) +
                p3.latitude * (p1.longitude - p2.longitude))) < epsilon;
    }

    // 添加虚线范围
    public static Overlay addDashPolygon(BaiduMap baiduMap, List<LatLng> latLngs, int fillColor, int lineColor) {
        // An empty list, or one with fewer than 3 points, draws nothing. Otherwise a filled
        // polygon and a dotted polyline are added over the same points, both at zIndex 1. The
        // method returns null in every branch, so the caller gets neither overlay back.
        if (SysUtil.isListEmpty(latLngs)) {
        } else if (latLngs.size() < 3) {
        } else {
            //在地图上添加多边形Option，用于显示
            OverlayOptions ooPolygon = new PolygonOptions().points(latLngs).fillColor(fillColor).zIndex(1);
            // The polygon supplies only the fill; the dashed outline comes from the separate
            // polyline below.
            baiduMap.addOverlay(ooPolygon);

            // 添加虚线
            OverlayOptions ooPolyLine = new PolylineOptions().points(latLngs).dottedLine(true).color(lineColor).zIndex(1).width(DensityUtils.dp2px(2));
            // The dotted line follows the points in order. It closes the shape only when the list
            // ends with its first point again.
            baiduMap.addOverlay(ooPolyLine);
        }
        return null;
    }

    /**
     * Builds an AQI label pin coloured by color and adds it to the map held by MvvmBaiduMap, on
     * the calling thread. Returns the overlay, or null when either coordinate is 0.
     */
    public static Overlay addAqiMapDot(MvvmBaiduMap mBaiduMap, double lat, double lng, String address, int aqiValue, int color) {
        View photoLayout = LayoutInflater.from(mBaiduMap.getContext()).inflate(R.layout.wj_map_dot_info_aqi, null);
        CardView titleInfoBg = photoLayout.findViewById(R.id.titleInfoBg);
        RoundLayout ricon = photoLayout.findViewById(R.id.titleInfoBg2);
        TextView titleInfo = photoLayout.findViewById(R.id.titleInfo);
        TextView aqiValueTV = photoLayout.findViewById(R.id.aqiValue);
        RoundLayoutAll iconBg = photoLayout.findViewById(R.id.iconBg);
        ImageView iconBg2 = photoLayout.findViewById(R.id.iconBg2);
        ImageView ivTitleSubInfo = photoLayout.findViewById(R.id.titleSubInfo);
        ImageView ivDotInfo = photoLayout.findViewById(R.id.dotInfo);

        int titleColor = KayoUtils.getColor(R.color.white);

        int rIconColor = color;
        titleInfoBg.setCardBackgroundColor(color);
        titleInfo.setTextColor(titleColor);
        iconBg.setBackgroundColor(rIconColor);
        iconBg2.setImageTintList(ColorStateList.valueOf(rIconColor));
        ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(rIconColor));
        ivDotInfo.setImageTintList(ColorStateList.valueOf(rIconColor));

        aqiValueTV.setText("" + aqiValue);
        titleInfo.setText(address);

        // A positive value shows the value badge. A value of 0 or below hides it with GONE, so the
        // bitmap is narrower.
        if (aqiValue > 0) {
            iconBg.setVisibility(View.VISIBLE);
            iconBg2.setVisibility(View.VISIBLE);
        } else {
            iconBg.setVisibility(View.GONE);
            iconBg2.setVisibility(View.GONE);
        }

        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            // With the badge showing, the horizontal anchor moves to 0.25 so the pin point still
            // meets the coordinate. zIndex 10 keeps valued pins above pins without a value, which
            // use zIndex 9.
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(aqiValue > 0 ? 0.25f : 0.5f, 1.0f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                    .position(latLng)
                    .zIndex(aqiValue > 0 ? 10 : 9);
            return mBaiduMap.getMBaiduMap().addOverlay(weiMarkerOptions);
        }
        return null;
    }

    /**
     * Skips zero coordinates before scheduling any work. The overlay is added and reported to the
     * callback inside a runOnUiThread task posted by the runOnThread task, not through a return value.
     */
    public static void addAqiMapDot2(MvvmBaiduMap mBaiduMap, double lat, double lng, String address, int aqiValue, int color, BaiduMapAddOverlay baiduMapAddOverlay) {
        // Zero coordinates return at once, so no background task is started and the callback is
        // never called.
        if (0 != lat && 0 != lng) {
            ThreadManager.runOnThread(new Runnable() {
                @Override
                public void run() {
                    // Inflation, styling and the bitmap snapshot all run inside the background
                    // task.
                    View photoLayout = LayoutInflater.from(mBaiduMap.getContext()).inflate(R.layout.wj_map_dot_info_aqi, null);
                    CardView titleInfoBg = photoLayout.findViewById(R.id.titleInfoBg);
                    TextView titleInfo = photoLayout.findViewById(R.id.titleInfo);
                    TextView aqiValueTV = photoLayout.findViewById(R.id.aqiValue);
                    RoundLayoutAll iconBg = photoLayout.findViewById(R.id.iconBg);
                    ImageView iconBg2 = photoLayout.findViewById(R.id.iconBg2);
                    ImageView ivTitleSubInfo = photoLayout.findViewById(R.id.titleSubInfo);
                    ImageView ivDotInfo = photoLayout.findViewById(R.id.dotInfo);

                    int titleColor = KayoUtils.getColor(R.color.white);

                    int rIconColor = color;
                    titleInfoBg.setCardBackgroundColor(color);
                    titleInfo.setTextColor(titleColor);
                    iconBg.setBackgroundColor(rIconColor);
                    iconBg2.setImageTintList(ColorStateList.valueOf(rIconColor));
                    ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(rIconColor));
                    ivDotInfo.setImageTintList(ColorStateList.valueOf(rIconColor));

                    aqiValueTV.setText("" + aqiValue);
                    titleInfo.setText(address);

                    if (aqiValue > 0) {
                        iconBg.setVisibility(View.VISIBLE);
                        iconBg2.setVisibility(View.VISIBLE);
                    } else {
                        iconBg.setVisibility(View.GONE);
                        iconBg2.setVisibility(View.GONE);
                    }

                    LatLng latLng = new LatLng(lat, lng);
                    OverlayOptions weiMarkerOptions = new MarkerOptions()
                            .flat(true)
                            .anchor(aqiValue > 0 ? 0.25f : 0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                            .position(latLng)
                            .zIndex(aqiValue > 0 ? 10 : 9);
                    // Only addOverlay and the callback are moved to the UI thread. The
                    // MarkerOptions built in the background task are reused there as they are.
                    ThreadManager.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Overlay overlay = mBaiduMap.getMBaiduMap().addOverlay(weiMarkerOptions);
                            if (null != baiduMapAddOverlay) {
                                baiduMapAddOverlay.addOverlay(overlay);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Batch version: for each item it builds an AQI pin in one background task, then adds them all
     * in a single addOverlays call on the UI thread and reports the list through the callback. A
     * progress dialog stays up from before the task until that UI step finishes. The item
     * positions come from getLatLng and are not checked for 0.
     */
    public static void addAqiMapDot3(MvvmBaiduMap mBaiduMap, List<AQIMAPDataMaker> aqiMapList, BaiduMapAddOverlay baiduMapAddOverlay) {
        // Returns before the dialog is shown, so an empty or null list leaves no dialog to hide.
        if (SysUtil.isListEmpty(aqiMapList)) {
            return;
        }
        Context context = mBaiduMap.getContext();
        List<OverlayOptions> markerOptions = new ArrayList<>();
        // The map's context is cast to Activity for the dialog, so MvvmBaiduMap must hold an
        // Activity context or this throws a ClassCastException.
        DialogCommonUtils.showProgressDialog((Activity) context);


        // Only the markerOptions list crosses threads. It is filled completely in this task before
        // the UI task that reads it is posted.
        ThreadManager.runOnThread(new Runnable() {
            @Override
            public void run() {
                for (AQIMAPDataMaker aqiMAPDataMaker : aqiMapList) {
                    View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_dot_info_aqi, null);
                    CardView titleInfoBg = photoLayout.findViewById(R.id.titleInfoBg);
                    TextView titleInfo = photoLayout.findViewById(R.id.titleInfo);
                    TextView aqiValueTV = photoLayout.findViewById(R.id.aqiValue);
                    RoundLayoutAll iconBg = photoLayout.findViewById(R.id.iconBg);
                    ImageView iconBg2 = photoLayout.findViewById(R.id.iconBg2);
                    ImageView ivTitleSubInfo = photoLayout.findViewById(R.id.titleSubInfo);
                    ImageView ivDotInfo = photoLayout.findViewById(R.id.dotInfo);

                    int titleColor = KayoUtils.getColor(R.color.white);
                    int color = aqiMAPDataMaker.getColor();
                    int aqiValue = aqiMAPDataMaker.getNum();
                    String address = aqiMAPDataMaker.getName();

                    int rIconColor = color;
                    titleInfoBg.setCardBackgroundColor(color);
                    titleInfo.setTextColor(titleColor);
                    iconBg.setBackgroundColor(rIconColor);
                    iconBg2.setImageTintList(ColorStateList.valueOf(rIconColor));
                    ivTitleSubInfo.setImageTintList(ColorStateList.valueOf(rIconColor));
                    ivDotInfo.setImageTintList(ColorStateList.valueOf(rIconColor));

                    aqiValueTV.setText("" + aqiValue);
                    titleInfo.setText(address);

                    if (aqiValue > 0) {
                        iconBg.setVisibility(View.VISIBLE);
                        iconBg2.setVisibility(View.VISIBLE);
                    } else {
                        iconBg.setVisibility(View.GONE);
                        iconBg2.setVisibility(View.GONE);
                    }

                    MarkerOptions weiMarkerOptions = new MarkerOptions()
                            .flat(true)
                            .anchor(aqiValue > 0 ? 0.25f : 0.5f, 1.0f)
                            .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                            .position(aqiMAPDataMaker.getLatLng())
                            .zIndex(aqiValue > 0 ? 10 : 9);

                    // Each marker carries its item's getData() value under "data".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", aqiMAPDataMaker.getData());
                    weiMarkerOptions.extraInfo(bundle);

                    markerOptions.add(weiMarkerOptions);
                }

                ThreadManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One addOverlays call for the whole batch. The returned list is passed on
                        // to the callback.
                        List<Overlay> overlays = mBaiduMap.getMBaiduMap().addOverlays(markerOptions);
                        if (null != baiduMapAddOverlay) {
                            baiduMapAddOverlay.addOverlays(overlays);
                        }
                        // The dialog is hidden only here, after the overlays have been added and
                        // reported.
                        DialogCommonUtils.hideProgressDialog();
                    }
                });
            }
        });

    }


    /**
     * Adds a text pin from the cycle layout and returns its overlay, or null when either
     * coordinate is 0.
     */
    public static Overlay addMapCycleText(Context context, BaiduMap baiduMap, double lat, double lng, String remark) {
        View photoLayout = LayoutInflater.from(context).inflate(R.layout.wj_map_cycle_info, null);
        TextView tvText = photoLayout.findViewById(R.id.text);
        tvText.setText(remark);

        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromBitmap(getViewBitmap(photoLayout)))
                    .position(latLng)
                    .zIndex(9);
            Overlay overlay = baiduMap.addOverlay(weiMarkerOptions);
            return overlay;
        }
        return null;
    }

    /**
     * Fixed-icon pin anchored at (0.5, 0.85), so the point sits slightly above the bottom of the
     * icon. Returns null for zero coordinates.
     */
    public static Overlay addMapPoint(BaiduMap mBaiduMap, double lat, double lng) {
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_mark_point))
                    .position(latLng)
                    .zIndex(9);
            return mBaiduMap.addOverlay(weiMarkerOptions);
        }
        return null;
    }

    /**
     * Same as the previous method, with the caller's drawable instead of the fixed icon.
     */
    public static Overlay addMapPoint(int iconMapResId, BaiduMap mBaiduMap, double lat, double lng) {
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromResource(iconMapResId))
                    .position(latLng)
                    .zIndex(9);
            return mBaiduMap.addOverlay(weiMarkerOptions);
        }
        return null;
    }

    /**
     * Differs only in the vertical anchor, 0.95, which suits icons whose tip is nearer the bottom
     * edge.
     */
    public static Overlay addMapPoint2(int iconMapResId, BaiduMap mBaiduMap, double lat, double lng) {
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.95f)
                    .icon(BitmapDescriptorFactory.fromResource(iconMapResId))
                    .position(latLng)
                    .zIndex(9);
            return mBaiduMap.addOverlay(weiMarkerOptions);
        }
        return null;
    }

    /**
     * LatLng form of the icon pin. A new LatLng is built from the copied values; latLngOld must be
     * non-null.
     */
    public static Overlay addMapPoint(int iconMapResId, BaiduMap mBaiduMap, LatLng latLngOld) {
        double lat = latLngOld.latitude, lng = latLngOld.longitude;
        if (0 != lat && 0 != lng) {
            LatLng latLng = new LatLng(lat, lng);
            OverlayOptions weiMarkerOptions = new MarkerOptions()
                    .flat(true)
                    .anchor(0.5f, 0.85f)
                    .icon(BitmapDescriptorFactory.fromResource(iconMapResId))
                    .position(latLng)
                    .zIndex(9);
            return mBaiduMap.addOverlay(weiMarkerOptions);
        }
        return null;
    }

    /**
     * First and last points get the red background; the others get white. The delegate then picks
     * text and dot colours from that background.
     */
    public static void addMapDot(Context context, BaiduMap baiduMap, double lat, double lng, String remark, boolean isFirstOrLast) {
        int bgColor = KayoUtils.getColor(R.color.white);
        int circleBgColor = KayoUtils.getColor(R.color.red);
        addMapDot(context, baiduMap, lat, lng, remark, isFirstOrLast ? circleBgColor : bgColor);
    }

    /**
     * Renders a detached view into a bitmap for use as a marker icon. Measuring with UNSPECIFIED
     * on both axes gives the view its natural content size. The view must measure to a non-zero
     * size, or no drawing cache is produced to copy.
     */
    public static Bitmap getViewBitmap(View addViewContent) {

        addViewContent.setDrawingCacheEnabled(true);

        // Measure and layout must run before buildDrawingCache, because a view that has never been
        // laid out has zero size and draws nothing.
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));

        // The view is laid out at its measured size from the origin, so the bitmap matches the
        // content exactly.
        addViewContent.layout(0, 0,
                addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());

        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // createBitmap(source) produces an immutable bitmap from the cache, which the marker
        // descriptor then uses.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

        return bitmap;
    }

    /**
     * Decodes a drawable resource at the density of the context's resources.
     */
    public static Bitmap getBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    // 将原始坐标转换为百度坐标
    public static LatLng getLatLng(double lat, double lon) {
        // Delegates to PositionUtil.WGS84_to_BD09; getLatLngOld below delegates to the separate
        // WGS84_to_BD09Old routine.
        return PositionUtil.WGS84_to_BD09(lat, lon);
    }

    public static LatLng getLatLngOld(double latOld, double lonOld) {
        return PositionUtil.WGS84_to_BD09Old(latOld, lonOld);
    }

    // 获取中心点
    public static LatLng getCenterLatlng(List<LatLng> latLngList) {
        // Returns the arithmetic mean of the points, or the SysUtil fallback point for a null or
        // empty list. For (30, 104) and (32, 106), the result is (31, 105).
        double lat = SysUtil.cdLat();
        double lon = SysUtil.cdLng();

        if (!SysUtil.isListEmpty(latLngList)) {
            double totalLat = 0;
            double totalLon = 0;

            for (int i = 0; i < latLngList.size(); i++) {
                LatLng latLng = latLngList.get(i);
                totalLat = totalLat + latLng.latitude;
                totalLon = totalLon + latLng.longitude;
            }
            // Dividing by the size is safe here, because the empty case never reaches these lines.
            lat = totalLat / latLngList.size();
            lon = totalLon / latLngList.size();
        }
        LatLng centerLatlng = new LatLng(lat, lon);
        return centerLatlng;
    }


    /**
     * 在地图上显示全部的经纬度
     *
     * @param mapView
     * @param latLngList
     */
    public static void setShowAll(TextureMapView mapView, List<LatLng> latLngList, int padding) {
        // Fits all points on screen with padding, animating through the bounds from
        // BaiduMapUtil.setLatLngBounds. Only this overload returns early on a null or empty list;
        // the two below pass the list straight through.
        if (null == latLngList || latLngList.size() < 1) {
            return;
        }

        BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
        mapView.getMap().animateMapStatus(baiduMapUtil.setLatLngBounds(latLngList, mapView, padding));
    }

    /**
     * MapView form of the fit-to-points call, with the same padding on all sides.
     */
    public static void setShowAll(MapView mapView, List<LatLng> latLngList, int padding) {
        BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
        mapView.getMap().animateMapStatus(baiduMapUtil.setLatLngBounds(latLngList, mapView, padding));
    }

    /**
     * TextureMapView form with separate horizontal and vertical padding.
     */
    public static void setShowAll(TextureMapView mapView, List<LatLng> latLngList, int paddingLeftAndRight, int paddingTopAndBottom) {
        BaiduMapUtil baiduMapUtil = new BaiduMapUtil();
        mapView.getMap().animateMapStatus(baiduMapUtil.setLatLngBounds(latLngList, mapView, paddingLeftAndRight, paddingTopAndBottom));
    }
}
