// Stand-in for the Baidu ad SDK (an ad service, not had here): the stand-in's ads take no request extras.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public Builder addExtra(String key, String value) {
            // This stub ignores the key and value, whereas the Baidu SDK builder keeps them as
            // request extras.
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
