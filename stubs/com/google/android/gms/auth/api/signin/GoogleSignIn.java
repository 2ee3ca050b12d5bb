// Stand-in for Google Sign-In (play-services-auth is not served here and no Google account can be
// reached). No account is signed in until the account chooser's result carries one, and only a
// test can make that result (resultFor). GoogleSignInAccount, GoogleSignInOptions, the Task and
// ApiException are Play services' own (play-services-base and -tasks are served); the account is
// made with the creator the library itself uses (zab), as it has no public constructor.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashSet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** The status the chooser gives when it is closed without an account (sign-in cancelled). */
    public static final int SIGN_IN_CANCELLED = 12501;
    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /** The account chooser's result for the account picked in it. */
    public static Intent resultFor(String id, String email, String displayName, String photoUrl) {
        Intent data = new Intent();
        data.putExtra("id", id);
        data.putExtra("email", email);
        data.putExtra("displayName", displayName);
        data.putExtra("photoUrl", photoUrl);
        return data;
    }

    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String photo = data.getStringExtra("photoUrl");
        lastSignedIn = GoogleSignInAccount.zab(data.getStringExtra("id"), null, data.getStringExtra("email"),
                data.getStringExtra("displayName"), null, null, photo == null ? null : Uri.parse(photo),
                Long.MAX_VALUE / 1000, data.getStringExtra("id"), new HashSet<Scope>());
        return Tasks.forResult(lastSignedIn);
    }

    static synchronized void signOut() {
        lastSignedIn = null;
    }
}
