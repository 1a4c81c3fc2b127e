// Stand-in for Flutter's BinaryMessenger: here it only keeps the method-call handlers and stream handlers that
// native code registers per channel name (there is no Dart side to send messages).
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> methodHandlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
}
