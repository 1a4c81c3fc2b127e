package com.sellatra.ocr.qr

/**
 * Counts analysed camera frames: tick once per frame; framesPerSecond is the rate over the last
 * full second.
 */
class FpsDelegate {

    var framesPerSecond = 0
        private set
    private var frames = 0
    private var windowStart = 0L

    fun tick() {
        val now = System.currentTimeMillis()
        if (windowStart == 0L) {
            windowStart = now
        }
        frames++
        if (now - windowStart >= 1000) {
            framesPerSecond = (frames * 1000 / (now - windowStart)).toInt()
            frames = 0
            windowStart = now
        }
    }
}
