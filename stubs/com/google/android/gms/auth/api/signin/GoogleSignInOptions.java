// Stands in for Google Sign-In's options (com.google.android.gms.auth.api.signin.GoogleSignInOptions); Google
// Sign-In (play-services-auth) is not served here.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    /**
     * Every flag is false here, whereas the SDK's DEFAULT_SIGN_IN already requests the user's ID
     * and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false, false, false);

    final String idTokenClientId;
    final boolean email;
    final boolean profile;
    final boolean id;

    GoogleSignInOptions(String idTokenClientId, boolean email, boolean profile, boolean id) {
        this.idTokenClientId = idTokenClientId;
        this.email = email;
        this.profile = profile;
        this.id = id;
    }

    public static final class Builder {
        private String idTokenClientId;
        private boolean email;
        private boolean profile;
        private boolean id;

        public Builder(GoogleSignInOptions options) {
            idTokenClientId = options.idTokenClientId;
            email = options.email;
            profile = options.profile;
            id = options.id;
        }

        public Builder requestIdToken(String serverClientId) {
            idTokenClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(idTokenClientId, email, profile, id);
        }
    }
}
