/*
 * Kotlin one-argument function that reacts to a splash-screen outcome chosen by kind. Kind 0 opens
 * HomeActivity and finishes the splash screen. Kind 1 leaves the splash open, shows a
 * check-connection message and reveals the retry button. Both kinds return Unit; any other kind
 * throws NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnenix.specializedenglishgrammar.R;
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity;
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SplashResultHandler extends Lambda<Unit> implements Function1<Unit, Unit> {
    public final int kind;
    public final Object activity;

    @Override public final Unit invoke(final Unit it) {
        switch (kind) {
            case 0:
                Activity act = (SplashScreen) activity;
                Objects.requireNonNull(act);
                act.startActivity(new Intent(act, HomeActivity.class));
                // Finishing after startActivity removes the splash from the back stack, so Back
                // from home does not return to it.
                act.finish();
                return Unit.INSTANCE;
            case 1:
                ((TextView) ((SplashScreen) activity).findCachedView(R.id.tv_ss_fetchdata)).setText(R.string.please_check_connection);
                // The retry button is only made visible here.
                Button button = (Button) ((SplashScreen) activity).findCachedView(R.id.ss_retry);
                button.setVisibility(View.VISIBLE);
                break;
            default:
                throw null;
        }
        return Unit.INSTANCE;
    }

    public SplashResultHandler(final int kind, final Object activity) {
        // super(1) gives the Kotlin Lambda an arity of one, matching Function1.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }
}
