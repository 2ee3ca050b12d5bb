// Stand-in for Google Sign-In (play-services-auth is not served here and no Google account can be
// reached): the client whose sign-in intent opens the account chooser.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    /** The action of the account chooser. No activity answers it here: a test answers it with GoogleSignIn.resultFor. */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }

    public void signOut() {
        GoogleSignIn.signOut();
    }
}
