/*
 * The activity component implements this so that HomeActivity can be injected.
 */
package app.home;

import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity;

public interface HomeInjector {
    public void inject(HomeActivity  activity);
}
