/*
 * Stand-in for the script engine's native Apollo component module; no native behaviour is rebuilt here.
 */
package com.didi.hummerx.comp;

public class ApolloModule {

    public ApolloModule() {
    }
}
