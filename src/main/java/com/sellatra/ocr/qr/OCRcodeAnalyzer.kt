/*
 * Analyzes CameraX YUV_420_888 frames for license plates. It converts each frame into NV21 and
 * then to JPEG, and decodes that into a Bitmap. It then crops the Bitmap against prRoot, rotates
 * it and runs recognition on it. The first result that passes the car number check goes to the
 * OCRResult callback and sets stopScan, so later frames are closed without recognition while the
 * flag stays true. Each path through analyze closes the ImageProxy.
 */
package com.sellatra.ocr.qr

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import android.util.Log
import android.view.View
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.sellatra.commonlib.util.KayoUtils
import com.sellatra.ocr.OcrCarActivity2
import com.sellatra.ocr.car.CameraPreviews
import java.io.ByteArrayOutputStream
import pr.platerecognization.PlateInfo

class OCRcodeAnalyzer(
    ocrResult: OCRResult,
    prRoot: View,
) : ImageAnalysis.Analyzer {

    companion object {
        /**
         * Companion var, so it is shared by all analyzer instances and stays true until other code
         * sets it back to false.
         */
        var stopScan = false
    }

    var ocrResult: OCRResult? = null
    var prRoot: View? = prRoot
    /**
     * Reused across frames and returned directly by toNv21, so each new frame overwrites the bytes
     * of the previous one.
     */
    private var nv21 = ByteArray(0)
    private var mYBuffer = ByteArray(0)
    private val fpsDelegate = FpsDelegate()

    interface OCRResult {
        fun success(data: PlateInfo)
    }

    init {
        this.ocrResult = ocrResult
    }

    override fun analyze(image: ImageProxy) {
        if (ImageFormat.YUV_420_888 != image.format) {
            Log.e("BarcodeAnalyzer", "expect YUV_420_888, now = ${image.format}")
            image.close()
            return
        }

        // Ticked for every frame in the expected format, including frames skipped because stopScan
        // is set.
        fpsDelegate.tick()

        try {
            if (!stopScan) {
                val plateBitmap: Bitmap? = CameraPreviews.getCarBitmap(prRoot, toBitmap(image))
                val bitmap =
                    CameraPreviews.rotateBitmap(plateBitmap)

                val info: PlateInfo? = OcrCarActivity2.simpleRecog(bitmap, 8)

                // Both a non-null result and a plateName accepted by KayoUtils.isCarNo are needed
                // before the callback fires.
                if (info != null && KayoUtils.isCarNo(info.plateName)) {
                    ocrResult?.success(info)
                    stopScan = true
                }
            }
            image.close()

        } catch (e: Exception) {
            Log.d("BarcodeAnalyzer", "Error decoding barcode: ${fpsDelegate.framesPerSecond}")
            image.close()
        }

    }

    private fun toNv21(imageProxy: ImageProxy): ByteArray {
        val planes = imageProxy.planes
        val yPlane = planes[0]
        val uPlane = planes[1]
        val vPlane = planes[2]
        val yBuffer = yPlane.buffer
        val uBuffer = uPlane.buffer
        val vBuffer = vPlane.buffer
        yBuffer.rewind()
        uBuffer.rewind()
        vBuffer.rewind()
        val ySize = yBuffer.remaining()
        // Y bytes plus half a frame of chroma; for 640x480 with rowStride 640, ySize is 307200 and
        // size is 307200 + 153600 = 460800.
        val size = imageProxy.width * imageProxy.height / 2 + ySize
        if (nv21.size != size) {
            Log.w("BarcodeAnalyzer", "swap buffer since size " + nv21.size + " != " + size)
            nv21 = ByteArray(size)
        }
        var position = 0
        // Add the full y buffer to the array. Row padding beyond the width is skipped.
        for (i in 0 until imageProxy.height) {
            yBuffer[nv21, position, imageProxy.width]
            position += imageProxy.width
            // Skips row padding: with width 640 and rowStride 704, position goes from 640 to 704;
            // the min keeps the final row, which may lack padding, within the buffer.
            yBuffer.position(Math.min(ySize, yBuffer.position() - imageProxy.width + yPlane.rowStride))
        }
        // Chroma is subsampled by two in each direction, and integer division drops the last
        // column or row when a dimension is odd.
        val chromaHeight = imageProxy.height / 2
        val chromaWidth = imageProxy.width / 2
        val vRowStride = vPlane.rowStride
        val uRowStride = uPlane.rowStride
        val vPixelStride = vPlane.pixelStride
        val uPixelStride = uPlane.pixelStride
        // Each pass reads one full chroma row, or fewer bytes when the buffer has less left, so
        // the buffer ends up at the start of the next row.
        val vLineBuffer = ByteArray(vRowStride)
        val uLineBuffer = ByteArray(uRowStride)
        // Interleave V and U samples row by row in NV21 order.
        for (i in 0 until chromaHeight) {
            vBuffer.get(vLineBuffer, 0, Math.min(vRowStride, vBuffer.remaining()))
            uBuffer.get(uLineBuffer, 0, Math.min(uRowStride, uBuffer.remaining()))
            var vLineBufferPosition = 0
            var uLineBufferPosition = 0
            // Sample j sits at j times the pixel stride, so with a pixel stride of 2 every other
            // byte is taken; V is written before U, as NV21 requires.
            for (j in 0 until chromaWidth) {
                nv21[position++] = vLineBuffer[vLineBufferPosition]
                nv21[position++] = uLineBuffer[uLineBufferPosition]
                vLineBufferPosition += vPixelStride
                uLineBufferPosition += uPixelStride
            }
        }

        return nv21
    }

    private fun toBitmap(imageProxy: ImageProxy): Bitmap {
        val nv21 = toNv21(imageProxy)
        // Null strides mean YuvImage treats the array as tightly packed NV21 of the given width
        // and height.
        val yuvImage = YuvImage(nv21, ImageFormat.NV21, imageProxy.width, imageProxy.height, null)
        val out = ByteArrayOutputStream()
        // Compresses the whole frame at quality 100, and the JPEG bytes are then decoded back into
        // a Bitmap.
        yuvImage.compressToJpeg(
            Rect(
                0,
                0,
                yuvImage.width,
                yuvImage.height
            ), 100, out
        )
        val imageBytes = out.toByteArray()
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

}
