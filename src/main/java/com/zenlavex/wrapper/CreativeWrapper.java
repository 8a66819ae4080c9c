/*
 * Posts local notifications whose tap opens a named activity. initWrapper must run first, since
 * its app name is both the channel ID and the channel name. Extras added beforehand collect on one
 * shared intent, which the next createNotification sends and then replaces with an empty one.
 */
package com.zenlavex.wrapper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class CreativeWrapper {
    private static String appName;
    private static Intent tap = new Intent();

    public static void initWrapper(Activity activity, String appName, String appID, String packageName, String developer, boolean testMode) {
        CreativeWrapper.appName = appName;
    }

    public static void addNotificationExtra(String key, String value) {
        tap.putExtra(key, value);
    }

    public static void createNotification(Context context, String className, String iconName, String title, String body) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose ID already exists does no harm, so this can run on every call.
        manager.createNotificationChannel(new NotificationChannel(appName, appName, NotificationManager.IMPORTANCE_DEFAULT));
        // ID 0 each time, so a new notification replaces the one shown; FLAG_UPDATE_CURRENT with
        // request code 0 swaps in the newest extras.
        manager.notify(0, new Notification.Builder(context, appName)
                .setSmallIcon(context.getResources().getIdentifier(iconName, "mipmap", context.getPackageName()))
                .setContentTitle(title)
                .setContentText(body)
                .setContentIntent(PendingIntent.getActivity(context, 0, tap.setClassName(context, className),
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
        tap = new Intent();
    }
}
