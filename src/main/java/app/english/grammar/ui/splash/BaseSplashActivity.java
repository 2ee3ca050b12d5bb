/*
 * Injects the activity once, on the first context-available callback, by casting the Hilt
 * component to SplashInjector and itself to SplashScreen, so only a SplashScreen subclass works.
 * The component manager is created lazily with double-checked locking. findCachedView memoises
 * findViewById per id. Each callback builds a handler object and invokes it at once:
 * progressCallback and errorCallback differ only in the code passed to SplashResultHandler, and
 * showFetching forwards its flag unchanged.
 */
package app.english.grammar.ui.splash;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen;

import java.util.HashMap;

import app.learn.core.ui.splash.SplashInjector;
import app.splash.ads.FetchDataVisibilityCallback;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import kotlin.Unit;
import unnamed.SplashResultHandler;

/**
 * Hilt base of SplashScreen, as the other activity bases are; it also runs the splash outcomes
 * through SplashResultHandler and FetchDataVisibilityCallback.
 */
public abstract class BaseSplashActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Used only by generatedComponent() to serialise creation of the manager.
     */
    public final Object componentLock = new Object();
    /**
     * volatile so a thread that skips the lock in generatedComponent() still sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    /**
     * Set before injecting, so the listener injects only on the first context callback.
     */
    public boolean injected = false;
    /**
     * Keyed by view id; entries are never removed.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public BaseSplashActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((SplashInjector) generatedComponent()).inject((SplashScreen) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                // The second null test inside the lock stops two threads that both passed the
                // first test from each building a manager.
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this);
    }

    public View findCachedView(int id) {
        View view = viewCache.get(id);
        // A null from findViewById is stored too, but get returns null for it again, so an id
        // missing from the layout is searched on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /** The lessons are loaded: on to HomeActivity. */
    public void progressCallback() {
        // The code 0 is all that separates this outcome from errorCallback, which passes 1 to the
        // same handler with the same Unit argument.
        new SplashResultHandler(0, this).invoke(Unit.INSTANCE);
    }

    public void showFetching(boolean fetching) {
        // Casts this to SplashScreen, so it fails for any other subclass.
        new FetchDataVisibilityCallback((SplashScreen) this).invoke(fetching);
    }

    /** Loading failed: the connection message and the retry button. */
    public void errorCallback() {
        new SplashResultHandler(1, this).invoke(Unit.INSTANCE);
    }
}
