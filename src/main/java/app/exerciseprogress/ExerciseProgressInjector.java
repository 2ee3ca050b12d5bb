/*
 * The activity component implements this so that ExerciseProgress can be injected.
 */
package app.exerciseprogress;

import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress;

public interface ExerciseProgressInjector {
    public void inject(ExerciseProgress  activity);
}
