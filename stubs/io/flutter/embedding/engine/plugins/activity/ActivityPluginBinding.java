// Stand-in for the Flutter engine's activity binding (the engine is served by no registry here).
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/**
 * Only getActivity here; Flutter's binding also adds result and permission listeners.
 */
public interface ActivityPluginBinding {
    Activity getActivity();
}
