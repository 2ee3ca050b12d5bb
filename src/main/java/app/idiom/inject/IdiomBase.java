/*
 * Gives an activity Hilt field injection. The constructor registers an IdiomInjectListener, which
 * injects the activity once its context becomes available, using the component that
 * generatedComponent() builds lazily and reuses.
 */
package app.idiom.inject;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.auth.BaseBannerActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class IdiomBase extends BaseBannerActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile supports the double-checked, one-time creation in generatedComponent().
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public IdiomBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available; it reads and sets the injected field.
        addOnContextAvailableListener(new IdiomInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel lookups go through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this);
    }

}
