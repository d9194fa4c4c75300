// Stands in for the Facebook SDK's access token (com.facebook.AccessToken): there is none unless a test sets one
// (setCurrentAccessToken, or LoginManager.supplyTestAccount for the next login).
package com.facebook;

public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * Always false; the SDK compares the token's expiry with now.
     */
    public boolean isExpired() {
        return false;
    }

    public static AccessToken getCurrentAccessToken() {
        return AccessTokenManager.getInstance().getCurrentAccessToken();
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessTokenManager.getInstance().setCurrentAccessToken(accessToken);
    }

    public static boolean isCurrentAccessTokenActive() {
        AccessToken current = getCurrentAccessToken();
        return current != null && !current.isExpired();
    }
}
