/*
 * Adds a house-ad image, built by OfflineAdsActivity.houseAd, over the activity's content at its
 * natural size, placed by the given gravity.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdMobBannerWrapper {
    public static void init(Activity activity, int screenTypeID, String adUnitID, int imageID, String promotedPackage, int gravity, boolean testMode, boolean hidden) {
        activity.addContentView(OfflineAdsActivity.houseAd(activity, imageID, promotedPackage), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }
}
