/*
 * Makes a binding-based fragment injectable by Hilt. On the first attach, inject() wraps the host
 * context so that getContext() returns a fragment-aware wrapper. It then has the lazily created
 * fragment component, viewed as HomeFragmentEntryPoint, inject this fragment as HomeFragments. The
 * two onAttach overloads and the componentContext and injected fields make sure this happens once
 * per instance, and layout inflaters are likewise wrapped around the fragment.
 */
package app.fragment.home.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments;

import app.ui.settings.BindingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HomeFragmentBase extends BindingFragment<ViewDataBinding> implements GeneratedComponentManager<Object> {

    /**
     * Null before the first attach; being non-null is the signal that inject() has already run.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile is needed for the double-checked creation in generatedComponent().
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The outer check lets calls after the first skip the lock; the inner check means only one
        // thread creates the manager when several arrive while it is null.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Gives the wrapper made in inject(), or null before any attach.
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt supplies the default ViewModel factory for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this);
    }

    public final void inject() {
        if (componentContext == null) {
            // Uses the superclass getContext() because this class's override would still return
            // null here.
            Context parent = super.getContext();
            componentContext = new ViewComponentManager.FragmentContextWrapper(parent, this);
            if (!injected) {
                injected = true;
                // Fails with ClassCastException if the component does not implement
                // HomeFragmentEntryPoint.
                final HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) generatedComponent();
                // Also needs this object to be a HomeFragments; since injected was set just above,
                // a failure here is not retried.
                entryPoint.inject((HomeFragments) this);
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // inject() is idempotent after the first call, so it is harmless that both onAttach
        // overloads reach it.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater makes views inflated for this fragment carry a context that leads
        // back to it; a new wrapper is made per call.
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
        // After the first attach, componentContext is non-null and this call returns at once.
        inject();
    }

    public final androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        // Just getActivity(), which gives null while the fragment is not attached.
        return getActivity();
    }
}
