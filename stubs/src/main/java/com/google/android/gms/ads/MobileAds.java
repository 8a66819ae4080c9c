// Stand-in for Google Mobile Ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static float appVolume;

    /**
     * Empty here; the real SDK starts initializing.
     */
    public static void initialize(Context context) {
    }

    public static void setAppVolume(float volume) {
        appVolume = volume;
    }
}
