/*
 * Callbacks for confirming with an index and its IdName, or cancelling.
 */
package com.sellatra.commonlib.base.callback

import com.sellatra.commonlib.bean.common.IdName

/**
 * @Describe：公共监听 确定 取消
 */
interface CommonConfirmCancelListener2 {
    fun confirm(index: Int, value: IdName)
    fun cancel()
}
