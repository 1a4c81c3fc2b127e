package com.sellatra.commonlib.util.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import org.junit.Test;

/**
 * The coordinate conversions the car maps and navigation rest on: GPS fixes drawn on the Baidu
 * map, Baidu points handed to AMap and Tencent navigation.
 */
public class PositionUtilTest {

    @Test
    public void gpsFixInChinaIsOffsetOntoTheBaiduMap() {
        LatLng bd = PositionUtil.WGS84_to_BD09(30.657, 104.066);
        double metres = DistanceUtil.getDistance(new LatLng(30.657, 104.066), bd);
        // GCJ02 shifts by a few hundred metres and BD09 adds about another kilometre at most.
        assertTrue("offset " + metres, metres > 100 && metres < 1500);
    }

    @Test
    public void baiduToGcjUndoesGcjToBaidu() {
        Double[] bd = PositionUtil.GCJ02ToBD09(104.07, 30.66);
        Double[] gcj = PositionUtil.BD09ToGCJ02(bd[0], bd[1]);
        assertEquals(104.07, gcj[0], 1e-5);
        assertEquals(30.66, gcj[1], 1e-5);
    }

    @Test
    public void pointsOutsideChinaAreNotOffset() {
        Double[] gcj = PositionUtil.WGS84ToGCJ02(2.35, 48.85);
        assertEquals(2.35, gcj[0], 0);
        assertEquals(48.85, gcj[1], 0);
    }
}
