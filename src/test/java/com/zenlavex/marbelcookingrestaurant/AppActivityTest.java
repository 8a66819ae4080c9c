/*
 * Robolectric tests that drive a fully set-up AppActivity and check its use of the wrapper library
 * and stubs: window flags and banners, ad volume and focus across pause and resume, a non-root
 * second instance, the back-press house ad, billing refresh and push notifications.
 */
package com.zenlavex.marbelcookingrestaurant;

import static android.view.WindowManager.LayoutParams.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.ImageView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.messaging.RemoteMessage;
import com.zenlavex.library.*;

import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * setup() takes the activity through create, start and resume before each test.
     */
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final AppActivity activity = controller.get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    private ImageView banner(int imageID) {
        // Index 1 is the view added after the content view; its drawable must match imageID.
        var banner = (ImageView) content.getChildAt(1);
        assertEquals(imageID, shadowOf(banner.getDrawable()).getCreatedFromResId());
        return banner;
    }

    @Test
    public void start() {
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println(content.getChildAt(i));
        }
        var window = activity.getWindow().getAttributes();
        // Masking with both flags checks that each is set, ignoring any other flags.
        assertEquals(FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN, window.flags & (FLAG_KEEP_SCREEN_ON | FLAG_FULLSCREEN));
        assertEquals(LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER, window.layoutInDisplayCutoutMode);
        var banner = banner(R.drawable.banner50);
        // The banner must rest on the content frame's bottom edge.
        assertEquals(content.getHeight(), banner.getBottom());
        controller.pause();
        // Pausing must mute ads; delta 0 demands exact equality.
        assertEquals(0, MobileAds.appVolume, 0);
        // Focus moves to the banner, so the final check shows that resume returns it to child 0.
        banner.setFocusableInTouchMode(true);
        banner.requestFocus();
        controller.resume();
        assertEquals(1, MobileAds.appVolume, 0);
        assertTrue(content.getChildAt(0).isFocused());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletBannerOpensTheStore() {
        banner(R.drawable.banner90).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().matches("market://details\\?id=[\\w.]+"));
    }

    @Test
    public void secondInstanceThatIsNotTaskRoot() {
        // Built without setup, so the task-root flag is set before onCreate.
        var second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        assertEquals(1, ((ViewGroup) second.setup().get().findViewById(android.R.id.content)).getChildCount());
        second.pause().stop().destroy();
        // The second instance's teardown must leave the static on the first activity and the first
        // one's receiver registered.
        assertSame(activity, AppActivity.activity);
        assertEquals(1, shadowOf(activity.getApplication()).getRegisteredReceivers().size());
    }

    @Test
    public void backPressShowsTheOfflineAdWhenDue() {
        // Just after setup the house-ad interval has not passed.
        assertFalse(AdMobWrapper.onBackPressed());
        // Advances the main looper clock, which SystemClock.uptimeMillis follows, by three
        // minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        controller.pause();
        // Pause cleared the host, so show refuses although the ad is due.
        assertFalse(AdMobWrapper.onBackPressed());
        controller.resume();
        // This press must start OfflineAdsActivity and leave the activity running; show also
        // restarts the timer.
        activity.onBackPressed();
        assertEquals(OfflineAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        // With the timer just restarted, show returns false and this press must finish the
        // activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void purchaseUpdateRefreshesTheInventoryUntilDestroy() {
        // A one-element array lets the anonymous class record a call through an effectively final
        // local.
        boolean[] connected = {true};
        IAP.mBillingClient = new BillingClient() {
            public List<String> queryPurchases() {
                return List.of("remove_ads");
            }

            public void endConnection() {
                connected[0] = false;
            }
        };
        activity.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
        // Delivers the broadcast queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("remove_ads"), IAP.inventory);
        controller.pause().stop().destroy();
        assertFalse(connected[0]);
        assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
    }

    @Test
    public void pushMessageWithANotificationIsShown() {
        var service = Robolectric.setupService(AppActivity.FirebaseNotificationReceiver.class);
        // With title and body null the stub gives no notification, so nothing may be posted.
        service.onMessageReceived(new RemoteMessage(null, null, null));
        service.onMessageReceived(new RemoteMessage(Map.of("level", "3"), "Title", "Body"));
        var shown = shadowOf(service.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Title", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.mipmap.ic_launcher, shown.get(0).getSmallIcon().getResId());
        // Data entries must reach the tap intent as extras.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("3", tap.getStringExtra("level"));
    }
}
