// Stand-in for the Baidu Map SDK's BaiduMapOptions: the options a MapView is created with (none are read here).
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
}
