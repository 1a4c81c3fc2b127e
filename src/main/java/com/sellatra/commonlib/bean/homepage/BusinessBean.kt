/*
 * Holds a serializable id and name that keep their 0 and empty defaults unless set reflectively.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class BusinessBean : Serializable {
    val id = 0
    val name = ""
}
