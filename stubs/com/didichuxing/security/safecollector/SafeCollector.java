/*
 * Stand-in for the security collector SDK's app-info query: the package name of the
 * app a context belongs to.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public class SafeCollector {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
