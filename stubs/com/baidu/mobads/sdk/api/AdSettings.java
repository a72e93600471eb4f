// Stand-in for the Baidu ad SDK (an ad service, not had here).
package com.baidu.mobads.sdk.api;

public class AdSettings {
    public static String getSDKVersion() {
        // This stub returns a fixed string, whereas the Baidu SDK returns its version.
        return "stand-in";
    }
}
