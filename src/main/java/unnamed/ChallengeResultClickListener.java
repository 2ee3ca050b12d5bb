/*
 * Dialog button handler whose action depends on kind: 0 has the CalviTorResult target load the
 * global rank, and 1 finishes it. Any other kind makes the click throw NullPointerException, since
 * throw null raises one.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorResult;

public final class ChallengeResultClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((CalviTorResult) target).loadGlobalRank();
                break;
            case 1:
                ((CalviTorResult) target).finish();
                break;
            default:
                throw null;
        }
    }

    public ChallengeResultClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
