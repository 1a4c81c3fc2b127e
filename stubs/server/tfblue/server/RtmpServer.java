package tfblue.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for the live video server that patrols and calls push their streams to (the rtmp host):
 * it accepts RTMP connections on its own port, answers the handshake, reads the commands and tells
 * its listener when a stream is published (the stream name of the "publish" command) and when that
 * stream's connection ends. The media itself is not kept.
 */
public class RtmpServer {

    /** Told of a stream going live (true) and ending (false). */
    public interface Listener {
        void stream(String name, boolean live);
    }

    private static final int HANDSHAKE_SIZE = 1536;
    private final ServerSocket socket;
    private volatile Listener listener = (name, live) -> { };

    public RtmpServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start() {
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> serve(client), "rtmp-stream").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rtmp-server");
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    /** Handshake (C0 C1, S0 S1 S2, C2), then commands in one-chunk messages with full headers. */
    private void serve(Socket client) {
        String stream = null;
        try (Socket s = client) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] c1 = new byte[1 + HANDSHAKE_SIZE];
            in.readFully(c1);
            out.write(3);
            out.write(new byte[HANDSHAKE_SIZE]);
            out.write(c1, 1, HANDSHAKE_SIZE);
            out.flush();
            in.readFully(new byte[HANDSHAKE_SIZE]);
            while (true) {
                int fmt = in.readUnsignedByte() >> 6;
                byte[] header = new byte[fmt == 0 ? 11 : fmt == 1 ? 7 : fmt == 2 ? 3 : 0];
                in.readFully(header);
                if (fmt > 1) {
                    continue;
                }
                byte[] body = new byte[(header[3] & 0xff) << 16 | (header[4] & 0xff) << 8 | header[5] & 0xff];
                in.readFully(body);
                int[] at = {0};
                if (header[6] == 20 && "publish".equals(amf(body, at))) {
                    amf(body, at); // transaction id
                    amf(body, at); // null
                    stream = amf(body, at);
                    listener.stream(stream, true);
                }
            }
        } catch (IOException ignored) {
            // the connection ended
        }
        if (stream != null) {
            listener.stream(stream, false);
        }
    }

    /** Reads one AMF0 value at at[0] (string, number or null); returns the string, or null. */
    private static String amf(byte[] body, int[] at) {
        int type = body[at[0]++];
        if (type == 2) {
            int length = (body[at[0]] & 0xff) << 8 | body[at[0] + 1] & 0xff;
            String text = new String(body, at[0] + 2, length, StandardCharsets.UTF_8);
            at[0] += 2 + length;
            return text;
        }
        at[0] += type == 0 ? 8 : 0;
        return null;
    }
}
