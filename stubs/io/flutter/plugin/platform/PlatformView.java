// Stand-in for the Flutter engine's platform view (the engine is served by no registry here).
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
