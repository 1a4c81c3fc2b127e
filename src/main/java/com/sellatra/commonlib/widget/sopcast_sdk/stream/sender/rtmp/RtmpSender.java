/*
 * connect() starts a thread that opens a TCP socket, performs the handshake and sends connect and
 * publish commands built from the address. The thread then reads until the link ends. Each state
 * change goes to the listener on the main thread. stop() sets a flag and closes the socket, which
 * ends the thread's blocking calls and silences its remaining callbacks. The socket and stopped
 * fields are volatile because both threads use them.
 */
package com.sellatra.commonlib.widget.sopcast_sdk.stream.sender.rtmp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

/**
 * Stand-in for the live video link to the RTMP server (a server this build can't have): it opens
 * the TCP connection to the address, does the RTMP handshake, publishes the address's stream
 * (connect and publish commands) and reports the link's state to its listener (connecting,
 * connected, publish failed, disconnected). Media is not sent; the packer keeps the recording for
 * upload.
 */
public class RtmpSender {
    private static final int HANDSHAKE_SIZE = 1536;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String address;
    private OnSenderListener listener;
    private int width, height, sampleRate, sampleSize;
    private boolean stereo;
    private volatile Socket socket;
    private volatile boolean stopped;

    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    public void setVideoParams(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = isStereo;
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isConnected() {
        Socket s = socket;
        // Reads the field once, since close() on another thread may set it to null between the
        // checks.
        return s != null && s.isConnected() && !s.isClosed();
    }

    public void connect() {
        // Cleared first, so a connect after stop reports its results again.
        stopped = false;
        post(() -> listener.onConnecting());
        new Thread(this::run, "rtmp-sender").start();
    }

    public void stop() {
        stopped = true;
        close();
    }

    private void run() {
        try {
            Uri uri = Uri.parse(address);
            // Only rtmp addresses with a host are accepted; anything else fails at once and
            // reaches onPublishFail.
            if (!"rtmp".equalsIgnoreCase(uri.getScheme()) || uri.getHost() == null) throw new IllegalArgumentException(address);
            Socket s = new Socket();
            // Published before the stopped check, so a racing stop() either closes this socket or
            // is seen here. A closed socket makes connect throw into the catch, which stays silent
            // once stopped.
            socket = s;
            if (stopped) s.close();
            // Uses port 1935 when the address gives none, since getPort returns -1 then; the
            // connect times out after 5 s.
            s.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
            // The handshake and publish must get answers within 10 s; the timeout is then lifted
            // so the read loop can wait indefinitely.
            s.setSoTimeout(10000);
            handshake(s.getInputStream(), s.getOutputStream());
            publish(s.getOutputStream(), uri);
            s.setSoTimeout(0);
        } catch (Exception e) {
            e.printStackTrace();
            close();
            if (!stopped) post(() -> listener.onPublishFail());
            return;
        }
        if (!stopped) post(() -> listener.onConnected());
        try {
            InputStream in = socket.getInputStream();
            byte[] buffer = new byte[4096];
            // Blocks until the server closes the link (read returns -1) or the socket fails or is
            // closed by stop().
            while (in.read(buffer) >= 0) {
                // server messages are not needed by the stand-in
            }
        } catch (Exception ignored) {
        }
        close();
        // No callback follows stop(), so a deliberate stop isn't reported as a disconnect.
        if (!stopped) post(() -> listener.onDisConnected());
    }

    /** C0+C1, S0+S1+S2, C2 (echo of S1). */
    private static void handshake(InputStream in, OutputStream out) throws Exception {
        byte[] c1 = new byte[HANDSHAKE_SIZE];
        new Random().nextBytes(c1);
        int time = (int) (System.currentTimeMillis() / 1000);
        c1[0] = (byte) (time >>> 24);
        c1[1] = (byte) (time >>> 16);
        c1[2] = (byte) (time >>> 8);
        c1[3] = (byte) time;
        c1[4] = c1[5] = c1[6] = c1[7] = 0;
        out.write(3);
        out.write(c1);
        out.flush();
        DataInputStream din = new DataInputStream(in);
        // S0 must carry version 3, the same as the C0 byte sent above.
        int version = din.readUnsignedByte();
        if (version != 3) throw new IllegalStateException("RTMP version " + version);
        byte[] s1 = new byte[HANDSHAKE_SIZE];
        din.readFully(s1);
        out.write(s1);
        out.flush();
        // S2 is read only to take it off the stream before the commands are sent.
        din.readFully(new byte[HANDSHAKE_SIZE]);
    }

    /** The "connect" command for the address's app (its first path segment), then "publish" of its stream (the last). */
    private static void publish(OutputStream out, Uri uri) throws Exception {
        // For a path /live/abc the app is "live" and the stream "abc"; with one segment both are
        // that segment, and with none both are empty.
        String app = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        String stream = uri.getLastPathSegment() == null ? "" : uri.getLastPathSegment();
        ByteArrayOutputStream connect = new ByteArrayOutputStream();
        string(connect, "connect");
        number(connect, 1);
        connect.write(3); // object {app: ...}
        byte[] key = "app".getBytes(StandardCharsets.UTF_8);
        connect.write(new byte[]{0, (byte) key.length});
        connect.write(key);
        string(connect, app);
        // An empty key (two zero length bytes) followed by marker 9 ends the AMF0 object.
        connect.write(new byte[]{0, 0, 9});
        command(out, 0, connect.toByteArray());
        ByteArrayOutputStream publish = new ByteArrayOutputStream();
        string(publish, "publish");
        number(publish, 0);
        publish.write(5); // null
        string(publish, stream);
        string(publish, "live");
        command(out, 1, publish.toByteArray());
        out.flush();
    }

    /** An AMF0 command message in one chunk (chunk stream 3, full header). */
    private static void command(OutputStream out, int streamId, byte[] body) throws Exception {
        // The header is chunk stream 3 with format 0, a zero timestamp, a 3-byte big-endian body
        // length, message type 20 and the message stream id in little-endian order.
        out.write(new byte[]{3, 0, 0, 0, (byte) (body.length >> 16), (byte) (body.length >> 8), (byte) body.length, 20,
                (byte) streamId, 0, 0, 0});
        out.write(body);
    }

    private static void string(ByteArrayOutputStream out, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        // An AMF0 string is marker 2, then a 2-byte big-endian length, then the UTF-8 bytes.
        out.write(new byte[]{2, (byte) (bytes.length >> 8), (byte) bytes.length});
        out.write(bytes);
    }

    private static void number(ByteArrayOutputStream out, double value) {
        long bits = Double.doubleToLongBits(value);
        out.write(0);
        // An AMF0 number is marker 0, then the double's 8 IEEE 754 bytes, most significant first.
        for (int i = 7; i >= 0; i--) out.write((int) (bits >> (8 * i)));
    }

    private void close() {
        Socket s = socket;
        // Cleared before closing, so isConnected reports false at once and later calls find
        // nothing to close.
        socket = null;
        if (s != null) {
            try {
                s.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void post(Runnable r) {
        // Callbacks run on the main thread; without a listener nothing is posted.
        if (listener != null) main.post(r);
    }
}
