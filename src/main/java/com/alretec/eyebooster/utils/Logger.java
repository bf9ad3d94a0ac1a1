/*
 * Gates debug output to Android's log by a static level. At NONE (0), debug's check 0 >= 1 fails
 * and nothing is written; DEBUG (1) or INTERNAL (2) would pass the check.
 */
package com.alretec.eyebooster.utils;

import android.util.Log;

public class Logger {

    public enum LogLevel {
        NONE(0), DEBUG(1), INTERNAL(2);

        private final int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getLevel() {
            return value;
        }

    }

    private static LogLevel level = LogLevel.NONE;

    public static void debug(String tag, String message){
        if (level.getLevel() >= LogLevel.DEBUG.getLevel()) {
            Log.d(tag, message);
        }
    }
}
