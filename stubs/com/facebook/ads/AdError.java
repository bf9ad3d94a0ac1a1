// Plain stand-in for the Facebook Audience Network's ad error: ad services are not rebuilt here,
// and the stand-in ads never report one; it holds a code and a message.
package com.facebook.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error code.
     */
    public int a() {
        return code;
    }

    /**
     * The error message.
     */
    public String b() {
        return message;
    }
}
