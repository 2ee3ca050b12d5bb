// Stand-in for Google Play Billing (the 3.x API the code calls is not served; no Play Store can be
// reached here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
