/*
 * Lazily builds one OkHttp client with the server interceptor and 20-second connect and read
 * timeouts, shared by every caller.
 */
package com.base.lib.net.download;

import com.base.lib.base.BaseApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Shared OkHttp client for the config and story downloads.
 */
public class ConfigClient {

    private static volatile OkHttpClient client;

    private ConfigClient() {
    }

    public static OkHttpClient getInstance() {
        // Double-checked locking: volatile makes the built client visible to other threads, and
        // the second check inside the lock keeps two first callers from building two clients.
        if (client == null) {
            synchronized (ConfigClient.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(BaseApi.getServerInterceptor())
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return client;
    }
}
