/*
 * Shows an offline house ad, an image whose tap opens the promoted package's store page, either as
 * a banner view for other wrappers or as this full-screen activity. The other wrappers set the
 * shared host, image and package statics. show starts this activity from the host once initTimer's
 * interval has passed, then restarts the same interval.
 */
package com.zenlavex.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;

public class OfflineAdsActivity extends Activity {
    static Activity host;
    static int imageID;
    static String promotedPackage;
    private static int seconds;
    private static long dueAt;

    public static void initTimer(Activity activity, int seconds) {
        OfflineAdsActivity.seconds = seconds;
        // Uptime in milliseconds, so deep sleep doesn't count; 180 seconds, for example, puts
        // dueAt 180000 ms after now.
        dueAt = SystemClock.uptimeMillis() + seconds * 1000L;
    }

    static boolean show() {
        // dueAt is 0 before any initTimer call, so until then only a missing host blocks the ad.
        if (host == null || SystemClock.uptimeMillis() < dueAt) {
            return false;
        }
        host.startActivity(new Intent(host, OfflineAdsActivity.class));
        initTimer(host, seconds);
        return true;
    }

    static ImageView houseAd(Context context, int imageID, String promotedPackage) {
        ImageView view = new ImageView(context);
        view.setImageResource(imageID);
        view.setOnClickListener(v -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + promotedPackage))));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(houseAd(this, imageID, promotedPackage));
    }
}
