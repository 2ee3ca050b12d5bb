package app.review.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity;

/**
 * Injects at most once per activity; the casts need generatedComponent() to return a
 * ReviewActivityEntryPoint and this to be a ReviewActivity.
 */
public class ReviewActivityInjectListener implements OnContextAvailableListener {
    public final ReviewActivityBase activity;

    //constructor
    public ReviewActivityInjectListener(ReviewActivityBase inActivity) {
        activity = inActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ReviewActivityEntryPoint) activity.generatedComponent()).inject((ReviewActivity) activity);
        }
    }
}
