// Stand-in for VideoProcessor (video re-encoding). No encoder runs here: process() writes the input video to the
// output path unchanged, so the code gets its output file (not smaller, and with the original size and rate).
package com.hw.videoprocessor;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoProcessor {
    public static Processor processor(Context context) {
        return new Processor();
    }

    public static class Processor {
        private String input, output;
        private int bitrate, frameRate, outWidth, outHeight;

        public Processor input(String input) {
            this.input = input;
            return this;
        }

        public Processor output(String output) {
            this.output = output;
            return this;
        }

        public Processor bitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Processor frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Processor outWidth(int width) {
            outWidth = width;
            return this;
        }

        public Processor outHeight(int height) {
            outHeight = height;
            return this;
        }

        public void process() throws Exception {
            Files.copy(new File(input).toPath(), new File(output).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
