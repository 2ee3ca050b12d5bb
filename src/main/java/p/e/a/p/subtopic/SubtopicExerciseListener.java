/*
 * Injects a SubtopicExercise activity once, the first time its context becomes available.
 */
package p.e.a.p.subtopic;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise;

public class SubtopicExerciseListener implements OnContextAvailableListener {
    public final SubtopicExerciseBase activity;
    public SubtopicExerciseListener(SubtopicExerciseBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes repeat callbacks skip inject. The casts need a component
        // implementing SubtopicExerciseInjector and an activity that is a SubtopicExercise.
        if (!activity.injected) {
            activity.injected = true;
            SubtopicExerciseInjector activityInjector = ((SubtopicExerciseInjector) activity.generatedComponent());
            activityInjector.inject((SubtopicExercise) activity);
        }
    }
}
