package com.sellatra.commonlib.bean.wj

/**
 * name is fixed, while isSelect and value can change after construction.
 */
class UrbanEntity(val name: String, var isSelect: Boolean, var value: Int) {
    /** The entry's code, for lists that name their entries by a code instead of a number. */
    var code: String? = null

    constructor(name: String, isSelect: Boolean, code: String) : this(name, isSelect, 0) {
        this.code = code
    }
}
