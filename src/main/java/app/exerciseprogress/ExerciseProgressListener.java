/*
 * Injects an ExerciseProgress activity exactly once, the first time its context becomes available.
 */
package app.exerciseprogress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress;

public class ExerciseProgressListener implements OnContextAvailableListener {
    public final ExerciseProgressBase activity;
    public ExerciseProgressListener(ExerciseProgressBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject, so later callbacks skip it. The casts fail unless the
        // component implements ExerciseProgressInjector and the activity is an ExerciseProgress.
        if (!activity.injected) {
            activity.injected = true;
            ExerciseProgressInjector activityInjector = ((ExerciseProgressInjector) activity.generatedComponent());
            activityInjector.inject((ExerciseProgress) activity);
        }
    }
}
