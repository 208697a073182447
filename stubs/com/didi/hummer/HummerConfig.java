/*
 * Stand-in for the Hummer SDK's engine config: a namespace and its tracker.
 */
package com.didi.hummer;

import com.didi.hummer.trace.HummerTracker;

public class HummerConfig {

    private final String namespace;

    private final HummerTracker trackerAdapter;

    private HummerConfig(Builder builder) {
        this.namespace = builder.namespace;
        this.trackerAdapter = builder.trackerAdapter;
    }

    public String getNamespace() {
        return namespace;
    }

    public HummerTracker getTrackerAdapter() {
        return trackerAdapter;
    }

    public static class Builder {

        private String namespace;

        private HummerTracker trackerAdapter;

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setTrackerAdapter(HummerTracker trackerAdapter) {
            this.trackerAdapter = trackerAdapter;
            return this;
        }

        public HummerConfig build() {
            return new HummerConfig(this);
        }
    }
}
