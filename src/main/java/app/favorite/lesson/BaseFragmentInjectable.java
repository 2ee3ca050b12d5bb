package app.favorite.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import q.a.a.c.c.e;
import q.a.a.c.c.f;
import q.a.b.b;

public abstract class BaseFragmentInjectable extends Fragment implements b {

    public ContextWrapper componentContext;
    public volatile e componentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object a() {
        // Double-checked locking; volatile publishes the manager to threads that skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new e(this);
                }
            }
        }
        return componentManager.a();
    }

    public final void inject() {

        // Both onAttach overloads call this method. The null check means only the first call
        // builds the wrapper and injects, so later calls do nothing.
        if (componentContext == null) {
            // Calls super because getContext() is overridden to return componentContext, which is
            // still null here.
            Context parentContext = super.getContext();
            componentContext = new f(parentContext, this);

            if (!injected) {
                injected = true;
                ((BaseFragmentEntryPoint) a()).inject((FavoriteLessonFragment) this);

            }
        }
    }

    @Override
    public Context getContext() {
        // Null until the first attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return p.f.a.a.b.h.b.I(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);

        // Inflation goes through a new f around the default inflater and this fragment.
        return LayoutInflater.from(new f(cloneInContext, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, or when e.c(componentContext) is this same activity. The message
        // says these fragments must not be retained.
        p.f.a.a.b.h.b.p(
                componentContext == null
                        || e.c(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        inject();
    }
}
