/*
 * The activity component implements this so that SubscriptionStatusActivity can be injected.
 */
package p.e.a.p.subscription;

import com.ixnenix.specializedenglishgrammar.ui.subscription.SubscriptionStatusActivity;

public interface SubscriptionStatusInjector {
    public void inject(SubscriptionStatusActivity  activity);
}
