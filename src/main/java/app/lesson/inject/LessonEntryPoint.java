package app.lesson.inject;

import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment;

/**
 * LessonFragmentBase casts generatedComponent() to this, passing itself as LessonFragment.
 */
public interface LessonEntryPoint {
    void inject(LessonFragment activity);
}
