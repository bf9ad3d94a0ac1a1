package com.alretec.eyebooster.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <p><b>Preference helper</b></p>
 * <p>
 * This class has helper functions for setting
 * and getting shared preferences
 */
public class PreferenceHelper {


    /**
     * <p>Set preference integer value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @param value Integer data
     * @see SharedPreferences.Editor#putInt(String, int)
     */
    public static void setPreferenceInt(Context context, String pref_name, String key, int value) {
        // Blank or whitespace-only names and keys are refused as well as nulls, though the log
        // line mentions only the context.
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim())) {
            SharedPreferences.Editor edit_pref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).edit();
            edit_pref.putInt(key, value);
            // apply() writes in memory at once and to disk in the background, so a reader in the
            // same process sees the value immediately.
            edit_pref.apply();
        } else
            Logger.debug("1.0.0", "Failed to set preferences..App context NULL");
    }

    /**
     * <p>Set preference long value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @param value Long data
     * @see SharedPreferences.Editor#putLong(String, long)
     */
    public static void setPreferenceLong(Context context, String pref_name, String key, long value) {
        // Same checks as the int setter; a refused write is only logged, and the caller cannot
        // tell it failed.
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim())) {
            SharedPreferences.Editor edit_pref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).edit();
            edit_pref.putLong(key, value);
            edit_pref.apply();
        } else
            Logger.debug("1.0.0", "Failed to set preferences..App context NULL");
    }


    /**
     * <p>Set preference boolean value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @param value Boolean data
     * @see SharedPreferences.Editor#putBoolean(String, boolean)
     */
    public static void setPreferenceBoolean(Context context, String pref_name, String key, boolean value) {
        // Same checks as the int setter; a refused write is only logged.
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim())) {
            SharedPreferences.Editor edit_pref = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).edit();
            edit_pref.putBoolean(key, value);
            edit_pref.apply();
        } else
            Logger.debug("1.0.0", "Failed to set preferences..App context NULL");
    }

    /**
     * <p>Get preference integer value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @return Integer data
     * @see SharedPreferences#getInt(String, int)
     */
    public static int getPreferenceInt(Context context, String pref_name, String key) {
        // 0 is returned both for an absent key and for refused arguments, so callers cannot tell
        // these apart from a stored 0.
        int pref_item = 0;
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim()))
            pref_item = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).getInt(key, 0);
        else
            Logger.debug("1.0.0", "Failed to get preferences..App context NULL");
        return pref_item;
    }

    /**
     * <p>Get preference long value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @return Long data
     * @see SharedPreferences#getLong(String, long)
     */
    public static long getPreferenceLong(Context context, String pref_name, String key) {
        // 0 covers an absent key and refused arguments as well as a stored 0.
        long pref_item = 0;
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim()))
            pref_item = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).getLong(key, 0);
        else
            Logger.debug("1.0.0", "Failed to get preferences..App context NULL");
        return pref_item;
    }


    /**
     * <p>Get preference Boolean value</p>
     *
     * @param context Application context
     * @param pref_name Shared Preference name
     * @param key Key
     * @return Boolean data
     * @see SharedPreferences#getBoolean(String, boolean)
     */
    public static boolean getPreferenceBoolean(Context context, String pref_name, String key) {
        // false covers an absent key and refused arguments as well as a stored false.
        boolean pref_item = false;
        if (context != null && pref_name != null && key != null && !"".equals(pref_name.trim()) && !"".equals(key.trim()))
            pref_item = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE).getBoolean(key, false);
        else
            Logger.debug("1.0.0", "Failed to get preferences..App context NULL");
        return pref_item;
    }
}
