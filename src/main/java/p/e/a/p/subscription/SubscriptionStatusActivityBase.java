/*
 * Base activity that gives SubscriptionStatusActivity its Hilt dependencies. The constructor
 * registers a SubscriptionStatusListener, which injects once when a context becomes available,
 * guarded by the injected flag. The component comes from an ActivityComponentManager, created at
 * most once under componentLock.
 */
package p.e.a.p.subscription;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.auth.BaseBannerActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SubscriptionStatusActivityBase extends BaseBannerActivity implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    /**
     * volatile so that the unlocked first check sees a manager fully published by another thread.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    @Override
    public final Object generatedComponent() {
        // Lazily creates the component manager once, thread-safely
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }


    /**
     * Set by SubscriptionStatusListener before it injects; it stays false until then.
     */
    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public SubscriptionStatusActivityBase() {
        // Registered in the constructor, so the listener exists before the context is available.
        addOnContextAvailableListener(new SubscriptionStatusListener(this));
    }

}
