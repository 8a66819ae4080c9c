package com.zenlavex.library;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class AdMobBannerWrapper {
    static ImageView banner;

    public static void init(Activity activity, int screenTypeID, String adUnitID, int imageID, String promotedPackage, int gravity, boolean testMode, boolean hidden) {
        banner = OfflineAdsActivity.houseAd(activity, imageID, promotedPackage);
        activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
    }
}
