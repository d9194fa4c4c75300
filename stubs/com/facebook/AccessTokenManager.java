// Stands in for the Facebook SDK's AccessTokenManager (com.facebook.AccessTokenManager): holds the current access
// token in memory (none until a test or the stand-in login sets one); AccessToken's static methods use it.
package com.facebook;

public final class AccessTokenManager {
    private static final AccessTokenManager INSTANCE = new AccessTokenManager();

    private AccessToken currentAccessToken;

    public static AccessTokenManager getInstance() {
        return INSTANCE;
    }

    public AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Not saved or broadcast, unlike the SDK, which caches it.
     */
    public void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
