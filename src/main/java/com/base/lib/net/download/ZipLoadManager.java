package com.base.lib.net.download;

import c.p.b.a.a.g;
import c.w.a.c_2;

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

import u.a.j_2;
import u.a.v.e;

/**
 * Lazily created singleton; getInstance has no locking, so it is meant to be called from one
 * thread.
 */
public class ZipLoadManager {
    private static Retrofit retrofit;

    /**
     * Only the latest load's subscriber is kept, so destory cancels just the most recent download.
     */
    private DownLoadSubscriber<Boolean> booleanDownLoadSubscriber;
    private static ZipLoadManager instance;


    private ZipLoadManager() {
        buildNetWork();
    }

    private void buildNetWork() {
        // Every request passes through ProgressInterceptor, which can report byte counts while the
        // body streams.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor())
                .connectTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(BaseApi.getSSLSocketFactory()).connectionPool(new ConnectionPool(10, 5L, TimeUnit.MINUTES)).build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(g.a())
                .baseUrl("https://assets.example").build();
    }

    public static ZipLoadManager getInstance() {
        if (instance == null) {
            instance = new ZipLoadManager();
        }
        return instance;
    }

    public void destory() {
        if (booleanDownLoadSubscriber != null && !booleanDownLoadSubscriber.isDisposed()) {
            booleanDownLoadSubscriber.dispose();
        }
    }

    public interface ApiService {
        /**
         * Streaming keeps the body unbuffered so saveFile can write large zips without holding
         * them in memory.
         */
        @Streaming
        @GET
        j_2<ResponseBody> download(@Url String url);
    }

    /**
     * @param url      下载路径
     * @param callBack 回调
     */
    public void load(String url, final ProgressCallBack callBack, c_2 scheduler) {
        booleanDownLoadSubscriber = new DownLoadSubscriber<>(callBack);
        retrofit.create(ApiService.class)
                .download(url)
                .v(u.a.z.a.c_4)
                .p(u.a.z.a.c_4)
                // 保存文件并解压
                .o(new e<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody) throws Exception {
                        // Save, unzip, then stop progress, in that order, because unZip reads the
                        // file saveFile wrote; the result is only the unzip outcome.
                        callBack.saveFile(responseBody);
                        Boolean isSuceess = callBack.unZip();
                        callBack.unsubscribe();
                        return isSuceess;
                    }
                })
                .b(scheduler)
                .p(u.a.s.a.a.a())  //结果在主线程返回
                .a(booleanDownLoadSubscriber);   //加载完返回数据
    }


}
