package com.sellatra.commonlib.base.callback

/**
 * @Describe：公共监听 确定 取消
 */
interface CommonConfirmCancelListener {
    /**
     * value is a free payload; callers here pass null or the entered reason.
     */
    fun confirm(value: Any?)
    fun cancel()
}
