package com.didi.hummerx.comp;

/**
 * Stand-in for HummerX's native Apollo component module; no native behaviour is rebuilt here.
 */
public class ApolloModule {

    public ApolloModule() {
    }
}
