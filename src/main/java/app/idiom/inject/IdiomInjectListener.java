/*
 * Performs the single injection of an IdiomBase activity when its context becomes available.
 */
package app.idiom.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom;

public class IdiomInjectListener implements OnContextAvailableListener {
    public final IdiomBase activity;

    //constructor
    public IdiomInjectListener(IdiomBase inActivity) {
        activity = inActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag turns repeat callbacks into no-ops; the casts need the activity to be an Idiom
        // and its component to be an IdiomEntryPoint.
        if (!activity.injected) {
            activity.injected = true;
            ((IdiomEntryPoint) activity.generatedComponent()).inject((Idiom) activity);
        }
    }
}
