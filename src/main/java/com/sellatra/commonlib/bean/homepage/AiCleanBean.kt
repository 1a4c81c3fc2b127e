/*
 * Holds read-only result fields, each keeping its 0, 0.0 or empty default unless written
 * reflectively.
 */
package com.sellatra.commonlib.bean.homepage

class AiCleanBean {
    val score = 0.0
    val is_clean = 0
    val text = ""
    val picture = ""
    val clean_percent = 0.0
    val dust_percent = 0.0
    val matter_percent = 0.0
    val insert_id = ""
}
