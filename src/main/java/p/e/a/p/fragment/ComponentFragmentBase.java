/*
 * Base fragment that gives VideoLessonFragment its Hilt dependencies. On attach, it wraps the host
 * context in a FragmentContextWrapper tied to this fragment. It then injects once, through the
 * fragment component cast to FragmentInjector. A FragmentComponentManager, created lazily under
 * componentLock, supplies that component. Both onAttach overloads call injectIfNeeded, which does
 * nothing once contextWrapper is set.
 */
package p.e.a.p.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class ComponentFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Null before the first attach, so getContext returns null until then.
     */
    public ContextWrapper contextWrapper;

    public final Object componentLock = new Object();

    /**
     * volatile so that the unlocked check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking keeps two threads that both see null from each creating a
        // manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    // Wraps the host context once and injects this fragment the first time
    public final void injectIfNeeded() {
        if (contextWrapper == null) {
            Context context = super.getContext();

            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            // The casts throw ClassCastException unless the component implements FragmentInjector
            // and this object is a VideoLessonFragment.
            if (!injected) {
                injected = true;
                ((FragmentInjector) generatedComponent()).inject((VideoLessonFragment) this);
            }
        }
    }

    /**
     * Kept apart from contextWrapper, so inject runs at most once per instance.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so that views inflated here get a context bound to this
        // fragment.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if an existing wrapper's activity differs from the new
        // activity; the first attach passes because contextWrapper is null.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
    }

    /**
     * Returns getActivity(), which is null while the fragment is detached.
     */
    public final androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
