package com.sellatra.commonlib.util

import java.text.DecimalFormat

object NumberUtil {

    /** value in a DecimalFormat pattern, e.g. ("#.##", 1.234) gives "1.23", ("00", 5) gives "05". */
    fun reserveDecimal(value: Number, pattern: String): String = DecimalFormat(pattern).format(value.toDouble())
}
