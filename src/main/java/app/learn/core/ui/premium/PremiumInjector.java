/*
 * Lets a component that implements it inject a PremiumProductActivity's members.
 */
package app.learn.core.ui.premium;

import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity;

public interface PremiumInjector {
    public void inject(PremiumProductActivity activity);
}
