/*
 * Lazily builds one shared ApiService for a fixed base URL using double-checked locking, and reset
 * clears it so the next call builds a fresh one.
 */
package com.base.lib.api;

import com.base.lib.base.BaseApi;

public class TestApi {

    private static volatile ApiService apiService;

    /**
     * The constructor's only effect is storing the service in the static field; the TestApi
     * instance itself is thrown away.
     */
    private TestApi() {
        apiService = new BaseApi().getRetrofit("https://elastic.paintapp.example/").create(ApiService.class);
    }

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (TestApi.class) {
                if (apiService == null) {
                    new TestApi();
                }
            }
        }
        return apiService;
    }

    public static void reset() {
        apiService = null;
    }

}
