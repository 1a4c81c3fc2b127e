/*
 * Bundles what is drawn for one restricted area on a Baidu map as plain public fields: marker,
 * polygon and polyline overlays, the options they are built from, fill and line colours, the
 * vertex list and the area's data record.
 */
package cn.melrolin.tfblue.ui.wj.gps;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.sellatra.commonlib.bean.wj.gps.RestrictedArea;

import java.io.Serializable;
import java.util.List;

/**
 * 专门存放区域和点的中间类
 */
public class RAMarker implements Serializable {

    public Marker marker; // 限制区域点 覆盖物marker
    public Polygon polygon; // 限制区域图形
    public Polyline polyline; // 限制区域折线
    public PolygonOptions polygonOptions; //多边形
    public PolylineOptions polylineOptions;//折线
    public int fillColor;
    public int lineColor;
    public List<LatLng> latLngs;
    public RestrictedArea.Data data;
}
