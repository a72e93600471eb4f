// Stand-in for the Flutter engine's platform view registry (the engine is served by no registry here).
// Its host-side create plays the engine's part: it makes a view through the factory registered for the type.
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        // Re-registering replaces the factory; Flutter keeps the first and returns false.
        factories.put(viewType, factory);
    }

    public PlatformView create(String viewType, Context context, int viewId, Object args) {
        return factories.get(viewType).create(context, viewId, args);
    }
}
