/*
 * Stand-in for the Hummer SDK's tracker adapter: names the business that uses the engine.
 */
package com.didi.hummer.trace;

public class HummerTracker {

    private final String name;

    private final String version;

    public HummerTracker(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
