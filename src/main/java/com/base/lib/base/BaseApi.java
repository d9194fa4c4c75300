package com.base.lib.base;

import android.text.TextUtils;

import com.base.lib.net.interceptor.HeaderInterceptor;
import com.base.lib.net.token.AuthenticatorManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of the app: Gson, the RxJava2 call adapter, the common headers and
 * the 401 authenticator.
 */
public class BaseApi {

    /**
     * The one server setting of the app: the Java system property {@code app.server.url}, e.g.
     * {@code http://127.0.0.1:8080}. When it is set, every client of the app (ApiService, TestApi,
     * the config, story, zip, video and achievement downloads) sends its requests to that server:
     * the scheme, host and port of each URL, absolute ones included, are replaced by the setting's.
     * When it is unset the code's own hosts are used. It is read per request, here only.
     */
    public static final String SERVER_URL_PROPERTY = "app.server.url";

    private static X509TrustManager trustManager;

    /**
     * The server setting as an HttpUrl, or null when unset.
     */
    public static HttpUrl getServerUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
    }

    /**
     * Interceptor that sends a request to the server setting, when it is set.
     */
    public static Interceptor getServerInterceptor() {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request request = chain.request();
                HttpUrl server = getServerUrl();
                if (server != null) {
                    HttpUrl url = request.url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    request = request.newBuilder().url(url).build();
                }
                return chain.proceed(request);
            }
        };
    }

    public Retrofit getRetrofit(String baseUrl) {
        // The server interceptor comes first, so HeaderInterceptor and the network see the
        // rewritten URL; each timeout is 20 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(getServerInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .authenticator(new AuthenticatorManager())
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        // Before BaseApplication.onCreate the context is null and the client runs with no cache.
        if (BaseApplication.getContext() != null) {
            // Responses are cached under cacheDir/http, up to 10 * 1024 * 1024 = 10,485,760 bytes.
            builder.cache(new Cache(new File(BaseApplication.getContext().getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The platform's default trust manager; server certificates are checked as usual.
     */
    public static synchronized X509TrustManager getTrustManager() {
        if (trustManager == null) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default certificate store.
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return trustManager;
    }

    /**
     * Every call builds a new TLS context around the shared trust manager; setup failures surface
     * as IllegalStateException.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{getTrustManager()}, null);
            return context.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
