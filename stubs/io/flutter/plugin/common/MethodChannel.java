// Stand-in for the Flutter engine's method channel (the engine is served by no registry here), on BinaryMessenger.
package io.flutter.plugin.common;

import java.util.function.Consumer;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    /** Reaches the host-side handler of this channel; with none set, the call is dropped. */
    public void invokeMethod(String method, Object arguments) {
        Consumer<MethodCall> host = messenger.hostHandlers.get(name);
        if (host != null) {
            host.accept(new MethodCall(method, arguments));
        }
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /**
     * Flutter's Result also has error(code, message, details); this one offers only success and
     * notImplemented.
     */
    public interface Result {
        void success(Object result);

        void notImplemented();
    }
}
