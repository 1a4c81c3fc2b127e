/*
 * Holds problem work orders: a total row count and a list of DataInfo entries with status, type,
 * address, photo, timing and node text. Every field defaults to an empty string or zero, and no
 * code outside these classes can change it.
 */
package com.sellatra.commonlib.bean.homepage

import java.io.Serializable

class QuestionAllMultipleBean {
    /**
     * 条数
     */
    var total: Int = 0
        private set

    /**
     * The total field is stored on its own, and nothing here ties it to data.size.
     */
    val data = arrayListOf<DataInfo>()

    class DataInfo : Serializable {
        /**
         * 状态值
         */
        var status: Int = 0
            private set

        /**
         * 描述
         */
        val desc: String = ""

        /**
         * 次数
         */
        val count_text: String = ""

        /**
         * 地址
         */
        val address: String = ""

        /**
         * 问题状态
         */
        val status_text: String = ""

        /**
         * 图片
         */
        val photo: String = ""

        /**
         * 问题类型
         */
        val question_type: String = ""

        /**
         * 超时时间
         */
        val time_distance: String = ""

        /**
         * 工单id
         */
        var id: Int = 0
            private set

        /**
         * 数量
         */
        var count: Int = 0
            private set

        /**
         * 创建时间
         */
        val create_time: String = ""

        /**
         * 当前节点
         */
        val node_names: String = ""
    }
}
