/*
 * Injects a ResultScreen activity once, the first time its context becomes available.
 */
package app.exerciseresult;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen;

public class ResultScreenListener implements OnContextAvailableListener {
    public final ResultScreenBase activity;
    public ResultScreenListener(ResultScreenBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set first, so repeat callbacks do nothing. The casts need a component
        // implementing ResultScreenInjector and an activity that is a ResultScreen.
        if (!activity.injected) {
            activity.injected = true;
            ResultScreenInjector activityInjector = ((ResultScreenInjector) activity.generatedComponent());
            activityInjector.inject((ResultScreen) activity);
        }
    }
}
