/*
 * Collects the app's fragment-level injector and entry-point interfaces with Hilt's fragment
 * view-model entry point, under the fragment component marker, so that one generated fragment
 * component serves all of them.
 */
package app.di;

import app.exerciselist.ExerciseFragmentInjector;
import app.favorite.idiom.FragmentEntryPoint;
import app.favorite.lesson.BaseFragmentEntryPoint;
import app.fragment.home.inject.HomeFragmentEntryPoint;
import app.lesson.inject.LessonEntryPoint;
import app.learn.core.ui.report.ReportInjector;
import p.e.a.p.fragment.FragmentInjector;

/**
 * Every member comes from this list, so a new fragment injector must be added here.
 */
public abstract class ViewModelComponentBase implements
        ExerciseFragmentInjector,
        FragmentEntryPoint,
        BaseFragmentEntryPoint,
        HomeFragmentEntryPoint,
        LessonEntryPoint,
        ReportInjector,
        FragmentInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.FragmentComponent {
}
