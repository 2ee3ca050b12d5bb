/*
 * Declares the one injection entry point that fills an App instance's dependencies.
 */
package app.di;

import com.ixnenix.specializedenglishgrammar.App;

public interface AppComponent {
     void inject(App app);
}
