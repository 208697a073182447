/*
 * Stand-in for the Hummer JS engine's entry point (Hummer SDK). No JS engine runs here: set-up
 * only keeps the application context and each namespace's config so callers can be seen to have
 * set the engine up.
 */
package com.didi.hummer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Hummer {

    private static Context appContext;

    private static final Map<String, HummerConfig> CONFIGS = new HashMap<>();

    public static synchronized void setUp(Context context, HummerConfig config) {
        appContext = context.getApplicationContext();
        CONFIGS.put(config.getNamespace(), config);
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    /** The config set up under this namespace, or null when none was. */
    public static synchronized HummerConfig getConfig(String namespace) {
        return CONFIGS.get(namespace);
    }
}
