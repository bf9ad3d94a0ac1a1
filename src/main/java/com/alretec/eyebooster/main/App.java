/*
 * Keeps the application context in a static field once the app starts, with multidex support from
 * the base class.
 */
package com.alretec.eyebooster.main;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public class App extends MultiDexApplication {
    public static Context appContext;
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
