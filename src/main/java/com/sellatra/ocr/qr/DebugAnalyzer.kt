package com.sellatra.ocr.qr

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

/**
 * Frame statistics for debugging the scanner camera: for each frame it reports the size, the
 * mean brightness (0 to 255, from the Y plane) and the analysed frames per second.
 */
class DebugAnalyzer(private val listener: (String) -> Unit) : ImageAnalysis.Analyzer {

    private val fpsDelegate = FpsDelegate()

    override fun analyze(image: ImageProxy) {
        fpsDelegate.tick()
        val buffer = image.planes[0].buffer
        buffer.rewind()
        var sum = 0L
        val count = buffer.remaining()
        while (buffer.hasRemaining()) {
            sum += buffer.get().toInt() and 0xFF
        }
        val luma = if (count == 0) 0 else (sum / count).toInt()
        listener("${image.width}x${image.height} luma=$luma fps=${fpsDelegate.framesPerSecond}")
        image.close()
    }
}
