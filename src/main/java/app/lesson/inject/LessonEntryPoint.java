package app.lesson.inject;

import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment;

/**
 * LessonFragmentBase casts a() to this, passing itself as LessonFragment.
 */
public interface LessonEntryPoint {
    void inject(LessonFragment activity);
}
