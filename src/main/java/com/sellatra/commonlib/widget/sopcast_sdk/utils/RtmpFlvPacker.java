/*
 * Writes one FLV file per start() into the video folder, named from setFileName plus .flv. The
 * audio and video setters must run before start(), because start builds the metadata tag from
 * those fields once; later changes only reach the next file. start and stop are synchronized and
 * share out and previousTagSize: every tag is preceded by the size of the tag before it, and stop
 * writes the last size before closing.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Packs the live stream as FLV and keeps a copy in the recording folder as <fileName>.flv, which
 * is uploaded when the live link breaks. start() writes the FLV header and the stream's metadata
 * (size, frame rate, H.264/AAC audio settings); the encoded frames follow as FLV tags.
 */
public class RtmpFlvPacker {
    private int width, height, fps;
    private int sampleRate, sampleSize;
    private boolean stereo;
    private String fileName;
    private OutputStream out;
    /**
     * Size of the last tag written, 11 header bytes plus its data; 0 before the first tag.
     */
    private int previousTagSize;

    public void initAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = isStereo;
    }

    public void initVideoParams(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public synchronized void start() {
        stop();
        // Without a file name or a usable folder nothing is opened, so out stays null and stop
        // does nothing.
        if (fileName == null || !FileUtil.makeDir(FileUtil.getVideoDir())) return;
        try {
            out = new FileOutputStream(new File(FileUtil.getVideoDir(), fileName + ".flv"));
            // FLV header: signature, version 1, flags 0x05 for audio plus video, then the 9-byte
            // header length.
            out.write(new byte[]{'F', 'L', 'V', 1, 0x05, 0, 0, 0, 9});
            previousTagSize = 0;
            writeTag(18, metaData(), 0);
        } catch (IOException e) {
            e.printStackTrace();
            stop();
        }
    }

    public synchronized void stop() {
        if (out == null) return;
        try {
            writeInt(out, previousTagSize, 4);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        out = null;
    }

    /** One FLV tag (8 audio, 9 video, 18 script) after the size of the previous one. */
    private void writeTag(int type, byte[] data, int timestamp) throws IOException {
        writeInt(out, previousTagSize, 4);
        out.write(type);
        writeInt(out, data.length, 3);
        // The timestamp splits FLV-style: low 24 bits here, bits 24 to 31 in the extended byte
        // next.
        writeInt(out, timestamp & 0xFFFFFF, 3);
        out.write((timestamp >> 24) & 0xFF);
        writeInt(out, 0, 3);
        out.write(data);
        // 11 = type 1 + size 3 + timestamp 3 + extended 1 + stream id 3; a 100-byte body gives
        // 111.
        previousTagSize = 11 + data.length;
    }

    /** AMF0 "onMetaData" with an ECMA array of the stream settings. */
    private byte[] metaData() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.write(2);
        amfString(b, "onMetaData");
        b.write(8);
        // The ECMA array count, 8, matches the eight properties written below.
        writeInt(b, 8, 4);
        amfNumber(b, "width", width);
        amfNumber(b, "height", height);
        amfNumber(b, "framerate", fps);
        amfNumber(b, "videocodecid", 7);
        amfNumber(b, "audiosamplerate", sampleRate);
        amfNumber(b, "audiosamplesize", sampleSize);
        amfName(b, "stereo");
        b.write(1);
        b.write(stereo ? 1 : 0);
        amfNumber(b, "audiocodecid", 10);
        // An empty name and marker 9 close the ECMA array.
        b.write(new byte[]{0, 0, 9});
        return b.toByteArray();
    }

    private static void amfString(OutputStream o, String s) throws IOException {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeInt(o, bytes.length, 2);
        o.write(bytes);
    }

    private static void amfName(OutputStream o, String name) throws IOException {
        amfString(o, name);
    }

    private static void amfNumber(OutputStream o, String name, double value) throws IOException {
        amfName(o, name);
        o.write(0);
        writeInt(o, Double.doubleToLongBits(value), 8);
    }

    private static void writeInt(OutputStream o, long value, int bytes) throws IOException {
        for (int i = bytes - 1; i >= 0; i--) o.write((int) (value >> (8 * i)) & 0xFF);
    }
}
