package com.sellatra.commonlib.util.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

/**
 * Coordinate conversions between WGS84 (GPS), GCJ02 (China's offset datum, used by AMap and
 * Tencent maps) and BD09 (Baidu's datum, which the maps here draw in).
 */
public class PositionUtil {

    private static final double PI = Math.PI;
    private static final double X_PI = PI * 3000.0 / 180.0;
    // Krasovsky 1940 ellipsoid, on which GCJ02 is built
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /**
     * BD09 to GCJ02. Arguments and result are in (longitude, latitude) order: index 0 is the
     * longitude, index 1 the latitude.
     */
    public static Double[] BD09ToGCJ02(double lng, double lat) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new Double[]{z * Math.cos(theta), z * Math.sin(theta)};
    }

    /** GCJ02 to BD09, in (longitude, latitude) order like BD09ToGCJ02. */
    public static Double[] GCJ02ToBD09(double lng, double lat) {
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new Double[]{z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006};
    }

    /** WGS84 to GCJ02, in (longitude, latitude) order. Points outside China are not offset. */
    public static Double[] WGS84ToGCJ02(double lng, double lat) {
        if (outOfChina(lng, lat)) {
            return new Double[]{lng, lat};
        }
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLng = (dLng * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new Double[]{lng + dLng, lat + dLat};
    }

    /** A GPS fix (WGS84) as a Baidu map point (BD09), computed through GCJ02. */
    public static LatLng WGS84_to_BD09(double lat, double lon) {
        Double[] gcj = WGS84ToGCJ02(lon, lat);
        Double[] bd = GCJ02ToBD09(gcj[0], gcj[1]);
        return new LatLng(bd[1], bd[0]);
    }

    /** A GPS fix (WGS84) as a Baidu map point, converted by the map SDK's own converter. */
    public static LatLng WGS84_to_BD09Old(double lat, double lon) {
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(new LatLng(lat, lon));
        return converter.convert();
    }

    private static boolean outOfChina(double lng, double lat) {
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
