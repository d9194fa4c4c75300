package com.base.lib.api;

import com.base.lib.base.BaseApi;

/**
 * Holds the app's one ApiService, built on first use.
 */
public class Api {

    /** The game server's address; BaseApi's server setting replaces it when set. */
    public static final String BASE_URL = "https://api.paintapp.example/";

    /**
     * Volatile so a thread that sees the reference outside the lock also sees the fully built
     * service.
     */
    private static volatile ApiService apiService;

    private Api() {
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    // Retrofit needs a base URL ending in "/", as BASE_URL does.
                    apiService = new BaseApi().getRetrofit(BASE_URL).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    /**
     * The next getApiService call builds a new service.
     */
    public static void reset() {
        // Calls already made on the old service are unaffected.
        apiService = null;
    }
}
