/*
 * Dialog button handler for QuestionScreen: kind 0 asks the screen's view model to retry, kind 1
 * finishes the screen, and any other kind throws NullPointerException when clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen;

public final class QuestionScreenClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                ((QuestionScreen) target).getViewModel().retry();
                break;
            case 1:
                ((QuestionScreen) target).finish();
                break;
            default:
                throw null;
        }
    }

    public QuestionScreenClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
