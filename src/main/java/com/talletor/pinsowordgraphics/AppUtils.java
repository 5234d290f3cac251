/*
 * Offers one static readiness check, which tests only that the given Context is non-null.
 */
package com.talletor.pinsowordgraphics;

import android.content.Context;

public class AppUtils {
    /**
     * True when the editor has a context to work in. The editor calls it once at start-up.
     */
    public static boolean isReady(Context context) {
        return context != null;
    }
}
