/*
 * The activity component implements this so that MainLessonActivity can be injected.
 */
package app.lesson;

import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity;

public interface MainLessonInjector {
    public void inject(MainLessonActivity  activity);
}
