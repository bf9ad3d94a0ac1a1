/*
 * Wraps a private SharedPreferences file named "sharedPreferences" in typed setters and getters.
 * Every instance opens the same file, so a value set through one is visible through another.
 * Writes use apply, so they show at once in memory and reach disk asynchronously.
 */
package com.alretec.eyebooster.protector.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared Preference Helper Class
 */
public class SuperPrefs implements Constants {
    SharedPreferences sharedPreferences;

    public SuperPrefs(Context context) {
        sharedPreferences = context.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE);
    }

    public static SuperPrefs newInstance(Context context) {
        return new SuperPrefs(context);
    }

    //-----------------String---------------------------
    public void setString(String string, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(string, value);
        editor.apply();
    }

    public String getString(String string) {
        // Returns null when the key is missing.
        return sharedPreferences.getString(string, null);
    }


    //--------Integer------------------------------
    public void setInt(String string, int n) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(string, n);
        editor.apply();
    }

    public int getInt(String string, int default_val) {
        // A stored -1 cannot be told from a missing key: with -1 stored, getInt("k", 5) returns 5.
        return sharedPreferences.getInt(string, -1) != -1 ? sharedPreferences.getInt(string, -1) : default_val;
    }

    //--------Boolean------------------------------
    public void setBool(String string, Boolean bool) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(string, bool);
        editor.apply();
    }

    /**
     * A missing key counts as false, so the first toggle stores true.
     */
    public void setBoolNot(String string) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean stat = sharedPreferences.getBoolean(string, false);
        editor.putBoolean(string, !stat);
        editor.apply();
    }

    public Boolean getBool(String string) {
        // Returns false when the key is missing.
        return sharedPreferences.getBoolean(string, false);
    }

}
