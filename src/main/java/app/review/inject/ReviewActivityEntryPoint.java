package app.review.inject;

import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity;

/**
 * The base class casts generatedComponent() to this type before calling inject.
 */
public interface ReviewActivityEntryPoint {
    void inject(ReviewActivity activity);
}
