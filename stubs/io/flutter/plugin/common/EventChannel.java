// Stand-in for Flutter's EventChannel: keeps the stream handler native code sets (no Dart side listens).
package io.flutter.plugin.common;

public final class EventChannel {
    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /**
     * Only stores the handler; unlike Flutter, no Dart listen ever reaches onListen.
     */
    public void setStreamHandler(StreamHandler handler) {
        if (handler == null) messenger.streamHandlers.remove(name);
        else messenger.streamHandlers.put(name, handler);
    }
}
