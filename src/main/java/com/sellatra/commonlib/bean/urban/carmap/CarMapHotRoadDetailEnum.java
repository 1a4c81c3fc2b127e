/*
 * Names three hot-road detail kinds; the trailing comments give each one's ordinal.
 */
package com.sellatra.commonlib.bean.urban.carmap;

public enum  CarMapHotRoadDetailEnum {
    HotTime,//0
    HotRoad,//1
    HotSearch//2
}
