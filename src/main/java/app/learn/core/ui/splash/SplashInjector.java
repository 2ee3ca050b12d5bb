/*
 * Lets a component that implements it inject a SplashScreen's members.
 */
package app.learn.core.ui.splash;

import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen;

public interface SplashInjector {
    public void inject(SplashScreen activity);
}
