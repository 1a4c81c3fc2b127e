/*
 * Holds a page number, a value string and a string-to-string param map.
 */
package com.sellatra.commonlib.bean.homepage

import java.util.HashMap

class FlowDetailType116Submit {
    val page = 0
    val value = ""
    val param = HashMap<String, String>()
}
