/*
 * Saves the image and package into OfflineAdsActivity's shared statics, which its full-screen
 * house ad reads when created.
 */
package com.zenlavex.library;

import android.app.Activity;

public class AdMobInterstitialAdsWrapper {
    public static void init(Activity activity, String adUnitID, int imageID, String promotedPackage, boolean testMode) {
        OfflineAdsActivity.imageID = imageID;
        OfflineAdsActivity.promotedPackage = promotedPackage;
    }
}
