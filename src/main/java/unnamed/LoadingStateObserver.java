/*
 * Observer for Boolean state on QuestionScreen. Kind 0 shows the shimmer placeholder and starts
 * its animation while loading, and hides it and stops the animation otherwise. Kind 1 shows the
 * next button only when the value is true.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen;

public final class LoadingStateObserver<T> implements Observer<T> {
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(T value) {
        switch (kind) {
            case 0:
                // A null value fails when unboxed in the ternary below, with NullPointerException.
                Boolean isLoading = (Boolean) value;
                View parent = ((QuestionScreen) target).findCachedView(R.id.exercise_shimmer_inclusion);
                // GONE drops the shimmer block out of the layout while not loading.
                parent.setVisibility(isLoading ? View.VISIBLE : View.GONE);
                // The animation is started or stopped to match visibility, so the shimmer does not
                // keep animating while its block is gone.
                if (isLoading) {
                    ((ShimmerFrameLayout) ((QuestionScreen) target).findCachedView(R.id.exercise_shimmer_layout)).startShimmer();
                } else {
                    ((ShimmerFrameLayout) ((QuestionScreen) target).findCachedView(R.id.exercise_shimmer_layout)).stopShimmer();
                }
                break;
            case 1:
                // For example, true makes cv_next VISIBLE and false makes it GONE.
                Boolean canProceed = (Boolean) value;
                View nextView = ((QuestionScreen) target).findCachedView(R.id.cv_next);
                nextView.setVisibility(canProceed ? View.VISIBLE : View.GONE);
                break;
            default:
                throw null;
        }
    }

    public LoadingStateObserver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
