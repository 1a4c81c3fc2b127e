/*
 * Holds a serializable driver id and name, defaulting to 0 and empty.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class GrayBlackListDriverListBean : Serializable {
    val driver_id = 0
    val driver_name = ""
}
