/*
 * Starts Mobile Ads and forwards lifecycle events to OfflineAdsActivity: start and resume set the
 * host activity, while pause and stop clear it, so show launches nothing between a pause and the
 * next start. Back presses ask show, which returns true only once it has launched the ad.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

public class AdMobWrapper {
    public static void initWithAppID(Activity activity, String appID, boolean testMode, String testDeviceID) {
        MobileAds.initialize(activity);
    }

    public static void onStart(Activity activity) {
        OfflineAdsActivity.host = activity;
    }

    public static void onResume(Activity activity) {
        OfflineAdsActivity.host = activity;
    }

    public static void onPause(Activity activity) {
        OfflineAdsActivity.host = null;
    }

    public static void onStop(Activity activity) {
        OfflineAdsActivity.host = null;
    }

    public static void onDestroy(Activity activity) {
    }

    public static boolean onBackPressed() {
        return OfflineAdsActivity.show();
    }
}
