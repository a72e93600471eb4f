// Stand-in for the Flutter engine's platform view factory (the engine is served by no registry here); no codec.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
