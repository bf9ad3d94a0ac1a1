/*
 * Passes the context to AppUtils on the first call, and again on any later call while AppUtils
 * reports no app context.
 */
package com.alretec.eyebooster;

import android.content.Context;

import com.alretec.eyebooster.utils.AppUtils;

class AdInitializer {

    private static boolean initialized = false;

    public static synchronized void initialize(Context context) {
        if (!initialized || AppUtils.getAppContext() == null) {
            initialized = true;
            AppUtils.initialize(context);
        }
    }

}
