// Stand-in for the Flutter engine's logger (the engine is served by no registry here): writes to android.util.Log.
package io.flutter;

public final class Log {
    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
