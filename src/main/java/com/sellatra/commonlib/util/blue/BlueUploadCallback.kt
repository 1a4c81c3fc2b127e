/*
 * Receives the outcome of upLoadFlv: success() on upload, error() on failure or cancel.
 */
package com.sellatra.commonlib.util.blue

interface BlueUploadCallback {
    fun success()
    fun error()
}
