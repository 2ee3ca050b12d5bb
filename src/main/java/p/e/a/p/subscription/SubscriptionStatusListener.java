/*
 * Injects a SubscriptionStatusActivity once, the first time its context becomes available.
 */
package p.e.a.p.subscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionStatusActivity;

public class SubscriptionStatusListener implements OnContextAvailableListener {
    public final SubscriptionStatusActivityBase activity;
    public SubscriptionStatusListener(SubscriptionStatusActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject, so later callbacks do nothing. The casts need a component
        // implementing SubscriptionStatusInjector and an activity that is a
        // SubscriptionStatusActivity.
        if (!activity.injected) {
            activity.injected = true;
            SubscriptionStatusInjector activityInjector = ((SubscriptionStatusInjector) activity.generatedComponent());
            activityInjector.inject((SubscriptionStatusActivity) activity);
        }
    }
}
