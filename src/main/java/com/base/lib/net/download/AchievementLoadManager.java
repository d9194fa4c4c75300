/*
 * Downloads the achievement icon zip and unpacks it through a LoadAchievementCallBack. load()
 * requests the URL, and the callback saves and unzips the body on an io thread and then stops
 * listening for progress. The unzip result is delivered on the main thread. A failed request or
 * save goes to onError instead. Each request goes to the server setting when it is set.
 */
package com.base.lib.net.download;

import com.base.lib.base.BaseApi;
import com.base.lib.net.interceptor.ProgressInterceptor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Downloads and unpacks the achievement icon zip; the result (Boolean, unzip succeeded) goes to the
 * callback on the main thread.
 */
public class AchievementLoadManager {

    /**
     * Created on the first getInstance() call and kept from then on.
     */
    private static AchievementLoadManager instance;
    private final Retrofit retrofit;

    private AchievementLoadManager() {
        // Only the connect timeout is set. The server interceptor runs before ProgressInterceptor,
        // so ProgressInterceptor sees the rewritten request.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(BaseApi.getServerInterceptor())
                .addInterceptor(new ProgressInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://assets.example")
                .build();
    }

    public static AchievementLoadManager getInstance() {
        if (instance == null) {
            instance = new AchievementLoadManager();
        }
        return instance;
    }

    public void load(String url, final LoadAchievementCallBack callBack) {
        retrofit.create(ZipLoadManager.ApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody body) throws Exception {
                        // Runs on an io thread. The whole body is written to disk before unZip
                        // reads the file, and an IOException here skips onSuccess and reaches the
                        // error consumer.
                        callBack.saveFile(body);
                        boolean ok = callBack.unZip();
                        callBack.unsubscribe();
                        return ok;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) {
                        callBack.onSuccess(ok);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        callBack.unsubscribe();
                        callBack.onError(e);
                    }
                });
    }
}
