// Stand-in for the Kuaishou ad SDK (an ad service, not had here): the request of one ad position.
package com.kwad.sdk.api;

public class KsScene {
    final long posId;

    private KsScene(long posId) {
        this.posId = posId;
    }

    public static class Builder {
        private final long posId;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder needShowMiniWindow(boolean needShowMiniWindow) {
            return this;
        }

        public KsScene build() {
            return new KsScene(posId);
        }
    }
}
