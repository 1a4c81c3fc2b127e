/*
 * RecycleData carries a showNoData flag that is true by default and makes Object.clone public,
 * which returns a shallow field copy.
 */
package com.sellatra.commonlib.base.mvvm.bean

import java.io.Serializable

class ListData : Serializable{
    /**
     * recyclerView的数据源规范化
     */
    class RecycleData : Serializable, Cloneable {

        @JvmField var showNoData = true
        @Throws(CloneNotSupportedException::class)
        public override fun clone(): Any {
            return super.clone()
        }
    }
}
