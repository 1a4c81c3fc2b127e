/*
 * Maps the single statistics request code to its endpoint path and a RetData<StatisticsData> parse
 * type, wrapped in a new TypeUrl. Any other code returns null.
 */
package com.sellatra.commonlib.util.http.http.url;

import com.google.gson.reflect.TypeToken;
import com.sellatra.commonlib.bean.wj.statistics.StatisticsData;
import com.sellatra.commonlib.util.http.bean.RetData;
import com.sellatra.commonlib.util.http.http.bean.TypeUrl;

import java.lang.reflect.Type;

public class TypeUrlWjTrashStatistics {

    public static final int SERVER_STATISTICS = 655389;


    public static TypeUrl getTypeUrl(int type) {
        String url = null;
        Type T = null;
        switch (type) {
            case SERVER_STATISTICS:
                url = "app/statistics/statistic";
                T = new TypeToken<RetData<StatisticsData>>() {
                }.getType();
                break;


            // Every other code, including those from the sibling TypeUrl classes, ends here and
            // yields null.
            default:
                break;

        }
        if (url != null && T != null) {
            TypeUrl typeUrl = new TypeUrl();
            typeUrl.setJsonType(T);
            typeUrl.setUrlDo(url);
            return typeUrl;
        }
        return null;
    }


}
