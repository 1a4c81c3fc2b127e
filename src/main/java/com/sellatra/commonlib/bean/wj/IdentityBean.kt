/*
 * Describes one identity form field: its key, input type, required flag and selectable values,
 * plus the mutable submit text that holds the user's answer.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class IdentityBean : Serializable {
    val key: String = ""
    val name: String = ""
    val type: Int = 0//1：文本2、多行文本3、多选4、单选,5、文件（照片）6、日期框7、选择框,8、头文字
    var submit: String = ""//若多选,逗号分割
    val required: Boolean = false //是否必填

    val value = ArrayList<Value>()

    class Value : Serializable {
        val name: String = ""
        val id: Int = 0
    }
}
