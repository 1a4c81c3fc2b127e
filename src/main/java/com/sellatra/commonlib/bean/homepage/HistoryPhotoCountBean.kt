/*
 * Holds integer totals for overall, pend, pass, and back, front, left and right photos, each
 * defaulting to 0.
 */
package com.sellatra.commonlib.bean.homepage

class HistoryPhotoCountBean {
    val total = 0
    val pend = 0
    val pass = 0
    val back = 0
    val front = 0
    val left = 0
    val right = 0
}
