// Stand-in for Play Billing: nothing is bought.
package com.android.billingclient.api;

import java.util.List;

public class BillingClient {
    public List<String> queryPurchases() {
        return List.of();
    }

    public void endConnection() {
    }
}
