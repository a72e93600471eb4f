// Stand-in for the Flutter engine's messenger (the engine is served by no registry here): an in-process
// message bus with no codec. Its host-side members (send, listen, setHostHandler) play the engine's part.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class BinaryMessenger {
    /** The reply to a call that the plug-in answered with notImplemented. */
    public static final Object NOT_IMPLEMENTED = new Object() {
        @Override
        public String toString() {
            return "not implemented";
        }
    };

    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    final Map<String, EventChannel.StreamHandler> streamHandlers = new HashMap<>();
    final Map<String, Consumer<MethodCall>> hostHandlers = new HashMap<>();

    /** Host side: sends a method call to the handler set on the channel and returns its reply. */
    public Object send(String channel, String method, Object arguments) {
        Object[] reply = new Object[1];
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                reply[0] = result;
            }

            @Override
            public void notImplemented() {
                reply[0] = NOT_IMPLEMENTED;
            }
        });
        // A reply given after onMethodCall returns, or never given, leaves null here; Flutter lets
        // a plug-in answer later on the platform thread.
        return reply[0];
    }

    /** Host side: listens on an event channel; each event the plug-in sends reaches the sink. */
    public void listen(String channel, EventChannel.EventSink sink) {
        streamHandlers.get(channel).onListen(null, sink);
    }

    /** Host side: handles the methods that the plug-in invokes on the channel. */
    public void setHostHandler(String channel, Consumer<MethodCall> handler) {
        hostHandlers.put(channel, handler);
    }
}
