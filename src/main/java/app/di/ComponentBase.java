/*
 * Gathers the app's activity-level injector and entry-point interfaces into one abstract type,
 * together with Hilt's activity view-model and fragment-builder entry points, so that a generated
 * activity component implements them all.
 */
package app.di;

import app.lesson.MainLessonInjector;
import app.home.HomeInjector;
import app.exerciseprogress.ExerciseProgressInjector;
import app.exerciseresult.ResultScreenInjector;
import app.review.inject.ReviewActivityEntryPoint;
import app.revise.click.ExerciseToReviseEntryPoint;
import app.idiom.inject.IdiomEntryPoint;
import app.learn.core.ui.premium.PremiumInjector;
import app.learn.core.ui.question.QuestionInjector;
import app.learn.core.ui.splash.SplashInjector;
import p.e.a.p.subscription.SubscriptionStatusInjector;
import p.e.a.p.subtopic.SubtopicExerciseInjector;

/**
 * It has no body, so every member comes from the interfaces listed here. A new activity injector
 * must be added to this list.
 */
public abstract class ComponentBase implements
        MainLessonInjector,
        HomeInjector,
        ExerciseProgressInjector,
        ResultScreenInjector,
        ReviewActivityEntryPoint,
        ExerciseToReviseEntryPoint,
        IdiomEntryPoint,
        PremiumInjector,
        QuestionInjector,
        SplashInjector,
        SubscriptionStatusInjector,
        SubtopicExerciseInjector,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent,
        dagger.hilt.android.components.ActivityComponent {
}
