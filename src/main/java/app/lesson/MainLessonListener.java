/*
 * Injects a MainLessonActivity once, the first time its context becomes available.
 */
package app.lesson;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity;

public class MainLessonListener implements OnContextAvailableListener {
    public final MainLessonBase activity;
    public MainLessonListener(MainLessonBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject, so repeat callbacks skip it. The casts need a component
        // implementing MainLessonInjector and an activity that is a MainLessonActivity.
        if (!activity.injected) {
            activity.injected = true;
            MainLessonInjector activityInjector = ((MainLessonInjector) activity.generatedComponent());
            activityInjector.inject((MainLessonActivity) activity);
        }
    }
}
