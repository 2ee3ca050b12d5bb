/*
 * Builds the Dagger component lazily through ApplicationComponentManager, passing the application
 * itself as the context module. onCreate injects the App before the superclass's startup runs.
 */
package app.di;

import com.ixnenix.specializedenglishgrammar.App;

public abstract class BaseApplication extends androidx.multidex.MultiDexApplication implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentHolder = new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder()
                    .appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this))
                    .build();
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    /**
     * The casts require the component to implement AppComponent and this object to be an App, or a
     * ClassCastException is thrown.
     */
    @Override
    public void onCreate() {
        ((AppComponent) componentHolder.generatedComponent()).inject((App) this);

        super.onCreate();
    }
}
