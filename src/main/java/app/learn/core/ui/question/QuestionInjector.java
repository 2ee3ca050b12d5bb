/*
 * AdActivity casts its Hilt component to this to inject QuestionScreen.
 */
package app.learn.core.ui.question;

import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen;

public interface QuestionInjector {
    public void inject(QuestionScreen activity);
}
