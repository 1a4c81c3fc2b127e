/*
 * Money settlement summary: Meta holds the overall total, punish and reward sums, and each Common
 * row gives a transport and company pair with its fees and a per-material breakdown.
 */
package com.sellatra.commonlib.bean.wj

import java.io.Serializable

class SettlementBean {
    val meta = Meta()
    val info = ArrayList<Common>()

    class Meta : Serializable {
        val count_total_money: Float = 0F
        val count_punish_money: Float = 0F
        val count_reward_money: Float = 0F
    }

    class Common : Serializable {
        val transport_name: String = ""
        val transport_address: String = ""
        val company_name: String = ""
        val company_address: String = ""
        val total_money: Float = 0F//运输费
        val punish_money: Float = 0F//扣分费
        /**
         * This is the nested Common.Meta, one line per material, not the outer Meta that holds the
         * overall totals.
         */
        val meta = ArrayList<Meta>()
        /**
         * Mutable display flag, false by default.
         */
        var isShowDetail: Boolean = false

        class Meta : Serializable {
            val materiel_name: String = ""
            val volumn: Float = 0F
            val total_money: Float = 0F//运输费
            val punish_money: Float = 0F//扣分费
            val count: Int = 0
        }

    }
}
