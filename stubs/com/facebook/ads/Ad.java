// Plain stand-in for the Facebook Audience Network's ad type: ad services are not rebuilt here;
// it only marks the stand-in ads handed to listeners.
package com.facebook.ads;

public interface Ad {
}
