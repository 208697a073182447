/*
 * Puts the speech tag in front of every message and writes it to LogService. Debug and verbose
 * messages both go to info, and errors go to error.
 */
package com.didi.speechsynthesizer.publicutility;

import com.didi.sdk.business.api.LogService;

/**
 * The synthesizer's log, written through the app's one logger.
 */
public final class SpeechLogger {

    private static final String TAG = "Speech: ";

    private SpeechLogger() {
    }

    public static void logD(String msg) {
        LogService.getInstance().info(TAG + msg);
    }

    public static void logV(String msg) {
        LogService.getInstance().info(TAG + msg);
    }

    public static void logE(String msg) {
        LogService.getInstance().error(TAG + msg);
    }
}
