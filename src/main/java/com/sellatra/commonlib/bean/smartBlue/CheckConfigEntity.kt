/*
 * All five constructor properties are private, so no code outside the class can read them.
 */
package com.sellatra.commonlib.bean.smartBlue

class CheckConfigEntity(
    private val id: Int,
    private val title: String,
    private val image: ArrayList<String?>,
    private val check_pass: Int,
    private val content: String
)
