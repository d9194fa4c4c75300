/*
 * Fetches a video URL through a lazily built Retrofit client and streams the body into a fixed
 * file name under BaseApplication.svgPathLogo, then marks the cache in SpUtil. The download and
 * the file writing run on the io scheduler. The result is delivered on the main thread, where the
 * callback's progress subscription is disposed before onSuccess or onError fires. Progress reaches
 * the callback only indirectly: ProgressInterceptor, added to this client, posts events on the
 * RxBus as the body is read.
 */
package com.base.lib.net.download;

import com.base.lib.base.BaseApi;
import com.base.lib.base.BaseApplication;
import com.base.lib.net.interceptor.ProgressInterceptor;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.TimeUtils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * Downloads the ad video to {@code <svgPathLogo>/bs-2022-1.mp4}, where the video ad screen plays
 * it, and records the cache flag and the download time.
 */
public class LoadVideoManager {

    public static final String VIDEO_FILE_NAME = "bs-2022-1.mp4";

    private static LoadVideoManager instance;
    private final Retrofit retrofit;

    private LoadVideoManager() {
        // Application interceptors run in the order they were added. The server interceptor sees
        // the request first, and ProgressInterceptor, as the innermost, wraps the response body
        // that the map step below reads. connectTimeout limits only connection setup; read and
        // write keep OkHttp's defaults.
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

    public static LoadVideoManager getInstance() {
        if (instance == null) {
            instance = new LoadVideoManager();
        }
        return instance;
    }

    public static void load(String url, final LoadVideoCallBack callBack) {
        getInstance().retrofit.create(ZipLoadManager.ApiService.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody body) throws Exception {
                        File dir = new File(BaseApplication.svgPathLogo);
                        if (!dir.exists()) dir.mkdirs();
                        // An existing file of that name is truncated and overwritten. Any
                        // IOException from the stream or the file leaves apply and ends in the
                        // error consumer below.
                        try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(new File(dir, VIDEO_FILE_NAME))) {
                            byte[] buf = new byte[8192];
                            int len;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                        }
                        // Both preference writes come only after the whole body was copied without
                        // an exception, so a download that fails partway does not set them.
                        SpUtil.getInstance().putBoolean("is_ad_video_cache", true);
                        SpUtil.getInstance().putLong("download_ad_video_ts", TimeUtils.getNowMills());
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ok) {
                        // Disposing first keeps new bus events from reaching the callback once the
                        // result is in.
                        callBack.unsubscribe();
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
