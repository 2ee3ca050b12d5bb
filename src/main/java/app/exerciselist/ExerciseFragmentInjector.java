/*
 * Implemented by the fragment component so the base class can inject an ExerciseFragment.
 */
package app.exerciselist;

import com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseFragment;

public interface ExerciseFragmentInjector {
    public void inject(ExerciseFragment  activity);
}
