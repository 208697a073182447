package com.didi.sdk.business.api.serving.record;

/**
 * The trip-recording part of the order serving, as RecordServiceProvider hands it out. Its
 * recording engine lives outside this app; nothing here calls into it.
 */
public interface RecordServing {
}
