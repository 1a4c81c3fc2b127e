/*
 * Serializable name and id pair describing one question type.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class QuestionTypeBean : Serializable {
    /**
     * 名称
     */
    val name: String = ""

    /**
     * 类型值
     */
    var id: Int = 0
        private set
}
