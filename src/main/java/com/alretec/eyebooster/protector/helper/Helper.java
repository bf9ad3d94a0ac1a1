/*
 * Formats an int as two zero-padded digits and uses them as the alpha byte of black.
 */
package com.alretec.eyebooster.protector.helper;

import android.annotation.SuppressLint;
import android.graphics.Color;

/**
 * Helper class for simple methods and functions
 */
public class Helper {

    /**
     * For i = 50 the string is #50000000, which parses with alpha 0x50 (80); only 0 to 99 give
     * exactly two digits.
     */
    public static int getColorInt(int i) {
        return Color.parseColor("#" + doublePrecision(i) + "000000");
    }

    @SuppressLint("DefaultLocale")
    public static String doublePrecision(int i) {
        return String.format("%02d", i);
    }


}
