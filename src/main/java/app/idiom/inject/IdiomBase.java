package app.idiom.inject;

import androidx.lifecycle.ViewModelProvider;

import app.auth.BaseBannerActivity;

import q.a.a.c.c.a;
import q.a.b.b;

public abstract class IdiomBase extends BaseBannerActivity implements b {

    public volatile a componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public IdiomBase() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new IdiomInjectListener(this));
    }

    @Override
    public final Object a() {
        // Double-checked locking: volatile lets threads skipping the lock see a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new a(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p.f.a.a.b.h.b.C(this);
    }

}
