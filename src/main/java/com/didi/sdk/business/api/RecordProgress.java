/*
 * Namespace for the progress Listener, and the private constructor keeps it from being
 * instantiated.
 */
package com.didi.sdk.business.api;

/**
 * Progress of a RecordServiceProvider.RecordTask.
 */
public final class RecordProgress {

    private RecordProgress() {
    }

    /**
     * Held by a RecordTask for the recording engine, which lives outside this app, to report to.
     */
    public interface Listener {
    }
}
