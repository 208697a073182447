package com.didichuxing.security.safecollector;

import android.content.Context;

/**
 * Stand-in for the didichuxing security collector SDK's app-info query: the package name of the
 * app a context belongs to.
 */
public class hundredtwentythreewgsgwfo {

    public static String hundredtwentythreefpmzgy(Context context) {
        return context.getPackageName();
    }
}
