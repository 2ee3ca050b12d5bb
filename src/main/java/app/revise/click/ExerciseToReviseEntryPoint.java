package app.revise.click;

import com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise.ExerciseToReviseActvity;

/**
 * The base class casts generatedComponent() to this type before calling inject.
 */
public interface ExerciseToReviseEntryPoint {
    void inject(ExerciseToReviseActvity activity);
}
