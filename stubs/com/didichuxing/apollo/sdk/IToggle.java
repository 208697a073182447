/*
 * Stand-in for the remote-toggle client: one toggle, on or off, with its experiment params.
 */
package com.didichuxing.apollo.sdk;

public class IToggle {
    private final boolean allowed;
    private final Experiment experiment;

    IToggle(boolean allowed, Experiment experiment) {
        this.allowed = allowed;
        this.experiment = experiment;
    }

    public boolean allow() {
        return allowed;
    }

    public Experiment getExperiment() {
        return experiment;
    }
}
