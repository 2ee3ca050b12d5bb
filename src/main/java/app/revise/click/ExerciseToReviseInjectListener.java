/*
 * Performs the one injection of an ExerciseToReviseBase activity when its context becomes
 * available.
 */
package app.revise.click;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseActvity;

public class ExerciseToReviseInjectListener implements OnContextAvailableListener {
    public final ExerciseToReviseBase activity;

    //constructor
    public ExerciseToReviseInjectListener(ExerciseToReviseBase inActivity) {
        activity = inActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Repeat callbacks do nothing once the flag is set; the casts need an
        // ExerciseToReviseActvity and a component that is an ExerciseToReviseEntryPoint.
        if (!activity.injected) {
            activity.injected = true;
            ((ExerciseToReviseEntryPoint) activity.generatedComponent()).inject((ExerciseToReviseActvity) activity);
        }
    }
}
