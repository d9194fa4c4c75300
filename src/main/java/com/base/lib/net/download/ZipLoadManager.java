/*
 * Holds a single lazily created Retrofit client for fetching picture archives and runs each
 * download as an RxJava chain. load streams the URL on an I/O thread, hands the body to the
 * ProgressCallBack to save and unzip, and delivers the Boolean unzip result on the main thread to
 * a DownLoadSubscriber wrapping that callback. Only the latest subscriber is kept, so destory can
 * dispose that one.
 */
package com.base.lib.net.download;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.trello.rxlifecycle3.LifecycleTransformer;

import com.base.lib.base.BaseApi;
import com.base.lib.net.interceptor.ProgressInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ZipLoadManager {
    /**
     * Assigned in buildNetWork, which only the private constructor calls, so it is set when the
     * instance is first created.
     */
    private static Retrofit retrofit;

    private DownLoadSubscriber<Boolean> booleanDownLoadSubscriber;
    private static ZipLoadManager instance;


    private ZipLoadManager() {
        buildNetWork();
    }

    private void buildNetWork() {
        // The pool keeps up to 10 idle connections alive for 5 minutes; only the connect timeout
        // is raised to 20 seconds, while read and write timeouts keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(BaseApi.getServerInterceptor()).addInterceptor(new ProgressInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(BaseApi.getSSLSocketFactory(), BaseApi.getTrustManager()).connectionPool(new ConnectionPool(10, 5L, TimeUnit.MINUTES)).build();
        // Retrofit requires a base URL, but download passes a full URL through @Url, which
        // replaces it for each call.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("https://assets.example").build();
    }

    public static ZipLoadManager getInstance() {
        if (instance == null) {
            instance = new ZipLoadManager();
        }
        return instance;
    }

    /**
     * Disposes only the subscriber from the most recent load; earlier downloads are no longer
     * referenced here.
     */
    public void destory() {
        if (booleanDownLoadSubscriber != null && !booleanDownLoadSubscriber.isDisposed()) {
            booleanDownLoadSubscriber.dispose();
        }
    }

    public interface ApiService {
        @Streaming
        @GET
        Observable<ResponseBody> download(@Url String url);
    }

    /**
     * @param url      下载路径
     * @param callBack 回调
     */
    public void load(String url, final ProgressCallBack callBack, LifecycleTransformer scheduler) {
        // Overwrites the previous subscriber reference, which is why destory reaches only the
        // latest download.
        booleanDownLoadSubscriber = new DownLoadSubscriber<>(callBack);
        // The lifecycle transformer is applied after the map, so ending that lifecycle stops the
        // result from reaching the subscriber.
        retrofit.create(ApiService.class)
                .download(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                // 保存文件并解压
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        // Runs on the I/O scheduler in a fixed order: save first because unzip
                        // needs the complete file, then unzip, then stop progress events once the
                        // work is done.
                        callBack.saveFile(responseBody);
                        Boolean isSuceess = callBack.unZip();
                        callBack.unsubscribe();
                        return isSuceess;
                    }
                })
                .compose(scheduler)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())  //结果在主线程返回
                .subscribe(booleanDownLoadSubscriber);   //加载完返回数据
    }


}
