/*
 * Injects a HomeActivity once, the first time its context becomes available.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity;

public class HomeListener implements OnContextAvailableListener {
    public final HomeBase activity;
    public HomeListener(HomeBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes later callbacks skip inject. The casts need a component
        // implementing HomeInjector and an activity that is a HomeActivity.
        if (!activity.injected) {
            activity.injected = true;
            HomeInjector activityInjector = ((HomeInjector) activity.generatedComponent());
            activityInjector.inject((HomeActivity) activity);
        }
    }
}
