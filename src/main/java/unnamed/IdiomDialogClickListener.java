/*
 * Dialog button handler for an Idiom screen: kind 0 passes the target to the static
 * Idiom.loadIdioms, kind 1 finishes the target, and any other kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom;

public final class IdiomDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                Idiom.loadIdioms((Idiom) target);
                break;
            case 1:
                ((Idiom) target).finish();
                break;
            default:
                throw null;
        }
    }

    public IdiomDialogClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
}
