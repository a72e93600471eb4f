// Stand-in for the Kuaishou ad SDK (an ad service, not had here): init succeeds for a non-empty app id, and
// loads need a successful init.
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {
    static boolean started;
    private static final KsLoadManager loadManager = new KsLoadManager();

    public static boolean init(Context context, SdkConfig config) {
        started = config.appId != null && !config.appId.isEmpty();
        return started;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }
}
