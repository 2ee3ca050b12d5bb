// Stand-in for Google Play Billing (the 3.x API the code calls is not served; no Play Store can be
// reached here): the client the app talks to; it answers from PlayStore.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class BillingClient {
    public interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface SkuType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    final String packageName;
    final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.packageName = context.getPackageName();
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * This stub connects at once and always reports OK. The library binds to the Play billing
     * service asynchronously and can report a failed setup or call onBillingServiceDisconnected,
     * which this stub never calls.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        PlayStore.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    private BillingResult notReady() {
        return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            PlayStore.post(() -> listener.onSkuDetailsResponse(notReady(), null));
            return;
        }
        List<SkuDetails> details = PlayStore.details(params.getSkusList(), params.getSkuType());
        PlayStore.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details));
    }

    /** Opens the store's purchase flow for the product; the purchase arrives at this client's listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return notReady();
        PlayStore.openFlow(this, params.getSkuDetails());
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int code = !ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : PlayStore.acknowledge(params.getPurchaseToken()) ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE;
        PlayStore.post(() -> listener.onAcknowledgePurchaseResponse(new BillingResult(code, "")));
    }

    /** The purchases of this store account (the 3.x synchronous query). */
    public List<Purchase> queryPurchases(String skuType) {
        // The library's queryPurchases returns a Purchase.PurchasesResult for the given type. This
        // stub returns a plain list of every owned purchase and ignores both skuType and the
        // connection state.
        return PlayStore.owned();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            pendingPurchases = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            return new BillingClient(context, listener);
        }
    }
}
