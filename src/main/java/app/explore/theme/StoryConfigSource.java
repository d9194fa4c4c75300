/*
 * Loads a theme story config for one content path, cache first. A cached JSON string keyed by the
 * MD5 of the path is parsed and emitted directly; otherwise the config is fetched with a blocking
 * Retrofit call, passed through AppUtils2.processStoryConfig, cached and emitted. Any exception
 * from the network or parsing reaches the subscriber as onError through Observable.create.
 */
package app.explore.theme;

import android.text.TextUtils;

import com.base.lib.api.ApiService;
import com.base.lib.api.bean.ThemeStoryBean;
import com.base.lib.net.download.ConfigClient;
import com.base.lib.utils.Md5Util;
import com.google.gson.Gson;

import app.analytics.cache.CacheHelper;
import app.util.AppUtils2;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

public class StoryConfigSource implements io.reactivex.ObservableOnSubscribe<ThemeStoryBean> {

    public final String path;

    public StoryConfigSource(String path) {
        this.path = path;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<ThemeStoryBean> emitter) throws Exception {
        // The key is the path's MD5 alone, so each path has a single cache entry, whatever the
        // language.
        final String cache = CacheHelper.getString(Md5Util.md5(path), "");
        if (!TextUtils.isEmpty(cache)) {
            final Gson gson = new Gson();
            emitter.onNext(gson.fromJson(cache, ThemeStoryBean.class));
            emitter.onComplete();
            return;
        }
        OkHttpClient client = ConfigClient.getInstance();
        final String country = AppUtils2.getLanguage();
        ApiService service = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .baseUrl("https://content.example")
                .build()
                .create(ApiService.class);
        final Response<ResponseBody> response = service.getStoriesConfig(TextUtils.equals(country, "en") ? path + "/config.json" : path + "/config.json." + country).execute();
        if (response.isSuccessful()) {
            final String json = response.body().string();
            final ThemeStoryBean themeStoryBean = new Gson().fromJson(json, ThemeStoryBean.class);
            AppUtils2.processStoryConfig(themeStoryBean);
            // Only the raw response text is cached, and only after it has parsed without throwing.
            CacheHelper.put(Md5Util.md5(path), json);
            emitter.onNext(themeStoryBean);
        } else if (response.code() == 404) {
            ApiService service1 = new Retrofit.Builder()
                    .client(client)
                    .addCallAdapterFactory(com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                    .baseUrl("https://content.example")
                    .build()
                    .create(ApiService.class);
            final Response<ResponseBody> response1 = service1.getStoriesConfig(path + "/config.json").execute();
            if (response1.isSuccessful()) {
                final String json = response1.body().string();
                final ThemeStoryBean themeStoryBean = new Gson().fromJson(json, ThemeStoryBean.class);
                AppUtils2.processStoryConfig(themeStoryBean);
                CacheHelper.put(Md5Util.md5(path), json);
                emitter.onNext(themeStoryBean);
            }
        }
        emitter.onComplete();

    }
}
