/*
 * Serializable car choice carrying the plate, the online state, the score and a mutable selection
 * flag.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class ChooseCarBean : Serializable {
    val car_num: String = ""
    val money: Int = 0//旧的
    val online: Int = 0//在线状态,0离线，1：在线
    val score: Int = 0//闯关分数
    var select: Int = 0//0：未选中;1：已选择
}
