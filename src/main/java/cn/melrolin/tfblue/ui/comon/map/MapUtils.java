/*
 * Wraps Baidu's CoordinateConverter to turn one latitude/longitude pair into a new LatLng. Both
 * methods set GPS as the source type, feed in the single point and return the result of convert().
 */
package cn.melrolin.tfblue.ui.comon.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

public class MapUtils {

    /**
     * GPS坐标 转 百度坐标
     */
    public static LatLng gps2Bd(double latitude, double longitude) {

        // A new converter is created on each call, so calls share no state.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);

        LatLng sourceLatLng = new LatLng(latitude, longitude); // 当前经纬度
        converter.coord(sourceLatLng);

        LatLng destLatLng = converter.convert(); // 百度坐标

        return destLatLng;
    }

    /**
     * 按 GPS 坐标转换为百度坐标, 与 gps2Bd 相同
     */
    public static LatLng bd2GPS(double latitude, double longitude) {

        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);

        LatLng sourceLatLng = new LatLng(latitude, longitude); // 当前经纬度
        converter.coord(sourceLatLng);

        LatLng destLatLng = converter.convert(); // 百度坐标

        return destLatLng;
    }
}
