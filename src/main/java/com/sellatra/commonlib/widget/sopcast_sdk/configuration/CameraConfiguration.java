/*
 * Immutable camera settings made through Builder, which defaults to the front camera in portrait;
 * each setter returns the builder for chaining.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.configuration;

/**
 * Which camera to use and how the picture is held.
 */
public final class CameraConfiguration {

    public enum Facing {
        FRONT, BACK
    }

    public enum Orientation {
        LANDSCAPE, PORTRAIT
    }

    public final Facing facing;
    public final Orientation orientation;

    private CameraConfiguration(Builder builder) {
        facing = builder.facing;
        orientation = builder.orientation;
    }

    public static class Builder {
        private Facing facing = Facing.FRONT;
        private Orientation orientation = Orientation.PORTRAIT;

        /**
         * Stored as given, so a null is not replaced by the default.
         */
        public Builder setFacing(Facing facing) {
            this.facing = facing;
            return this;
        }

        public Builder setOrientation(Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
