// Stand-in for Flutter's StandardMessageCodec.
package io.flutter.plugin.common;

/**
 * Lacks Flutter's encodeMessage and decodeMessage.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
