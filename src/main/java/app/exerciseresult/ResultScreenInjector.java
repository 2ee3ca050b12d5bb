/*
 * The activity component implements this so that ResultScreen can be injected.
 */
package app.exerciseresult;

import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen;

public interface ResultScreenInjector {
    public void inject(ResultScreen  activity);
}
