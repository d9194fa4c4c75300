// Stands in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): nobody is signed in, and a
// sign-in attempt answers cancelled (ApiException, status 12501 = SIGN_IN_CANCELLED) unless a test has called
// supplyTestAccount; then that attempt answers with the test's account, which becomes the signed-in one.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount signedIn;
    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    /** Test hook: the next sign-in attempt answers with this account (null: back to cancelled). */
    public static void supplyTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedIn;
    }

    /**
     * The intent is ignored; the real method reads the sign-in result from it.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        testAccount = null;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        signedIn = account;
        return Tasks.forResult(account);
    }
}
