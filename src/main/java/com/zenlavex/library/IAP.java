/*
 * Keeps one shared billing client and the purchase list it last returned; init must run before
 * refreshInventory, which each resume calls to query purchases again.
 */
package com.zenlavex.library;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;

import java.util.List;

public class IAP {
    public static BillingClient mBillingClient;
    public static List<String> inventory;

    public static void init(Activity activity) {
        mBillingClient = new BillingClient();
    }

    public static void refreshInventory() {
        inventory = mBillingClient.queryPurchases();
    }

    public static void onResume() {
        refreshInventory();
    }
}
