package com.sellatra.ocr.car

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View

/**
 * Cuts the plate frame out of a camera frame. The camera delivers landscape frames that the
 * screen shows turned 90 degrees clockwise across its full size, so the frame view's place on
 * the screen maps onto the frame turned back; rotateBitmap then stands a crop upright (plates are
 * wider than tall).
 */
object CameraPreviews {

    @JvmStatic
    fun getCarBitmap(frameView: View?, bitmap: Bitmap?): Bitmap? {
        if (frameView == null || bitmap == null) {
            return bitmap
        }
        val root = frameView.rootView
        val screenW = root.width.toFloat()
        val screenH = root.height.toFloat()
        if (screenW <= 0 || screenH <= 0 || frameView.width <= 0 || frameView.height <= 0) {
            return bitmap
        }
        val location = IntArray(2)
        frameView.getLocationInWindow(location)
        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + frameView.width
        val bottom = top + frameView.height
        val landscape = bitmap.width > bitmap.height
        val x0: Float
        val y0: Float
        val x1: Float
        val y1: Float
        if (landscape) {
            x0 = top / screenH * bitmap.width
            x1 = bottom / screenH * bitmap.width
            y0 = (screenW - right) / screenW * bitmap.height
            y1 = (screenW - left) / screenW * bitmap.height
        } else {
            x0 = left / screenW * bitmap.width
            x1 = right / screenW * bitmap.width
            y0 = top / screenH * bitmap.height
            y1 = bottom / screenH * bitmap.height
        }
        val x = x0.toInt().coerceIn(0, bitmap.width - 1)
        val y = y0.toInt().coerceIn(0, bitmap.height - 1)
        val w = (x1.toInt() - x).coerceIn(1, bitmap.width - x)
        val h = (y1.toInt() - y).coerceIn(1, bitmap.height - y)
        return Bitmap.createBitmap(bitmap, x, y, w, h)
    }

    @JvmStatic
    fun rotateBitmap(bitmap: Bitmap?): Bitmap {
        requireNotNull(bitmap) { "no frame" }
        if (bitmap.width >= bitmap.height) {
            return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(90f)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
