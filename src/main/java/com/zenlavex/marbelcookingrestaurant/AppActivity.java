/*
 * Hosts the Cocos2d-x game activity and ties ad, in-app purchase, Firebase and notification
 * services to its lifecycle. onCreate sets up these services only when this activity is the task
 * root, then stores it in the static activity field. Later lifecycle callbacks forward to
 * AdMobWrapper and IAP only while that field is non-null. onDestroy ends billing, unregisters the
 * purchase receiver and clears the field. The nested messaging service turns incoming Firebase
 * notifications into local ones through CreativeWrapper.
 */
package com.zenlavex.marbelcookingrestaurant;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenlavex.library.AdMobBannerWrapper;
import com.zenlavex.library.AdMobInterstitialAdsWrapper;
import com.zenlavex.library.AdMobWrapper;
import com.zenlavex.library.FirebaseWrapper;
import com.zenlavex.library.IAP;
import com.zenlavex.library.OfflineAdsActivity;
import com.zenlavex.wrapper.CreativeWrapper;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Set only by the task-root instance in onCreate and cleared in that instance's onDestroy.
     * Null means the services were never set up, so every lifecycle hook checks it before calling
     * a wrapper.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add keep screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // An instance launched on top of an existing task returns here before any service setup,
        // so the wrappers are not initialized twice. Such an instance leaves the static field
        // pointing at the earlier activity, and its hooks act on that one.
        if (!isTaskRoot()) {
            return;
        }

        // The cutout mode attribute exists only from API 28. NEVER keeps the window content out of
        // the cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(lp);
        }

        activity = this;

        // pick the banner image for the screen type
        int bannerImageID = getResources().getString(R.string.screen_type).equals("phone") ? R.drawable.banner50 : R.drawable.banner90;

        // Create offline ads generator
        OfflineAdsActivity.initTimer(AppActivity.this, 3 * 60);
        // Create admob wrapper
        AdMobWrapper.initWithAppID(this, "YOUR_ADMOB_APP_ID", true, "");
        // Create ad banner generator
        AdMobBannerWrapper.init(AppActivity.this, R.string.screen_type, "YOUR_BANNER_AD_UNIT_ID", bannerImageID, "com.zenlavex.marbelpetdaycare", Gravity.BOTTOM, true, false);
        // Create interstitial and reward ad generator.
        AdMobInterstitialAdsWrapper.init(AppActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", R.drawable.android_free_download595, "com.zenlavex.marbelpetdaycare", true);
        // Create In App Purchase generator
        IAP.init(AppActivity.this);
        // Create Firebase generator
        FirebaseWrapper.init(AppActivity.this);
        // Creative Wrapper
        CreativeWrapper.initWrapper(this, getResources().getString(R.string.app_name), "", getPackageName(), "Sample+Developer",true);

        // Refresh the inventory when purchases are updated
        IntentFilter purchaseUpdateIntentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        // Paired with unregisterReceiver in onDestroy, which runs only for the static activity.
        registerReceiver(broadcastReceiver, purchaseUpdateIntentFilter);
    }

    /**
     * Built with the instance, so it already exists when onCreate registers it. It is unregistered
     * only on the path in onDestroy.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            IAP.refreshInventory();
        }
    };

    public static class FirebaseNotificationReceiver extends FirebaseMessagingService {
        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            // Only messages carrying a notification payload produce anything; data-only messages
            // are ignored. Every data entry is handed to CreativeWrapper before createNotification
            // is called.
            if (remoteMessage.getNotification() != null) {
                // Set bundle data to extras
                Map<String, String> data = remoteMessage.getData();
                if (data != null) {
                    for (String key : data.keySet()) {
                        CreativeWrapper.addNotificationExtra(key, data.get(key));
                    }
                }

                // Create message
                CreativeWrapper.createNotification(FirebaseNotificationReceiver.this,
                        getPackageManager().getLaunchIntentForPackage(getPackageName()).getComponent().getClassName(),
                        "ic_launcher",
                        remoteMessage.getNotification().getTitle(),
                        remoteMessage.getNotification().getBody());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (AppActivity.activity != null) {
            AdMobWrapper.onStart(AppActivity.activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppActivity.activity != null) {
            // Ad audio follows the app's visibility: volume 1 here, and 0 in onPause and onStop.
            MobileAds.setAppVolume(1);
            AdMobWrapper.onResume(AppActivity.activity);

            // make sure the GL surface view has the focus
            // Gives input focus back to the GL view when something else holds it after a resume.
            if (activity.getCurrentFocus() != Cocos2dxGLSurfaceView.getInstance()) {
                Cocos2dxGLSurfaceView.getInstance().requestFocus();
            }

            // onResume already runs on the main thread, so runOnUiThread executes IAP.onResume
            // immediately rather than queuing it.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // on resume for IAP
                    IAP.onResume();
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, the reverse of onResume, which calls super first.
        if (AppActivity.activity != null) {
            MobileAds.setAppVolume(0);
            AdMobWrapper.onPause(AppActivity.activity);
        }

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (AppActivity.activity != null) {
            MobileAds.setAppVolume(0);
            AdMobWrapper.onStop(AppActivity.activity);
        }
    }

    @Override
    public void onDestroy() {
        // Only the instance that performed the setup tears it down. Destroying a non-root
        // duplicate therefore leaves the ad services, billing connection and static reference
        // intact.
        if (AppActivity.activity == this) {
            AdMobWrapper.onDestroy(AppActivity.activity);

            if (IAP.mBillingClient != null) {
                IAP.mBillingClient.endConnection();
            }

            // Unregister receiver
            unregisterReceiver(broadcastReceiver);
            activity = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (AppActivity.activity != null) {
            // A true result from AdMobWrapper.onBackPressed consumes the press. While the static
            // field is null, the press is not passed to super at all.
            if (!AdMobWrapper.onBackPressed()) {
                super.onBackPressed();
            }
        }
    }
}
