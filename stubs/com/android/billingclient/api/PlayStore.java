// Stand-in for Google Play Billing (the 3.x API the code calls is not served; no Play Store can be
// reached here): the store's side. It sells the app's two subscriptions and owns no purchase of this
// user; a purchase flow that a client launches stays open until a test's own call completes it
// (completePurchase) or cancels it. Nothing else makes a purchase.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PlayStore {
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();
    private static final List<JSONObject> OWNED = new ArrayList<>();
    private static BillingClient flowClient;
    private static SkuDetails flowSku;

    static {
        CATALOGUE.put("monthly_subscription", product("monthly_subscription", "USD 4.99", 4990000L, "P1M", "Premium, monthly"));
        CATALOGUE.put("weekly_subscription", product("weekly_subscription", "USD 1.99", 1990000L, "P1W", "Premium, weekly"));
    }

    private PlayStore() {
    }

    private static String product(String sku, String price, long micros, String period, String title) {
        try {
            return new JSONObject().put("productId", sku).put("type", BillingClient.SkuType.SUBS).put("price", price)
                    .put("price_amount_micros", micros).put("price_currency_code", "USD").put("subscriptionPeriod", period)
                    .put("title", title).put("description", title + ": no ads, video lessons and full statistics").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The store's catalogue entries for the skus (of the type, when one is given). */
    public static synchronized List<SkuDetails> details(List<String> skus, String type) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            String json = CATALOGUE.get(sku);
            if (json == null) continue;
            try {
                SkuDetails details = new SkuDetails(json);
                if (type == null || type.equals(details.getType())) found.add(details);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return found;
    }

    static synchronized void openFlow(BillingClient client, SkuDetails sku) {
        flowClient = client;
        flowSku = sku;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (JSONObject purchase : OWNED) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> owned() {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : OWNED) {
            try {
                purchases.add(new Purchase(json.toString(), ""));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    /** The store's record of the purchase made with the token, or null (what Google's servers know of it). */
    public static synchronized Purchase purchase(String purchaseToken) {
        for (Purchase purchase : owned()) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) return purchase;
        }
        return null;
    }

    /** A test's own call: the user pays in the open purchase flow. Returns the purchase. */
    public static synchronized Purchase completePurchase() {
        if (flowClient == null) throw new IllegalStateException("no purchase flow is open");
        try {
            JSONObject json = new JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("packageName", flowClient.packageName)
                    .put("productId", flowSku.getSku()).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", UUID.randomUUID().toString()).put("acknowledged", false).put("autoRenewing", true);
            OWNED.add(json);
            Purchase purchase = new Purchase(json.toString(), "");
            finishFlow(new BillingResult(BillingClient.BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            return purchase;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user closes the open purchase flow without paying. */
    public static synchronized void cancelPurchase() {
        if (flowClient != null) finishFlow(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "cancelled"), null);
    }

    private static void finishFlow(BillingResult result, List<Purchase> purchases) {
        PurchasesUpdatedListener listener = flowClient.listener;
        flowClient = null;
        flowSku = null;
        post(() -> listener.onPurchasesUpdated(result, purchases));
    }

    /** Forgets every purchase and open flow (a new store account). */
    public static synchronized void reset() {
        OWNED.clear();
        flowClient = null;
        flowSku = null;
    }
}
