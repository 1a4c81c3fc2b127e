/*
 * Holds the given audio_text and type with an Info of plain text and typed html pieces.
 */
package com.sellatra.commonlib.bean.smartBlue

import java.io.Serializable

class SmartBlueBean(var audio_text: String, var type: Int) {
    val info = Info()
    /**
     * Values are typed Any, so readers must cast each one.
     */
    val next_params = HashMap<String, Any>()

    class Info : Serializable {
        val text: String = ""
        val html_text = ArrayList<HtmlText>()

        class HtmlText : Serializable {
            var type = 0
                private set
            val html: String = ""
        }
    }
}
