/*
 * Holds shared map constants: coordinate-system name strings and a public, mutable array of five
 * ascending weights.
 */
package cn.melrolin.tfblue.common.map.service;

public class Utils {

    /**
     * 地图的坐标系
     */
    public static final String CoorType_GCJ02 = "gcj02";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_BD09LL = "bd09ll";

    /**
     * 权重
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};

}
