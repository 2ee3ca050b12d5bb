/*
 * Sends a click on an exercise history row to the listener of the row holder's enclosing
 * ExerciseProgressAdapter, together with the row's ExerciseData. The listener is read from the
 * adapter on every click, so it is whatever the adapter holds at click time.
 */
package unnamed;

import android.view.View;

import app.ui.adapter.ExerciseProgressAdapter;

import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData;

/**
 * One handler per history row button, all given the row's ExerciseData. Kind 0 is retry, 1 is
 * review and 2 is lesson.
 */
public final class ExerciseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object exercise;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // holder and exercise are typed Object and cast here. A holder that is not an
                // ExerciseHistoryHolder, or data that is not ExerciseData, fails with
                // ClassCastException.
                ExerciseProgressAdapter.ExerciseHistoryListener listener = ((ExerciseProgressAdapter.ExerciseHistoryHolder) holder).outer.listener;
                listener.onRetryClick((ExerciseData) exercise);
                break;
            case 1:
                listener = ((ExerciseProgressAdapter.ExerciseHistoryHolder) holder).outer.listener;
                listener.onReviewClick((ExerciseData) exercise);
                break;
            case 2:
                listener = ((ExerciseProgressAdapter.ExerciseHistoryHolder) holder).outer.listener;
                listener.onLessonClick((ExerciseData) exercise);
                break;
            default:
                // An unknown kind throws NullPointerException through throw null.
                throw null;
        }
    }

    public ExerciseClickListener(final int kind, final Object holder, final Object exercise) {
        this.kind = kind;
        this.holder = holder;
        this.exercise = exercise;
    }
}
