// Stands in for the Facebook SDK's LoginManager (com.facebook.login.LoginManager): nobody can log in here, so a login
// attempt answers cancelled, unless a test has called supplyTestAccount; then that attempt makes the test's token
// and profile current and answers success.
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private AccessToken testToken;
    private Profile testProfile;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: the next login attempt succeeds with this token and profile (null token: back to cancelled). */
    public void supplyTestAccount(AccessToken token, Profile profile) {
        testToken = token;
        testProfile = profile;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    /** The login a LoginButton starts (this stand-in's own entry); the answer comes on the main thread. */
    public void logIn(final FacebookCallback<LoginResult> callback) {
        final AccessToken token = testToken;
        final Profile profile = testProfile;
        testToken = null;
        testProfile = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                    return;
                }
                AccessToken.setCurrentAccessToken(token);
                Profile.setCurrentProfile(profile);
                if (callback != null) {
                    callback.onSuccess(new LoginResult());
                }
            }
        });
    }
}
