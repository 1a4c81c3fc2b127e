package com.sellatra.commonlib.bean.wj

/**
 * name is fixed, while isSelect and value can change after construction.
 */
class UrbanEntity(val name: String, var isSelect: Boolean, var value: Int)
