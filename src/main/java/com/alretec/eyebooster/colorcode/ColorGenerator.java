/*
 * Builds a random translucent colour for one grid round: alpha from 50 to 249, and red, green and
 * blue each from 0 to 205, plus a shade with red raised by 4.
 */
package com.alretec.eyebooster.colorcode;

import android.graphics.Color;

import com.alretec.eyebooster.utils.AppUtils;

public class ColorGenerator {
    public static ColorPair createPair() {
        ColorPair colorPair = new ColorPair();
        int alpha = AppUtils.random.nextInt(200) + 50;
        int red = AppUtils.random.nextInt(206);
        int green = AppUtils.random.nextInt(206);
        int blue = AppUtils.random.nextInt(206);
        colorPair.setColor(Color.argb(alpha, red, green, blue));
        AppUtils.random.nextInt(3);
        // Red is at most 205, so adding 4 gives at most 209, still inside the 0–255 channel range.
        colorPair.setShade(Color.argb(alpha, red + 4, green, blue));
        return colorPair;
    }

     static class ColorPair {
        int color;
        int shade;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setShade(int shade) {
            this.shade = shade;
        }
    }
}
