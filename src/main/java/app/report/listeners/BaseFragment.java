/*
 * Gives ReportFragment its Hilt component and injects the fragment once, when it first attaches.
 * Both onAttach overloads call inject, which wraps the host context in a fragment context wrapper,
 * stores it as componentContext, and asks the lazily built FragmentComponentManager, cast to
 * ReportInjector, to inject the fragment. After that, getContext returns the wrapped context. The
 * layout inflater is also rebuilt over a wrapper, so views and lookups made through either one
 * reach the fragment's component.
 */
package app.report.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment;
import androidx.fragment.app.FragmentActivity;
import app.learn.core.ui.report.ReportInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ReportFragment, as the other fragment bases are.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * This stays null until the first inject. While it is null, inject does its work and
     * getContext returns null.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // The null check is made twice, the second time under componentLock, so only one manager
        // is ever built. Because the field is volatile, the first check, made without the lock,
        // sees a manager only once it is fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        // This runs only while componentContext is null, so when the second onAttach overload
        // calls inject during the same attach, nothing happens. The injected flag also limits the
        // member injection to once per instance.
        if (componentContext == null) {
            // super.getContext() gives the host's context. This class's own getContext would
            // return the wrapper, which is still null here.
            Context parentContext = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
            if (!injected) {
                injected = true;
                ((ReportInjector) generatedComponent()).inject((ReportFragment) this);
            }
        }
    }

    @Override
    public Context getContext() {
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets the views inflated for this fragment reach its
        // component.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(cloneInContext, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds on first attach, or when FragmentComponentManager.findActivity(componentContext) is this same activity. The message
        // says these fragments must not be retained.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        inject();
    }

    public final FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
