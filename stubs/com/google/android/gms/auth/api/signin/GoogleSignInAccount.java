// Stands in for Google Sign-In's account (com.google.android.gms.auth.api.signin.GoogleSignInAccount). Only a test
// makes one (and hands it to GoogleSignIn.supplyTestAccount); there is no Google account here.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isExpired() {
        return false;
    }
}
