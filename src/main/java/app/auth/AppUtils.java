/*
 * Static helpers with no shared state; each method takes the Context or view it needs. They log a
 * Firebase Analytics "view_item" event, adjust a "session" counter in the default shared
 * preferences, build an AlertDialog builder themed from the night-mode setting, read the last
 * Google sign-in account, and load a video thumbnail with Glide.
 */
package app.auth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixnenix.specializedenglishgrammar.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;

public class AppUtils {

    public static void logViewItem(Context context, String logEntryContent, String itemType) {

        // itemType goes under "content_type" and logEntryContent under "item_name", both in the
        // standard "view_item" event.
        Bundle bundle = new Bundle();
        FirebaseAnalytics analyticsInst = FirebaseAnalytics.getInstance(context);
        bundle.putString("content_type", itemType);

        bundle.putString("item_name", logEntryContent);
        analyticsInst.logEvent("view_item", bundle);
    }

    public static void reduceSessionCount(Context context) {

        // Mode 0 is MODE_PRIVATE, and the file is the app's default preferences file.
        SharedPreferences prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "androidx.preference.Pref\u2026haredPreferences(context)");
        int sess = prefs.getInt("session", 0);
        // A count above 11 drops by 7, so 15 becomes 8 and 12 becomes 5. A count of 11 or less is
        // written back unchanged, which also stores 0 when the key was absent.
        if (sess > 11) {
            prefs.edit().putInt("session", sess - 7).apply();
        } else
            prefs.edit().putInt("session", sess).apply();
    }

    /**
     * Returns AlertDialog.Builder with a dark theme when night mode is forced on, else a light one.
     *
     * @param context - context to return the builder
     * @return dialog builder
     */
    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        // Only a forced MODE_NIGHT_YES picks the dark style; follow-system and every other mode
        // fall to the light style.
        if (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES) return new AlertDialog.Builder(new ContextThemeWrapper(
                context, R.style.AlertDialogDark));
        else return new AlertDialog.Builder(new ContextThemeWrapper(
                    context, R.style.AlertDialogLight));
    }

    public static GoogleSignInAccount getSignedInAccount(Context context) {
        GoogleSignInAccount signedInAccount;

        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

        // Returns null when no Google account has signed in on this device.
        signedInAccount = GoogleSignIn.getLastSignedInAccount(context);
        return signedInAccount;
    }

    /**
     * The URL comes from the str_thumbnail_url format string filled with videoIdentifier. One
     * drawable is used both while loading and on failure.
     */
    public static void loadThumbnail(ImageView imgThumbnail, String videoIdentifier){

        FitCenter bitmapTransform = new FitCenter();
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.video_lesson_unavailable_thumbnail);
        options.placeholder(R.drawable.video_lesson_unavailable_thumbnail);

        // FitCenter is optional, so Glide skips it for resource types it cannot transform instead
        // of failing.
        options.optionalTransform(bitmapTransform);

        Glide.with((imgThumbnail).getContext())
                .load(imgThumbnail.getContext().getString(R.string.str_thumbnail_url, videoIdentifier))
                .apply(options).into(imgThumbnail);
    }
}
