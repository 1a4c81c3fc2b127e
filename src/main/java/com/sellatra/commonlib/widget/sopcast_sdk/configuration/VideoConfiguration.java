/*
 * Immutable video settings made through Builder, which starts at 360 x 640 pixels, 15 fps and 400
 * to 1300 kbps. setSize and setBps each replace a pair of values.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.configuration;

/**
 * Video stream settings: picture size, frame rate and the bit-rate range (kbps) the stream may
 * move in.
 */
public final class VideoConfiguration {
    public final int width;
    public final int height;
    public final int fps;
    public final int minBps;
    public final int maxBps;

    private VideoConfiguration(Builder builder) {
        width = builder.width;
        height = builder.height;
        fps = builder.fps;
        minBps = builder.minBps;
        maxBps = builder.maxBps;
    }

    public static class Builder {
        private int width = 360;
        private int height = 640;
        private int fps = 15;
        private int minBps = 400;
        private int maxBps = 1300;

        public Builder setSize(int width, int height) {
            // No check is made on the values, so zero or negative sizes are kept.
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBps(int minBps, int maxBps) {
            // Stored as given: nothing checks that minBps is not above maxBps.
            this.minBps = minBps;
            this.maxBps = maxBps;
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration(this);
        }
    }
}
