/*
 * The activity component implements this so that SubtopicExercise can be injected.
 */
package p.e.a.p.subtopic;

import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise;

public interface SubtopicExerciseInjector {
    public void inject(SubtopicExercise  activity);
}
