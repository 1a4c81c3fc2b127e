/*
 * Static fields, grouped in nested holder classes, for a host list, car list data and an int
 * index; callers assign and read them directly.
 */
package com.sellatra.commonlib.base.mvvm.data;

import com.sellatra.commonlib.base.mvvm.bean.CommonHost;
import com.sellatra.commonlib.base.mvvm.bean.carMap.CarMap;

import java.util.List;

public class ARouterStaticData {
    public static class ARouterLoginData {
        public static List<CommonHost> hostList;
    }
    public static class ARouterCarMapData {
        public static List<CarMap.CarListData> carData;
    }
    public static class ARouterBlue {
        public static int blueIndex;
    }
    
}
